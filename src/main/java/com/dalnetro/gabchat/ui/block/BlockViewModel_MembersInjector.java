/*
 * Fills a BlockViewModel's account repository and shared preference from two providers kept since
 * construction. injectMembers must run on an existing view model; it asks each provider once,
 * account repository first, and writes each result through a static setter.
 */
package com.dalnetro.gabchat.ui.block;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockViewModel_MembersInjector implements MembersInjector<BlockViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ISharedPreference> sharedPreferenceProvider;

  public BlockViewModel_MembersInjector(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ISharedPreference> sharedPreferenceProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  public static MembersInjector<BlockViewModel> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ISharedPreference> sharedPreferenceProvider) {
    return new BlockViewModel_MembersInjector(accountRepositoryProvider, sharedPreferenceProvider);
  }

  @Override
  public void injectMembers(BlockViewModel instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
    // If the account provider throws, this line is never reached and the preference field keeps
    // its previous value.
    injectSharedPreference(instance, sharedPreferenceProvider.get());
  }

  /**
   * Setters assign without null checks and can be used alone with a value already obtained.
   */
  public static void injectAccountRepository(
      BlockViewModel instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectSharedPreference(
      BlockViewModel instance, ISharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }
}
