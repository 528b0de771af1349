/*
 * Builds PostRepository values from a TimelineApi, the app database and a header builder, each
 * drawn from its own provider and passed to NetworkModule.providePostRepository. The static
 * providePostRepository makes that call and rejects null, so get() and direct callers share one
 * path.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.data.network.TimelineApi;
import com.dalnetro.gabchat.data.repository.PostRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls NetworkModule.providePostRepository.
 */
public final class NetworkModule_ProvidePostRepositoryFactory implements Factory<PostRepository> {
  private final NetworkModule module;

  private final Provider<TimelineApi> timelineApiProvider;

  private final Provider<IAppDatabase> appDatabaseProvider;

  private final Provider<IHeaderBuilder> headerBuilderProvider;

  public NetworkModule_ProvidePostRepositoryFactory(
      NetworkModule module,
      Provider<TimelineApi> timelineApiProvider,
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<IHeaderBuilder> headerBuilderProvider) {
    this.module = module;
    this.timelineApiProvider = timelineApiProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.headerBuilderProvider = headerBuilderProvider;
  }

  @Override
  public PostRepository get() {
    // Arguments are evaluated left to right: the timeline API first, then the database, then the
    // header builder. Each call resolves all three again and asks the module for a new repository.
    return providePostRepository(
        module, timelineApiProvider.get(), appDatabaseProvider.get(), headerBuilderProvider.get());
  }

  /**
   * Stores the providers without resolving them; that happens in get().
   */
  public static NetworkModule_ProvidePostRepositoryFactory create(
      NetworkModule module,
      Provider<TimelineApi> timelineApiProvider,
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<IHeaderBuilder> headerBuilderProvider) {
    return new NetworkModule_ProvidePostRepositoryFactory(
        module, timelineApiProvider, appDatabaseProvider, headerBuilderProvider);
  }

  public static PostRepository providePostRepository(
      NetworkModule instance,
      TimelineApi timelineApi,
      IAppDatabase appDatabase,
      IHeaderBuilder headerBuilder) {
    // A null repository from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        
        instance.providePostRepository(timelineApi, appDatabase, headerBuilder));
  }
}
