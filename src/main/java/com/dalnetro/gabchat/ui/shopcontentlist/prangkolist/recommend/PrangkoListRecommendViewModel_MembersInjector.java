/*
 * Assigns a ShopRepository to the shopRepository field of an existing
 * PrangkoListRecommendViewModel under Dagger's MembersInjector contract. Either the constructor or
 * create stores the provider. Each injectMembers call obtains a value from it at that moment and
 * passes it to the static injectShopRepository, which performs the plain field write.
 */
package com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.recommend;

import com.dalnetro.gabchat.data.repository.ShopRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrangkoListRecommendViewModel_MembersInjector implements MembersInjector<PrangkoListRecommendViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public PrangkoListRecommendViewModel_MembersInjector(
      Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  public static MembersInjector<PrangkoListRecommendViewModel> create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new PrangkoListRecommendViewModel_MembersInjector(shopRepositoryProvider);
  }

  @Override
  public void injectMembers(PrangkoListRecommendViewModel instance) {
    injectShopRepository(instance, shopRepositoryProvider.get());
  }

  public static void injectShopRepository(PrangkoListRecommendViewModel instance,
      ShopRepository shopRepository) {
    instance.shopRepository = shopRepository;
  }
}
