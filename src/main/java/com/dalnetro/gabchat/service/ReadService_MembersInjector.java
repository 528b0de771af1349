/*
 * Gives a ReadService its database and shared preference by asking two stored providers for values
 * whenever injectMembers is called on an existing instance. The static setters perform the plain
 * field writes and can be called alone.
 */
package com.dalnetro.gabchat.service;

import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadService_MembersInjector implements MembersInjector<ReadService> {
  private final Provider<IAppDatabase> appDatabaseProvider;

  private final Provider<ISharedPreference> sharedPreferenceProvider;

  public ReadService_MembersInjector(
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<ISharedPreference> sharedPreferenceProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  public static MembersInjector<ReadService> create(
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<ISharedPreference> sharedPreferenceProvider) {
    return new ReadService_MembersInjector(appDatabaseProvider, sharedPreferenceProvider);
  }

  @Override
  public void injectMembers(ReadService instance) {
    // One get() per provider per call, database first; calling injectMembers again overwrites both
    // fields with whatever the providers return then.
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectSharedPreference(instance, sharedPreferenceProvider.get());
  }

  /**
   * No null check; the field must stay non-private and in this package.
   */
  public static void injectAppDatabase(ReadService instance, IAppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectSharedPreference(
      ReadService instance, ISharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }
}
