/*
 * Fills MessageActivity's sharedPreference field from a Provider kept since construction. Each
 * injectMembers call pulls one value from it and hands it to the static setter, which other code
 * can also call directly with a value of its own. The activity must already exist, because nothing
 * here creates it.
 */
package com.dalnetro.gabchat.ui.message;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing MessageActivity.
 */
public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  private final Provider<ISharedPreference> sharedPreferenceProvider;

  public MessageActivity_MembersInjector(
      Provider<ISharedPreference> sharedPreferenceProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  public static MembersInjector<MessageActivity> create(
      Provider<ISharedPreference> sharedPreferenceProvider) {
    return new MessageActivity_MembersInjector(sharedPreferenceProvider);
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    injectSharedPreference(instance, sharedPreferenceProvider.get());
  }

  public static void injectSharedPreference(
      MessageActivity instance, ISharedPreference sharedPreference) {
    // Assigns the field directly, so the field must be reachable from this package; a null
    // instance throws NullPointerException before anything is stored.
    instance.sharedPreference = sharedPreference;
  }
}
