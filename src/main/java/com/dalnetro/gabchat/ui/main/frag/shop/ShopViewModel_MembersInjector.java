/*
 * Fills the account repository and preference fields of a ShopViewModel. The providers are stored
 * once, and each injectMembers call takes a value from both and writes them through the two static
 * inject methods, account repository first.
 */
package com.dalnetro.gabchat.ui.main.frag.shop;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing ShopViewModel.
 */
public final class ShopViewModel_MembersInjector implements MembersInjector<ShopViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ISharedPreference> sharedPreferencesProvider;

  public ShopViewModel_MembersInjector(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ISharedPreference> sharedPreferencesProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ShopViewModel> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ISharedPreference> sharedPreferencesProvider) {
    return new ShopViewModel_MembersInjector(accountRepositoryProvider, sharedPreferencesProvider);
  }

  /**
   * Calling this again on the same instance replaces both fields with whatever the providers
   * return at that time.
   */
  @Override
  public void injectMembers(ShopViewModel instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectAccountRepository(
      ShopViewModel instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  /**
   * Writes the field directly, so the field must be visible from this package.
   */
  public static void injectSharedPreferences(
      ShopViewModel instance, ISharedPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
