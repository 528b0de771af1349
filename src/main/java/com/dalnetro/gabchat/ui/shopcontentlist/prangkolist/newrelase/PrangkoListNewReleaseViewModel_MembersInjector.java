/*
 * Gives an existing PrangkoListNewReleaseViewModel its shopRepository field. The injector keeps
 * the Provider passed to its constructor or to create. On each injectMembers call it fetches one
 * ShopRepository and assigns it through injectShopRepository, which writes the field with no
 * check, so a null value is stored as null.
 */
package com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.newrelase;

import com.dalnetro.gabchat.data.repository.ShopRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrangkoListNewReleaseViewModel_MembersInjector implements MembersInjector<PrangkoListNewReleaseViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public PrangkoListNewReleaseViewModel_MembersInjector(
      Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  public static MembersInjector<PrangkoListNewReleaseViewModel> create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new PrangkoListNewReleaseViewModel_MembersInjector(shopRepositoryProvider);
  }

  @Override
  public void injectMembers(PrangkoListNewReleaseViewModel instance) {
    injectShopRepository(instance, shopRepositoryProvider.get());
  }

  public static void injectShopRepository(PrangkoListNewReleaseViewModel instance,
      ShopRepository shopRepository) {
    instance.shopRepository = shopRepository;
  }
}
