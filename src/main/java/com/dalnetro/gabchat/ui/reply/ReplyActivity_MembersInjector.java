/*
 * Sets a ReplyActivity's shared field from an ISharedPreference Provider, calling get once per
 * injectMembers call.
 */
package com.dalnetro.gabchat.ui.reply;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyActivity_MembersInjector implements MembersInjector<ReplyActivity> {
  private final Provider<ISharedPreference> sharedProvider;

  public ReplyActivity_MembersInjector(Provider<ISharedPreference> sharedProvider) {
    this.sharedProvider = sharedProvider;
  }

  /**
   * Static factory that returns the same injector the constructor builds, typed as
   * MembersInjector.
   */
  public static MembersInjector<ReplyActivity> create(Provider<ISharedPreference> sharedProvider) {
    return new ReplyActivity_MembersInjector(sharedProvider);
  }

  @Override
  public void injectMembers(ReplyActivity instance) {
    injectShared(instance, sharedProvider.get());
  }

  /**
   * Direct field write, so shared must be reachable from this package.
   */
  public static void injectShared(ReplyActivity instance, ISharedPreference shared) {
    instance.shared = shared;
  }
}
