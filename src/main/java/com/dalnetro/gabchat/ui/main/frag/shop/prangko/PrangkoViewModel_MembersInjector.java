/*
 * Fills the shopRepository field of a PrangkoViewModel from one Dagger provider, which is stored
 * at construction and asked for a value on each injectMembers call.
 */
package com.dalnetro.gabchat.ui.main.frag.shop.prangko;

import com.dalnetro.gabchat.data.repository.ShopRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing PrangkoViewModel.
 */
public final class PrangkoViewModel_MembersInjector implements MembersInjector<PrangkoViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public PrangkoViewModel_MembersInjector(
      Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  public static MembersInjector<PrangkoViewModel> create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new PrangkoViewModel_MembersInjector(shopRepositoryProvider);
  }

  @Override
  public void injectMembers(PrangkoViewModel instance) {
    injectShopRepository(instance, shopRepositoryProvider.get());
  }

  /**
   * Static, so the field can be set to any ShopRepository, including one not taken from the
   * provider; no null check is made.
   */
  public static void injectShopRepository(
      PrangkoViewModel instance, ShopRepository shopRepository) {
    instance.shopRepository = shopRepository;
  }
}
