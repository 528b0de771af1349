/*
 * Supplies the shared field of an existing SendRequestChatActivity with an ISharedPreference under
 * Dagger's MembersInjector contract. The provider is kept from construction, and each
 * injectMembers call requests one value from it and passes it to injectShared, which can also be
 * called directly with any value.
 */
package com.dalnetro.gabchat.ui.sendrequestchat;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendRequestChatActivity_MembersInjector implements MembersInjector<SendRequestChatActivity> {
  private final Provider<ISharedPreference> sharedProvider;

  public SendRequestChatActivity_MembersInjector(Provider<ISharedPreference> sharedProvider) {
    this.sharedProvider = sharedProvider;
  }

  public static MembersInjector<SendRequestChatActivity> create(
      Provider<ISharedPreference> sharedProvider) {
    return new SendRequestChatActivity_MembersInjector(sharedProvider);
  }

  @Override
  public void injectMembers(SendRequestChatActivity instance) {
    injectShared(instance, sharedProvider.get());
  }

  public static void injectShared(SendRequestChatActivity instance, ISharedPreference shared) {
    instance.shared = shared;
  }
}
