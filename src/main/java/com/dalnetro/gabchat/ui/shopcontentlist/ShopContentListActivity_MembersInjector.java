/*
 * Sets the shared field on a ShopContentListActivity for any view-model type T bounded by
 * ShopContentListViewModel. The only injected field does not depend on T, so create and
 * injectShared each declare their own T and one injector class serves every choice of T.
 * injectMembers takes one ISharedPreference from the stored provider per call.
 */
package com.dalnetro.gabchat.ui.shopcontentlist;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopContentListActivity_MembersInjector<T extends ShopContentListViewModel> implements MembersInjector<ShopContentListActivity<T>> {
  private final Provider<ISharedPreference> sharedProvider;

  public ShopContentListActivity_MembersInjector(Provider<ISharedPreference> sharedProvider) {
    this.sharedProvider = sharedProvider;
  }

  public static <T extends ShopContentListViewModel> MembersInjector<ShopContentListActivity<T>> create(
      Provider<ISharedPreference> sharedProvider) {
    return new ShopContentListActivity_MembersInjector<T>(sharedProvider);
  }

  @Override
  public void injectMembers(ShopContentListActivity<T> instance) {
    injectShared(instance, sharedProvider.get());
  }

  public static <T extends ShopContentListViewModel> void injectShared(
      ShopContentListActivity<T> instance, ISharedPreference shared) {
    instance.shared = shared;
  }
}
