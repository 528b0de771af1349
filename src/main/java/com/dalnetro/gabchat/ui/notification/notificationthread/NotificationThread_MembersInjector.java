/*
 * Hands an existing NotificationThread its database. The stored Provider is asked once per
 * injectMembers call, and the static injectAppDatabase writes the result to the appDatabase field.
 * Code that already has a database can call that setter directly.
 */
package com.dalnetro.gabchat.ui.notification.notificationthread;

import com.dalnetro.gabchat.data.room.IAppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing NotificationThread.
 */
public final class NotificationThread_MembersInjector implements MembersInjector<NotificationThread> {
  private final Provider<IAppDatabase> appDatabaseProvider;

  public NotificationThread_MembersInjector(
      Provider<IAppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<NotificationThread> create(
      Provider<IAppDatabase> appDatabaseProvider) {
    return new NotificationThread_MembersInjector(appDatabaseProvider);
  }

  @Override
  public void injectMembers(NotificationThread instance) {
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  public static void injectAppDatabase(NotificationThread instance, IAppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
