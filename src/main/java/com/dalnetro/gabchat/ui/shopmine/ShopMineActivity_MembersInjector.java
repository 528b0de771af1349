/*
 * Injects an ISharedPreference into a ShopMineActivity: the provider is held from construction and
 * read once for each injectMembers call.
 */
package com.dalnetro.gabchat.ui.shopmine;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopMineActivity_MembersInjector<T extends ShopMineViewModel> implements MembersInjector<ShopMineActivity<T>> {
  private final Provider<ISharedPreference> sharedProvider;

  public ShopMineActivity_MembersInjector(Provider<ISharedPreference> sharedProvider) {
    this.sharedProvider = sharedProvider;
  }

  /**
   * Generic factory so callers get an injector typed for their own view model subtype; T plays no
   * part in the injection itself.
   */
  public static <T extends ShopMineViewModel> MembersInjector<ShopMineActivity<T>> create(
      Provider<ISharedPreference> sharedProvider) {
    return new ShopMineActivity_MembersInjector<T>(sharedProvider);
  }

  @Override
  public void injectMembers(ShopMineActivity<T> instance) {
    injectShared(instance, sharedProvider.get());
  }

  public static <T extends ShopMineViewModel> void injectShared(ShopMineActivity<T> instance,
      ISharedPreference shared) {
    instance.shared = shared;
  }
}
