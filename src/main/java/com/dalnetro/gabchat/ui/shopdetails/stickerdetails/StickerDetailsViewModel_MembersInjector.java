/*
 * Sets the shop repository on a StickerDetailsViewModel by taking a value from the provider each
 * time injectMembers is called and writing it through injectShopRepository.
 */
package com.dalnetro.gabchat.ui.shopdetails.stickerdetails;

import com.dalnetro.gabchat.data.repository.ShopRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StickerDetailsViewModel_MembersInjector implements MembersInjector<StickerDetailsViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public StickerDetailsViewModel_MembersInjector(Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  public static MembersInjector<StickerDetailsViewModel> create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new StickerDetailsViewModel_MembersInjector(shopRepositoryProvider);
  }

  @Override
  public void injectMembers(StickerDetailsViewModel instance) {
    injectShopRepository(instance, shopRepositoryProvider.get());
  }

  /**
   * Static so the assignment can happen without an injector object; it overwrites any repository
   * the view model already held.
   */
  public static void injectShopRepository(StickerDetailsViewModel instance,
      ShopRepository shopRepository) {
    instance.shopRepository = shopRepository;
  }
}
