/*
 * Wires a MineStickerViewModel with a ShopRepository and an ISharedPreference taken from two
 * providers. The constructor only stores the providers; injectMembers queries each once and hands
 * the values to the matching static setter.
 */
package com.dalnetro.gabchat.ui.shopmine.minesticker;

import com.dalnetro.gabchat.data.repository.ShopRepository;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineStickerViewModel_MembersInjector implements MembersInjector<MineStickerViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  private final Provider<ISharedPreference> sharedPreferencesProvider;

  public MineStickerViewModel_MembersInjector(Provider<ShopRepository> shopRepositoryProvider,
      Provider<ISharedPreference> sharedPreferencesProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<MineStickerViewModel> create(
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<ISharedPreference> sharedPreferencesProvider) {
    return new MineStickerViewModel_MembersInjector(shopRepositoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MineStickerViewModel instance) {
    injectShopRepository(instance, shopRepositoryProvider.get());
    // Runs after the repository is stored, so a failure in this provider leaves the view model
    // half injected: repository set, preferences unchanged.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectShopRepository(MineStickerViewModel instance,
      ShopRepository shopRepository) {
    instance.shopRepository = shopRepository;
  }

  public static void injectSharedPreferences(MineStickerViewModel instance,
      ISharedPreference sharedPreferences) {
    // Writes without a null check; a null from the provider is stored as is.
    instance.sharedPreferences = sharedPreferences;
  }
}
