/*
 * Builds ChatRepository values from the app database alone: get() resolves the database from its
 * provider and hands it to the static provideChatRepository, which calls
 * NetworkModule.provideChatRepository and rejects null.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.data.repository.ChatRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls NetworkModule.provideChatRepository.
 */
public final class NetworkModule_ProvideChatRepositoryFactory implements Factory<ChatRepository> {
  private final NetworkModule module;

  private final Provider<IAppDatabase> appDatabaseProvider;

  public NetworkModule_ProvideChatRepositoryFactory(
      NetworkModule module,
      Provider<IAppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ChatRepository get() {
    // Each call resolves the database again and asks the module for a new repository. Whether the
    // database is shared depends on how its provider was set up, not on this factory.
    return provideChatRepository(module, appDatabaseProvider.get());
  }

  public static NetworkModule_ProvideChatRepositoryFactory create(
      NetworkModule module,
      Provider<IAppDatabase> appDatabaseProvider) {
    return new NetworkModule_ProvideChatRepositoryFactory(module, appDatabaseProvider);
  }

  public static ChatRepository provideChatRepository(
      NetworkModule instance,
      IAppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatRepository(appDatabase));
  }
}
