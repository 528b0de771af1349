/*
 * Populates the two dependencies of a MinePrangkoViewModel, a shop repository and a
 * shared-preference store, each from its own provider. injectMembers reads both providers and
 * passes the results to two static setters that can also be called on their own.
 */
package com.dalnetro.gabchat.ui.shopmine.mineprangko;

import com.dalnetro.gabchat.data.repository.ShopRepository;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePrangkoViewModel_MembersInjector implements MembersInjector<MinePrangkoViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  private final Provider<ISharedPreference> sharedPreferencesProvider;

  public MinePrangkoViewModel_MembersInjector(Provider<ShopRepository> shopRepositoryProvider,
      Provider<ISharedPreference> sharedPreferencesProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<MinePrangkoViewModel> create(
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<ISharedPreference> sharedPreferencesProvider) {
    return new MinePrangkoViewModel_MembersInjector(shopRepositoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MinePrangkoViewModel instance) {
    // The repository is set before the preferences; each get() runs just before its assignment, so
    // if the second provider throws, the repository field is already filled.
    injectShopRepository(instance, shopRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectShopRepository(MinePrangkoViewModel instance,
      ShopRepository shopRepository) {
    instance.shopRepository = shopRepository;
  }

  public static void injectSharedPreferences(MinePrangkoViewModel instance,
      ISharedPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
