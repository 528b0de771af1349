/*
 * Assigns a ShopRepository to the shopRepository field of a StickerSelectedViewModel made
 * elsewhere; the provider is consulted only when injectMembers runs, not when the injector is
 * created.
 */
package com.dalnetro.gabchat.ui.contentselected.stickerselected;

import com.dalnetro.gabchat.data.repository.ShopRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing StickerSelectedViewModel.
 */
public final class StickerSelectedViewModel_MembersInjector implements MembersInjector<StickerSelectedViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public StickerSelectedViewModel_MembersInjector(
      Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  public static MembersInjector<StickerSelectedViewModel> create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new StickerSelectedViewModel_MembersInjector(shopRepositoryProvider);
  }

  /**
   * Each call resolves the provider again and overwrites the field, so injecting twice keeps the
   * second value.
   */
  @Override
  public void injectMembers(StickerSelectedViewModel instance) {
    injectShopRepository(instance, shopRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so shopRepository must not be private in StickerSelectedViewModel.
   */
  public static void injectShopRepository(
      StickerSelectedViewModel instance, ShopRepository shopRepository) {
    instance.shopRepository = shopRepository;
  }
}
