/*
 * Fills CoinsActivity's shared field: each injectMembers call takes one ISharedPreference from the
 * Provider kept at construction and hands it to injectShared.
 */
package com.dalnetro.gabchat.ui.coins;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoinsActivity_MembersInjector implements MembersInjector<CoinsActivity> {
  private final Provider<ISharedPreference> sharedProvider;

  public CoinsActivity_MembersInjector(Provider<ISharedPreference> sharedProvider) {
    this.sharedProvider = sharedProvider;
  }

  public static MembersInjector<CoinsActivity> create(Provider<ISharedPreference> sharedProvider) {
    return new CoinsActivity_MembersInjector(sharedProvider);
  }

  @Override
  public void injectMembers(CoinsActivity instance) {
    injectShared(instance, sharedProvider.get());
  }

  /**
   * Static, so a caller already holding a preference can set it without a Provider; shared must
   * stay non-private in CoinsActivity.
   */
  public static void injectShared(CoinsActivity instance, ISharedPreference shared) {
    instance.shared = shared;
  }
}
