/*
 * Supplies a CommentThreadActivity with its ISharedPreference: injectMembers pulls one instance
 * from the provider and hands it to injectShared, which writes the activity's shared field
 * directly.
 */
package com.dalnetro.gabchat.ui.commentthread;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentThreadActivity_MembersInjector implements MembersInjector<CommentThreadActivity> {
  private final Provider<ISharedPreference> sharedProvider;

  public CommentThreadActivity_MembersInjector(Provider<ISharedPreference> sharedProvider) {
    this.sharedProvider = sharedProvider;
  }

  public static MembersInjector<CommentThreadActivity> create(
      Provider<ISharedPreference> sharedProvider) {
    return new CommentThreadActivity_MembersInjector(sharedProvider);
  }

  @Override
  public void injectMembers(CommentThreadActivity instance) {
    // get() is called on every injection, so whether activities share one instance depends on how
    // the provider itself is scoped.
    injectShared(instance, sharedProvider.get());
  }

  public static void injectShared(CommentThreadActivity instance, ISharedPreference shared) {
    instance.shared = shared;
  }
}
