/*
 * Assigns a ShopRepository to the shopRepository field of a PrangkoSelectedViewModel made
 * elsewhere; the provider is consulted only when injectMembers runs, not when the injector is
 * created.
 */
package com.dalnetro.gabchat.ui.contentselected.prangkoselected;

import com.dalnetro.gabchat.data.repository.ShopRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing PrangkoSelectedViewModel.
 */
public final class PrangkoSelectedViewModel_MembersInjector implements MembersInjector<PrangkoSelectedViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public PrangkoSelectedViewModel_MembersInjector(
      Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  public static MembersInjector<PrangkoSelectedViewModel> create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new PrangkoSelectedViewModel_MembersInjector(shopRepositoryProvider);
  }

  /**
   * Each call resolves the provider again and overwrites the field, so injecting twice keeps the
   * second value.
   */
  @Override
  public void injectMembers(PrangkoSelectedViewModel instance) {
    injectShopRepository(instance, shopRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so shopRepository must not be private in PrangkoSelectedViewModel.
   */
  public static void injectShopRepository(
      PrangkoSelectedViewModel instance, ShopRepository shopRepository) {
    instance.shopRepository = shopRepository;
  }
}
