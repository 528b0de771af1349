/*
 * Populates four fields of a FirebaseCloudService from providers held since construction. A caller
 * builds the injector with the constructor or create, then calls injectMembers on an existing
 * service. That method fetches one value per provider and stores it through the matching static
 * setter. Each setter can also be used on its own to place a value obtained elsewhere.
 */
package com.dalnetro.gabchat.service;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.data.repository.AuthRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseCloudService_MembersInjector implements MembersInjector<FirebaseCloudService> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<IAppDatabase> appDatabaseProvider;

  private final Provider<ISharedPreference> sharedPreferencesProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * Providers are stored without null checks; a null one surfaces only as an exception inside
   * injectMembers.
   */
  public FirebaseCloudService_MembersInjector(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<ISharedPreference> sharedPreferencesProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<FirebaseCloudService> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<ISharedPreference> sharedPreferencesProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    // create only forwards to the constructor, so each call yields a new injector sharing the
    // given providers.
    return new FirebaseCloudService_MembersInjector(
        authRepositoryProvider,
        appDatabaseProvider,
        sharedPreferencesProvider,
        accountRepositoryProvider);
  }

  @Override
  public void injectMembers(FirebaseCloudService instance) {
    // Values are fetched in this order, one get() each; an exception from a later provider leaves
    // the fields set before it in place and the rest untouched.
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  public static void injectAuthRepository(
      FirebaseCloudService instance, AuthRepository authRepository) {
    // Each setter assigns the field directly, so the service's fields must stay non-private and in
    // this package.
    instance.authRepository = authRepository;
  }

  public static void injectAppDatabase(
      FirebaseCloudService instance, IAppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectSharedPreferences(
      FirebaseCloudService instance, ISharedPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectAccountRepository(
      FirebaseCloudService instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
