/*
 * Puts a database into an existing NotificationPost through its appDatabase field. injectMembers
 * asks the stored Provider for one value per call and routes it through the static setter. Callers
 * that already hold a database can use that setter directly.
 */
package com.dalnetro.gabchat.ui.notification.notificationpost;

import com.dalnetro.gabchat.data.room.IAppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing NotificationPost.
 */
public final class NotificationPost_MembersInjector implements MembersInjector<NotificationPost> {
  private final Provider<IAppDatabase> appDatabaseProvider;

  public NotificationPost_MembersInjector(
      Provider<IAppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<NotificationPost> create(
      Provider<IAppDatabase> appDatabaseProvider) {
    return new NotificationPost_MembersInjector(appDatabaseProvider);
  }

  @Override
  public void injectMembers(NotificationPost instance) {
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  public static void injectAppDatabase(NotificationPost instance, IAppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
