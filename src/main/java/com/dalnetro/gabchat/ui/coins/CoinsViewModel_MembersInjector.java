/*
 * Sets the two dependencies of CoinsViewModel, an AccountRepository and an ISharedPreference, from
 * Providers captured at construction. injectMembers reads each Provider once per call and writes
 * the results through the two static inject methods, repository first.
 */
package com.dalnetro.gabchat.ui.coins;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoinsViewModel_MembersInjector implements MembersInjector<CoinsViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ISharedPreference> sharedPreferencesProvider;

  public CoinsViewModel_MembersInjector(Provider<AccountRepository> accountRepositoryProvider,
      Provider<ISharedPreference> sharedPreferencesProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<CoinsViewModel> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ISharedPreference> sharedPreferencesProvider) {
    return new CoinsViewModel_MembersInjector(accountRepositoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(CoinsViewModel instance) {
    // If this Provider's get throws, the next line never runs and sharedPreferences keeps whatever
    // it held before.
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Both setters write fields directly, so accountRepository and sharedPreferences must be
   * reachable from this package in CoinsViewModel.
   */
  public static void injectAccountRepository(CoinsViewModel instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectSharedPreferences(CoinsViewModel instance,
      ISharedPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
