/*
 * Gives a ReplyThreadActivity its ISharedPreference by writing the activity's shared field.
 * injectMembers asks the stored Provider for a value on each call and passes it to injectShared.
 * injectShared can also be called on its own when the preference object is already in hand.
 */
package com.dalnetro.gabchat.ui.replythread;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyThreadActivity_MembersInjector implements MembersInjector<ReplyThreadActivity> {
  private final Provider<ISharedPreference> sharedProvider;

  public ReplyThreadActivity_MembersInjector(Provider<ISharedPreference> sharedProvider) {
    this.sharedProvider = sharedProvider;
  }

  public static MembersInjector<ReplyThreadActivity> create(
      Provider<ISharedPreference> sharedProvider) {
    return new ReplyThreadActivity_MembersInjector(sharedProvider);
  }

  @Override
  public void injectMembers(ReplyThreadActivity instance) {
    injectShared(instance, sharedProvider.get());
  }

  /**
   * Assigns the field directly, so shared must not be private on ReplyThreadActivity.
   */
  public static void injectShared(ReplyThreadActivity instance, ISharedPreference shared) {
    instance.shared = shared;
  }
}
