/*
 * Sets PremiumActivity's shared field. injectMembers asks the Provider kept since construction for
 * one value and passes it to injectShared. injectShared assigns the value directly and can also be
 * called alone with a preference store of the caller's choosing.
 */
package com.dalnetro.gabchat.ui.premium;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing PremiumActivity.
 */
public final class PremiumActivity_MembersInjector implements MembersInjector<PremiumActivity> {
  private final Provider<ISharedPreference> sharedProvider;

  public PremiumActivity_MembersInjector(
      Provider<ISharedPreference> sharedProvider) {
    this.sharedProvider = sharedProvider;
  }

  public static MembersInjector<PremiumActivity> create(
      Provider<ISharedPreference> sharedProvider) {
    return new PremiumActivity_MembersInjector(sharedProvider);
  }

  @Override
  public void injectMembers(PremiumActivity instance) {
    injectShared(instance, sharedProvider.get());
  }

  public static void injectShared(PremiumActivity instance, ISharedPreference shared) {
    instance.shared = shared;
  }
}
