/*
 * Places a ShopRepository into a PrangkoDetailsViewModel: injectMembers fetches one from the
 * stored provider and forwards it to the static setter, which callers may also use directly with a
 * repository they already hold.
 */
package com.dalnetro.gabchat.ui.shopdetails.prangkodetails;

import com.dalnetro.gabchat.data.repository.ShopRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrangkoDetailsViewModel_MembersInjector implements MembersInjector<PrangkoDetailsViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  /**
   * Only stores the provider; no repository is fetched until injectMembers, so building the
   * injector never calls the provider.
   */
  public PrangkoDetailsViewModel_MembersInjector(
      Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  public static MembersInjector<PrangkoDetailsViewModel> create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new PrangkoDetailsViewModel_MembersInjector(shopRepositoryProvider);
  }

  @Override
  public void injectMembers(PrangkoDetailsViewModel instance) {
    injectShopRepository(instance, shopRepositoryProvider.get());
  }

  public static void injectShopRepository(PrangkoDetailsViewModel instance,
      ShopRepository shopRepository) {
    instance.shopRepository = shopRepository;
  }
}
