/*
 * Gives an existing NotificationPostViewModel its database. The Provider is stored at construction
 * or by create, and each injectMembers call takes one value from it. It assigns that value through
 * injectAppDatabase, which can also be called with any IAppDatabase to set the field without a
 * Provider.
 */
package com.dalnetro.gabchat.ui.notification.notificationpost;

import com.dalnetro.gabchat.data.room.IAppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing NotificationPostViewModel.
 */
public final class NotificationPostViewModel_MembersInjector implements MembersInjector<NotificationPostViewModel> {
  private final Provider<IAppDatabase> appDatabaseProvider;

  public NotificationPostViewModel_MembersInjector(
      Provider<IAppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<NotificationPostViewModel> create(
      Provider<IAppDatabase> appDatabaseProvider) {
    return new NotificationPostViewModel_MembersInjector(appDatabaseProvider);
  }

  @Override
  public void injectMembers(NotificationPostViewModel instance) {
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  public static void injectAppDatabase(
      NotificationPostViewModel instance, IAppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
