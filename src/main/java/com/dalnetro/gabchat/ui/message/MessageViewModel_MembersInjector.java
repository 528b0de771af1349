/*
 * Fills five fields of an existing MessageViewModel: a database, a preference store and three
 * repositories. The constructor or the static create factory stores one Provider per field without
 * calling it. injectMembers then pulls one value from each Provider and passes it to a matching
 * static setter. Each setter assigns one field of the view model directly. The setters can also be
 * called on their own to put a chosen value into a single field.
 */
package com.dalnetro.gabchat.ui.message;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.data.repository.PendingRepository;
import com.dalnetro.gabchat.data.repository.ShopRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing MessageViewModel.
 */
public final class MessageViewModel_MembersInjector implements MembersInjector<MessageViewModel> {
  private final Provider<IAppDatabase> appDatabaseProvider;

  private final Provider<ISharedPreference> sharedPreferencesProvider;

  private final Provider<ShopRepository> shopRepositoryProvider;

  private final Provider<PendingRepository> pendingRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * The five providers are stored unchanged and in the given order; a null Provider only fails
   * later, when injectMembers calls get on it.
   */
  public MessageViewModel_MembersInjector(
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<ISharedPreference> sharedPreferencesProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.pendingRepositoryProvider = pendingRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  /**
   * Does the same as the constructor, but returns the MembersInjector interface, so callers need
   * not name this class.
   */
  public static MembersInjector<MessageViewModel> create(
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<ISharedPreference> sharedPreferencesProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new MessageViewModel_MembersInjector(
        appDatabaseProvider,
        sharedPreferencesProvider,
        shopRepositoryProvider,
        pendingRepositoryProvider,
        accountRepositoryProvider);
  }

  /**
   * Pulls the providers in a fixed order: database, preferences, shop, pending, account. If one
   * get throws, the call stops there and the later fields keep whatever they held before.
   */
  @Override
  public void injectMembers(MessageViewModel instance) {
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectShopRepository(instance, shopRepositoryProvider.get());
    injectPendingRepository(instance, pendingRepositoryProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  /**
   * Like the four setters after it, this writes straight to the instance's field with no check, so
   * a null value is stored as given.
   */
  public static void injectAppDatabase(MessageViewModel instance, IAppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectSharedPreferences(
      MessageViewModel instance, ISharedPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectShopRepository(
      MessageViewModel instance, ShopRepository shopRepository) {
    instance.shopRepository = shopRepository;
  }

  public static void injectPendingRepository(
      MessageViewModel instance, PendingRepository pendingRepository) {
    instance.pendingRepository = pendingRepository;
  }

  public static void injectAccountRepository(
      MessageViewModel instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
