/*
 * Injects three dependencies into an already built SendRequestChatViewModel: a pending repository,
 * shared preferences and a shop repository. Construction only stores the providers. injectMembers
 * reads each provider once per call and routes the value through the static setter for that field,
 * which assigns it without checks.
 */
package com.dalnetro.gabchat.ui.sendrequestchat;

import com.dalnetro.gabchat.data.repository.PendingRepository;
import com.dalnetro.gabchat.data.repository.ShopRepository;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendRequestChatViewModel_MembersInjector implements MembersInjector<SendRequestChatViewModel> {
  private final Provider<PendingRepository> pendingRepositoryProvider;

  private final Provider<ISharedPreference> sharedPreferencesProvider;

  private final Provider<ShopRepository> shopRepositoryProvider;

  public SendRequestChatViewModel_MembersInjector(
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<ISharedPreference> sharedPreferencesProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    // Providers are stored, not called, so building this injector requests no value from any of
    // them.
    this.pendingRepositoryProvider = pendingRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  public static MembersInjector<SendRequestChatViewModel> create(
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<ISharedPreference> sharedPreferencesProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    return new SendRequestChatViewModel_MembersInjector(pendingRepositoryProvider, sharedPreferencesProvider, shopRepositoryProvider);
  }

  @Override
  public void injectMembers(SendRequestChatViewModel instance) {
    // The order is pending, preferences, shop. An exception from one provider's get stops the
    // sequence and leaves the later fields as they were.
    injectPendingRepository(instance, pendingRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectShopRepository(instance, shopRepositoryProvider.get());
  }

  public static void injectPendingRepository(SendRequestChatViewModel instance,
      PendingRepository pendingRepository) {
    // A direct write with no null check. Because the setter is static, a caller can set this one
    // field without touching the other two.
    instance.pendingRepository = pendingRepository;
  }

  public static void injectSharedPreferences(SendRequestChatViewModel instance,
      ISharedPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectShopRepository(SendRequestChatViewModel instance,
      ShopRepository shopRepository) {
    instance.shopRepository = shopRepository;
  }
}
