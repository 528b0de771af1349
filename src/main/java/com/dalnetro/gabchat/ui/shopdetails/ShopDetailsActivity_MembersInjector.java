/*
 * Supplies the shared-preference field of a ShopDetailsActivity by pulling an ISharedPreference
 * from a provider when injectMembers is called.
 */
package com.dalnetro.gabchat.ui.shopdetails;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * T only follows the activity's view model type; the injector never uses it beyond the signatures,
 * so one implementation serves every ShopDetailsActivity parameterization.
 */
public final class ShopDetailsActivity_MembersInjector<T extends ShopDetailsViewModel> implements MembersInjector<ShopDetailsActivity<T>> {
  private final Provider<ISharedPreference> sharedProvider;

  public ShopDetailsActivity_MembersInjector(Provider<ISharedPreference> sharedProvider) {
    this.sharedProvider = sharedProvider;
  }

  public static <T extends ShopDetailsViewModel> MembersInjector<ShopDetailsActivity<T>> create(
      Provider<ISharedPreference> sharedProvider) {
    return new ShopDetailsActivity_MembersInjector<T>(sharedProvider);
  }

  @Override
  public void injectMembers(ShopDetailsActivity<T> instance) {
    injectShared(instance, sharedProvider.get());
  }

  public static <T extends ShopDetailsViewModel> void injectShared(
      ShopDetailsActivity<T> instance, ISharedPreference shared) {
    instance.shared = shared;
  }
}
