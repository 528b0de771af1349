/*
 * Injects the shop repository into a StickerListRecommendViewModel. The constructor or create
 * stores the provider, and injectMembers later passes the provider's value to the static
 * injectShopRepository, which callers may also use directly.
 */
package com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.recommend;

import com.dalnetro.gabchat.data.repository.ShopRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StickerListRecommendViewModel_MembersInjector implements MembersInjector<StickerListRecommendViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public StickerListRecommendViewModel_MembersInjector(
      Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  public static MembersInjector<StickerListRecommendViewModel> create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new StickerListRecommendViewModel_MembersInjector(shopRepositoryProvider);
  }

  @Override
  public void injectMembers(StickerListRecommendViewModel instance) {
    injectShopRepository(instance, shopRepositoryProvider.get());
  }

  public static void injectShopRepository(StickerListRecommendViewModel instance,
      ShopRepository shopRepository) {
    // No null check: a null repository is stored as given, while a null instance throws
    // NullPointerException.
    instance.shopRepository = shopRepository;
  }
}
