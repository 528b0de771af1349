/*
 * Sets a DeliveredService's database and shared preference fields from two providers kept since
 * construction. injectMembers asks each provider once per call, database first, and hands the
 * values to the static setters, which can also be called alone with a value already obtained.
 */
package com.dalnetro.gabchat.service;

import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveredService_MembersInjector implements MembersInjector<DeliveredService> {
  private final Provider<IAppDatabase> appDatabaseProvider;

  private final Provider<ISharedPreference> sharedPreferenceProvider;

  public DeliveredService_MembersInjector(
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<ISharedPreference> sharedPreferenceProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  public static MembersInjector<DeliveredService> create(
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<ISharedPreference> sharedPreferenceProvider) {
    return new DeliveredService_MembersInjector(appDatabaseProvider, sharedPreferenceProvider);
  }

  @Override
  public void injectMembers(DeliveredService instance) {
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectSharedPreference(instance, sharedPreferenceProvider.get());
  }

  /**
   * Assigns directly with no null check, so a null from the provider is stored as is; the field
   * must remain visible within this package.
   */
  public static void injectAppDatabase(DeliveredService instance, IAppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectSharedPreference(
      DeliveredService instance, ISharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }
}
