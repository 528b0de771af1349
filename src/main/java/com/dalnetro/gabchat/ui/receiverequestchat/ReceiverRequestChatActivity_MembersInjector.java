/*
 * Copies an ISharedPreference from a stored Provider into a ReceiverRequestChatActivity's shared
 * field when injectMembers runs.
 */
package com.dalnetro.gabchat.ui.receiverequestchat;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiverRequestChatActivity_MembersInjector implements MembersInjector<ReceiverRequestChatActivity> {
  /**
   * Held as a Provider so the preference object is fetched when injection runs, once per
   * injectMembers call, not when the injector is built.
   */
  private final Provider<ISharedPreference> sharedProvider;

  public ReceiverRequestChatActivity_MembersInjector(Provider<ISharedPreference> sharedProvider) {
    this.sharedProvider = sharedProvider;
  }

  public static MembersInjector<ReceiverRequestChatActivity> create(
      Provider<ISharedPreference> sharedProvider) {
    return new ReceiverRequestChatActivity_MembersInjector(sharedProvider);
  }

  @Override
  public void injectMembers(ReceiverRequestChatActivity instance) {
    injectShared(instance, sharedProvider.get());
  }

  /**
   * Writes the field directly, so shared must be visible from within this package.
   */
  public static void injectShared(ReceiverRequestChatActivity instance, ISharedPreference shared) {
    instance.shared = shared;
  }
}
