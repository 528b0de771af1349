/*
 * Sets MainActivity's shared field from an ISharedPreference provider, read only when
 * injectMembers runs.
 */
package com.dalnetro.gabchat.ui.main;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing MainActivity.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ISharedPreference> sharedProvider;

  public MainActivity_MembersInjector(
      Provider<ISharedPreference> sharedProvider) {
    this.sharedProvider = sharedProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ISharedPreference> sharedProvider) {
    return new MainActivity_MembersInjector(sharedProvider);
  }

  /**
   * Resolves the provider on every call, so a second injection replaces the field.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectShared(instance, sharedProvider.get());
  }

  /**
   * Direct write: shared must not be private in MainActivity.
   */
  public static void injectShared(MainActivity instance, ISharedPreference shared) {
    instance.shared = shared;
  }
}
