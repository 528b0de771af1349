/*
 * Fills a ProfileViewModel's account repository, preference and database fields. The constructor
 * or create stores the three providers in the same order as the fields. injectMembers draws one
 * value from each provider and writes it through the matching static inject method.
 */
package com.dalnetro.gabchat.ui.main.frag.profile;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing ProfileViewModel.
 */
public final class ProfileViewModel_MembersInjector implements MembersInjector<ProfileViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ISharedPreference> sharedPreferencesProvider;

  private final Provider<IAppDatabase> appDatabaseProvider;

  public ProfileViewModel_MembersInjector(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ISharedPreference> sharedPreferencesProvider,
      Provider<IAppDatabase> appDatabaseProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Each parameter has a distinct Provider type, so passing them in the wrong order fails to
   * compile rather than wiring the wrong field.
   */
  public static MembersInjector<ProfileViewModel> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ISharedPreference> sharedPreferencesProvider,
      Provider<IAppDatabase> appDatabaseProvider) {
    return new ProfileViewModel_MembersInjector(
        accountRepositoryProvider,
        sharedPreferencesProvider,
        appDatabaseProvider);
  }

  /**
   * Fields are set one after another. If a provider's get() throws, the earlier fields keep their
   * new values and the later ones are left as they were.
   */
  @Override
  public void injectMembers(ProfileViewModel instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  public static void injectAccountRepository(
      ProfileViewModel instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectSharedPreferences(
      ProfileViewModel instance, ISharedPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectAppDatabase(ProfileViewModel instance, IAppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
