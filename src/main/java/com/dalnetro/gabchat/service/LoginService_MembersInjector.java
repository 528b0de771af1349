/*
 * Sets the shared preferences and account repository fields of a LoginService from two providers
 * held since construction. injectMembers fetches one value from each provider per call,
 * preferences first, and stores them through the static setters, which callers may also use
 * directly with values they already have.
 */
package com.dalnetro.gabchat.service;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginService_MembersInjector implements MembersInjector<LoginService> {
  private final Provider<ISharedPreference> sharedPreferencesProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public LoginService_MembersInjector(
      Provider<ISharedPreference> sharedPreferencesProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<LoginService> create(
      Provider<ISharedPreference> sharedPreferencesProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new LoginService_MembersInjector(sharedPreferencesProvider, accountRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginService instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  public static void injectSharedPreferences(
      LoginService instance, ISharedPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Direct assignment without a null check: whatever the provider returned, null included, becomes
   * the field value, and the field must stay reachable from this package.
   */
  public static void injectAccountRepository(
      LoginService instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
