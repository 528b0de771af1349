/*
 * Sets NotificationActivity's shared field, which that activity's contentView getter reads to
 * choose between its light and dark layouts, so injectMembers has to run before setContentView.
 * The Provider is kept from construction and asked once per injectMembers call. injectShared then
 * assigns the value directly.
 */
package com.dalnetro.gabchat.ui.notification;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing NotificationActivity.
 */
public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
  private final Provider<ISharedPreference> sharedProvider;

  public NotificationActivity_MembersInjector(
      Provider<ISharedPreference> sharedProvider) {
    this.sharedProvider = sharedProvider;
  }

  public static MembersInjector<NotificationActivity> create(
      Provider<ISharedPreference> sharedProvider) {
    return new NotificationActivity_MembersInjector(sharedProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    injectShared(instance, sharedProvider.get());
  }

  public static void injectShared(NotificationActivity instance, ISharedPreference shared) {
    instance.shared = shared;
  }
}
