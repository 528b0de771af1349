/*
 * Supplies a MessageService with its database, pending repository and shared preference by pulling
 * one value from each stored provider and assigning it to the matching field. Construction only
 * stores the providers, and nothing is fetched until injectMembers runs on an existing instance.
 * It therefore has to be called after the service is created and before those fields are read.
 */
package com.dalnetro.gabchat.service;

import com.dalnetro.gabchat.data.repository.PendingRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageService_MembersInjector implements MembersInjector<MessageService> {
  private final Provider<IAppDatabase> appDatabaseProvider;

  private final Provider<PendingRepository> pendingRepositoryProvider;

  private final Provider<ISharedPreference> sharedPreferenceProvider;

  public MessageService_MembersInjector(
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<ISharedPreference> sharedPreferenceProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.pendingRepositoryProvider = pendingRepositoryProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  public static MembersInjector<MessageService> create(
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<ISharedPreference> sharedPreferenceProvider) {
    return new MessageService_MembersInjector(
        appDatabaseProvider, pendingRepositoryProvider, sharedPreferenceProvider);
  }

  @Override
  public void injectMembers(MessageService instance) {
    // Fetch and assignment happen in this order; if a get() throws, the database may already be
    // set while the later fields remain unchanged.
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectPendingRepository(instance, pendingRepositoryProvider.get());
    injectSharedPreference(instance, sharedPreferenceProvider.get());
  }

  /**
   * The static setters write fields directly, so they also serve callers that inject a single
   * value without providers.
   */
  public static void injectAppDatabase(MessageService instance, IAppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectPendingRepository(
      MessageService instance, PendingRepository pendingRepository) {
    instance.pendingRepository = pendingRepository;
  }

  public static void injectSharedPreference(
      MessageService instance, ISharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }
}
