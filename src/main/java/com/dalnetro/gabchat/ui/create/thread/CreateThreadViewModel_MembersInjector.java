/*
 * Fills four fields of a CreateThreadViewModel made elsewhere: an ISharedPreference, a
 * ThreadRepository, an AccountRepository and a ShopRepository, each taken from its own provider
 * when injectMembers runs. The static inject methods let a caller set one field from a value it
 * already holds.
 */
package com.dalnetro.gabchat.ui.create.thread;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.data.repository.ShopRepository;
import com.dalnetro.gabchat.data.repository.ThreadRepository;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing CreateThreadViewModel.
 */
public final class CreateThreadViewModel_MembersInjector implements MembersInjector<CreateThreadViewModel> {
  /**
   * Kept unresolved; nothing is fetched until injectMembers.
   */
  private final Provider<ISharedPreference> sharedPreferenceProvider;

  private final Provider<ThreadRepository> threadRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ShopRepository> shopRepositoryProvider;

  public CreateThreadViewModel_MembersInjector(
      Provider<ISharedPreference> sharedPreferenceProvider,
      Provider<ThreadRepository> threadRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    this.threadRepositoryProvider = threadRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  /**
   * Same as the constructor; it neither resolves nor checks the providers.
   */
  public static MembersInjector<CreateThreadViewModel> create(
      Provider<ISharedPreference> sharedPreferenceProvider,
      Provider<ThreadRepository> threadRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    return new CreateThreadViewModel_MembersInjector(
        sharedPreferenceProvider,
        threadRepositoryProvider,
        accountRepositoryProvider,
        shopRepositoryProvider);
  }

  /**
   * Assignment order is fixed and each provider is resolved just before its own field is set; if
   * the thread repository provider throws, sharedPreference is already set while threadRepository
   * and the two later fields stay unset.
   */
  @Override
  public void injectMembers(CreateThreadViewModel instance) {
    injectSharedPreference(instance, sharedPreferenceProvider.get());
    injectThreadRepository(instance, threadRepositoryProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectShopRepository(instance, shopRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so these four fields must not be private in CreateThreadViewModel;
   * calling again replaces the earlier value.
   */
  public static void injectSharedPreference(
      CreateThreadViewModel instance, ISharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }

  public static void injectThreadRepository(
      CreateThreadViewModel instance, ThreadRepository threadRepository) {
    instance.threadRepository = threadRepository;
  }

  public static void injectAccountRepository(
      CreateThreadViewModel instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectShopRepository(
      CreateThreadViewModel instance, ShopRepository shopRepository) {
    instance.shopRepository = shopRepository;
  }
}
