/*
 * Sets LoginActivity's shared field from an ISharedPreference provider, read only when
 * injectMembers runs.
 */
package com.dalnetro.gabchat.ui.login;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing LoginActivity.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ISharedPreference> sharedProvider;

  public LoginActivity_MembersInjector(
      Provider<ISharedPreference> sharedProvider) {
    this.sharedProvider = sharedProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<ISharedPreference> sharedProvider) {
    return new LoginActivity_MembersInjector(sharedProvider);
  }

  /**
   * Resolves the provider on every call, so a second injection replaces the field.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    injectShared(instance, sharedProvider.get());
  }

  /**
   * Direct write: shared must not be private in LoginActivity.
   */
  public static void injectShared(LoginActivity instance, ISharedPreference shared) {
    instance.shared = shared;
  }
}
