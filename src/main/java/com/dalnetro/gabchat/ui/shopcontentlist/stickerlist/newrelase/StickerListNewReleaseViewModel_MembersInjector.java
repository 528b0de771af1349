/*
 * Injects the shopRepository field of an already built StickerListNewReleaseViewModel. The
 * provider given to create or to the constructor is held in a final field. Every injectMembers
 * call asks it for a ShopRepository and routes that through injectShopRepository, so calling
 * injectMembers twice replaces the field with whatever the provider returns the second time.
 */
package com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.newrelase;

import com.dalnetro.gabchat.data.repository.ShopRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StickerListNewReleaseViewModel_MembersInjector implements MembersInjector<StickerListNewReleaseViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public StickerListNewReleaseViewModel_MembersInjector(
      Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  public static MembersInjector<StickerListNewReleaseViewModel> create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new StickerListNewReleaseViewModel_MembersInjector(shopRepositoryProvider);
  }

  @Override
  public void injectMembers(StickerListNewReleaseViewModel instance) {
    injectShopRepository(instance, shopRepositoryProvider.get());
  }

  public static void injectShopRepository(StickerListNewReleaseViewModel instance,
      ShopRepository shopRepository) {
    instance.shopRepository = shopRepository;
  }
}
