/*
 * Fills the sharedPreferences field of a ShopContentViewModel. The provider given to the
 * constructor or create is kept, and injectMembers passes its get() result to
 * injectSharedPreferences, which assigns the field.
 */
package com.dalnetro.gabchat.ui.main.frag.shop.shopcontent;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing ShopContentViewModel.
 */
public final class ShopContentViewModel_MembersInjector implements MembersInjector<ShopContentViewModel> {
  private final Provider<ISharedPreference> sharedPreferencesProvider;

  public ShopContentViewModel_MembersInjector(
      Provider<ISharedPreference> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ShopContentViewModel> create(
      Provider<ISharedPreference> sharedPreferencesProvider) {
    return new ShopContentViewModel_MembersInjector(sharedPreferencesProvider);
  }

  /**
   * A provider that throws leaves the field as it was; a null instance throws NullPointerException
   * after get() has run.
   */
  @Override
  public void injectMembers(ShopContentViewModel instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(
      ShopContentViewModel instance, ISharedPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
