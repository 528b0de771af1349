/*
 * Fills the shop repository field of a StickerListPopularViewModel using the dagger
 * MembersInjector contract. The provider is kept at construction and asked for a value only when
 * injectMembers runs.
 */
package com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.popular;

import com.dalnetro.gabchat.data.repository.ShopRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StickerListPopularViewModel_MembersInjector implements MembersInjector<StickerListPopularViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public StickerListPopularViewModel_MembersInjector(Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  public static MembersInjector<StickerListPopularViewModel> create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new StickerListPopularViewModel_MembersInjector(shopRepositoryProvider);
  }

  @Override
  public void injectMembers(StickerListPopularViewModel instance) {
    // Calls get() once per injection, so each call stores whatever the provider returns at that
    // moment; nothing is cached here.
    injectShopRepository(instance, shopRepositoryProvider.get());
  }

  public static void injectShopRepository(StickerListPopularViewModel instance,
      ShopRepository shopRepository) {
    instance.shopRepository = shopRepository;
  }
}
