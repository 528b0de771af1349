/*
 * Sets CreatePostActivity's sharedPreferences field from an ISharedPreference provider; the
 * provider is read only when injectMembers runs.
 */
package com.dalnetro.gabchat.ui.create.post;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing CreatePostActivity.
 */
public final class CreatePostActivity_MembersInjector implements MembersInjector<CreatePostActivity> {
  private final Provider<ISharedPreference> sharedPreferencesProvider;

  public CreatePostActivity_MembersInjector(
      Provider<ISharedPreference> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<CreatePostActivity> create(
      Provider<ISharedPreference> sharedPreferencesProvider) {
    return new CreatePostActivity_MembersInjector(sharedPreferencesProvider);
  }

  /**
   * Resolves the provider on each call and overwrites the field, so a repeated injection keeps the
   * later value.
   */
  @Override
  public void injectMembers(CreatePostActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Direct field write: sharedPreferences must not be private in CreatePostActivity for this to
   * compile.
   */
  public static void injectSharedPreferences(
      CreatePostActivity instance, ISharedPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
