/*
 * Fills BrowserActivity's shared field with an ISharedPreference: injectMembers asks the stored
 * Provider for one value per call and passes it to injectShared.
 */
package com.dalnetro.gabchat.ui.browser;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserActivity_MembersInjector implements MembersInjector<BrowserActivity> {
  private final Provider<ISharedPreference> sharedProvider;

  public BrowserActivity_MembersInjector(Provider<ISharedPreference> sharedProvider) {
    this.sharedProvider = sharedProvider;
  }

  public static MembersInjector<BrowserActivity> create(
      Provider<ISharedPreference> sharedProvider) {
    return new BrowserActivity_MembersInjector(sharedProvider);
  }

  @Override
  public void injectMembers(BrowserActivity instance) {
    injectShared(instance, sharedProvider.get());
  }

  public static void injectShared(BrowserActivity instance, ISharedPreference shared) {
    // Plain field write, so shared must stay non-private in BrowserActivity for this package to
    // reach it.
    instance.shared = shared;
  }
}
