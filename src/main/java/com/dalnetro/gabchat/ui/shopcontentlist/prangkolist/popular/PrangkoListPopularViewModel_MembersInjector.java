/*
 * Fills the shopRepository field of an already created PrangkoListPopularViewModel. The
 * ShopRepository provider is captured at construction, and nothing is requested from it until
 * injectMembers, which calls get once per invocation and hands the result to injectShopRepository.
 * That setter can also be used on its own to assign a chosen repository.
 */
package com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.popular;

import com.dalnetro.gabchat.data.repository.ShopRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrangkoListPopularViewModel_MembersInjector implements MembersInjector<PrangkoListPopularViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public PrangkoListPopularViewModel_MembersInjector(
      Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  public static MembersInjector<PrangkoListPopularViewModel> create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new PrangkoListPopularViewModel_MembersInjector(shopRepositoryProvider);
  }

  @Override
  public void injectMembers(PrangkoListPopularViewModel instance) {
    injectShopRepository(instance, shopRepositoryProvider.get());
  }

  public static void injectShopRepository(PrangkoListPopularViewModel instance,
      ShopRepository shopRepository) {
    instance.shopRepository = shopRepository;
  }
}
