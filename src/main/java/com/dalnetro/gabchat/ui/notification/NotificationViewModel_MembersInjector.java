/*
 * Gives an existing NotificationViewModel its database, preference store and account repository.
 * The constructor or the static create factory stores the three Providers without calling them.
 * injectMembers asks each one for a single value and passes it to a static setter, and that setter
 * assigns one field directly.
 */
package com.dalnetro.gabchat.ui.notification;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing NotificationViewModel.
 */
public final class NotificationViewModel_MembersInjector implements MembersInjector<NotificationViewModel> {
  private final Provider<IAppDatabase> appDatabaseProvider;

  private final Provider<ISharedPreference> sharedPreferenceProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * Only keeps the providers; nothing is built until injectMembers runs.
   */
  public NotificationViewModel_MembersInjector(
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<ISharedPreference> sharedPreferenceProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<NotificationViewModel> create(
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<ISharedPreference> sharedPreferenceProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new NotificationViewModel_MembersInjector(
        appDatabaseProvider,
        sharedPreferenceProvider,
        accountRepositoryProvider);
  }

  /**
   * The order is database, then preference, then account; if a get throws, the fields after it are
   * left untouched.
   */
  @Override
  public void injectMembers(NotificationViewModel instance) {
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectSharedPreference(instance, sharedPreferenceProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  /**
   * Can be called on its own to set only this field, leaving the other two as they are.
   */
  public static void injectAppDatabase(NotificationViewModel instance, IAppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectSharedPreference(
      NotificationViewModel instance, ISharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }

  public static void injectAccountRepository(
      NotificationViewModel instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
