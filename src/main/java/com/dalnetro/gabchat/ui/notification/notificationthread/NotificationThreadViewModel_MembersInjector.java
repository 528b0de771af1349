/*
 * Supplies an existing NotificationThreadViewModel with its database. The Provider given to the
 * constructor or to create is not called until injectMembers runs. injectMembers fetches one value
 * and assigns it through injectAppDatabase, which also works alone to set the field from any
 * IAppDatabase.
 */
package com.dalnetro.gabchat.ui.notification.notificationthread;

import com.dalnetro.gabchat.data.room.IAppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing NotificationThreadViewModel.
 */
public final class NotificationThreadViewModel_MembersInjector implements MembersInjector<NotificationThreadViewModel> {
  private final Provider<IAppDatabase> appDatabaseProvider;

  public NotificationThreadViewModel_MembersInjector(
      Provider<IAppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<NotificationThreadViewModel> create(
      Provider<IAppDatabase> appDatabaseProvider) {
    return new NotificationThreadViewModel_MembersInjector(appDatabaseProvider);
  }

  @Override
  public void injectMembers(NotificationThreadViewModel instance) {
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  public static void injectAppDatabase(
      NotificationThreadViewModel instance, IAppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
