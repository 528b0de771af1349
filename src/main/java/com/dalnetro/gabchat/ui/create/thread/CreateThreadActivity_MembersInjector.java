/*
 * Sets CreateThreadActivity's sharedPreferences field from an ISharedPreference provider; the
 * provider is read only when injectMembers runs.
 */
package com.dalnetro.gabchat.ui.create.thread;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing CreateThreadActivity.
 */
public final class CreateThreadActivity_MembersInjector implements MembersInjector<CreateThreadActivity> {
  private final Provider<ISharedPreference> sharedPreferencesProvider;

  public CreateThreadActivity_MembersInjector(
      Provider<ISharedPreference> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<CreateThreadActivity> create(
      Provider<ISharedPreference> sharedPreferencesProvider) {
    return new CreateThreadActivity_MembersInjector(sharedPreferencesProvider);
  }

  /**
   * Resolves the provider on each call and overwrites the field, so a repeated injection keeps the
   * later value.
   */
  @Override
  public void injectMembers(CreateThreadActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Direct field write: sharedPreferences must not be private in CreateThreadActivity for this to
   * compile.
   */
  public static void injectSharedPreferences(
      CreateThreadActivity instance, ISharedPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
