/*
 * Gives a SignUpActivity its shared-preference object: injectMembers takes one from the provider
 * and injectShared stores it in the activity's field.
 */
package com.dalnetro.gabchat.ui.signup;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<ISharedPreference> sharedProvider;

  public SignUpActivity_MembersInjector(Provider<ISharedPreference> sharedProvider) {
    this.sharedProvider = sharedProvider;
  }

  public static MembersInjector<SignUpActivity> create(
      Provider<ISharedPreference> sharedProvider) {
    return new SignUpActivity_MembersInjector(sharedProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    injectShared(instance, sharedProvider.get());
  }

  /**
   * Overwrites the field each time it is called; a null instance throws NullPointerException,
   * while a null value is simply stored.
   */
  public static void injectShared(SignUpActivity instance, ISharedPreference shared) {
    instance.shared = shared;
  }
}
