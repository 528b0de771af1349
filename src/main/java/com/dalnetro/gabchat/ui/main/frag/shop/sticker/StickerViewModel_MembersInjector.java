/*
 * Fills a StickerViewModel's shopRepository field, taking the value from the stored provider each
 * time injectMembers runs.
 */
package com.dalnetro.gabchat.ui.main.frag.shop.sticker;

import com.dalnetro.gabchat.data.repository.ShopRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing StickerViewModel.
 */
public final class StickerViewModel_MembersInjector implements MembersInjector<StickerViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public StickerViewModel_MembersInjector(
      Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  public static MembersInjector<StickerViewModel> create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new StickerViewModel_MembersInjector(shopRepositoryProvider);
  }

  /**
   * Unlike the static setter, this always goes through the provider, so repeated calls fetch the
   * repository again.
   */
  @Override
  public void injectMembers(StickerViewModel instance) {
    injectShopRepository(instance, shopRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, and null is not rejected.
   */
  public static void injectShopRepository(
      StickerViewModel instance, ShopRepository shopRepository) {
    instance.shopRepository = shopRepository;
  }
}
