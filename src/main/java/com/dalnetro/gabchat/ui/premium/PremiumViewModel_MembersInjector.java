/*
 * Gives an existing PremiumViewModel its account repository and its preference store. The
 * constructor or the static create factory keeps the two Providers without calling them.
 * injectMembers pulls one value from each and passes it to a static setter that assigns the field
 * directly. Either setter can be used alone to set just that field.
 */
package com.dalnetro.gabchat.ui.premium;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing PremiumViewModel.
 */
public final class PremiumViewModel_MembersInjector implements MembersInjector<PremiumViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ISharedPreference> sharedPreferencesProvider;

  public PremiumViewModel_MembersInjector(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ISharedPreference> sharedPreferencesProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<PremiumViewModel> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ISharedPreference> sharedPreferencesProvider) {
    return new PremiumViewModel_MembersInjector(
        accountRepositoryProvider,
        sharedPreferencesProvider);
  }

  /**
   * The account repository is set first; if its get throws, the preferences field is left as it
   * was.
   */
  @Override
  public void injectMembers(PremiumViewModel instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectAccountRepository(
      PremiumViewModel instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectSharedPreferences(
      PremiumViewModel instance, ISharedPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
