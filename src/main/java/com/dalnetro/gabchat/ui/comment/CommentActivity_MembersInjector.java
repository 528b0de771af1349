/*
 * Fills CommentActivity's shared field: injectMembers takes one ISharedPreference from the stored
 * Provider per call and passes it to the static injectShared.
 */
package com.dalnetro.gabchat.ui.comment;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentActivity_MembersInjector implements MembersInjector<CommentActivity> {
  private final Provider<ISharedPreference> sharedProvider;

  public CommentActivity_MembersInjector(Provider<ISharedPreference> sharedProvider) {
    this.sharedProvider = sharedProvider;
  }

  public static MembersInjector<CommentActivity> create(
      Provider<ISharedPreference> sharedProvider) {
    return new CommentActivity_MembersInjector(sharedProvider);
  }

  @Override
  public void injectMembers(CommentActivity instance) {
    injectShared(instance, sharedProvider.get());
  }

  /**
   * Can be called on its own with a ready value; it writes the field directly, so shared must not
   * be private in CommentActivity.
   */
  public static void injectShared(CommentActivity instance, ISharedPreference shared) {
    instance.shared = shared;
  }
}
