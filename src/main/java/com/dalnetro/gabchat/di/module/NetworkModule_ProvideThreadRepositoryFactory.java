/*
 * Produces the ThreadRepository: get fetches a ThreadApi, an IAppDatabase and an IHeaderBuilder
 * from providers and hands them with the module to the static provideThreadRepository, which calls
 * the module and rejects null. Code already holding the three objects can call that static method
 * and get the same check.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.data.network.ThreadApi;
import com.dalnetro.gabchat.data.repository.ThreadRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls NetworkModule.provideThreadRepository.
 */
public final class NetworkModule_ProvideThreadRepositoryFactory implements Factory<ThreadRepository> {
  /**
   * Holds the construction logic; the factory just supplies its arguments.
   */
  private final NetworkModule module;

  private final Provider<ThreadApi> threadApiProvider;

  private final Provider<IAppDatabase> appDatabaseProvider;

  private final Provider<IHeaderBuilder> headerBuilderProvider;

  public NetworkModule_ProvideThreadRepositoryFactory(
      NetworkModule module,
      Provider<ThreadApi> threadApiProvider,
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<IHeaderBuilder> headerBuilderProvider) {
    this.module = module;
    this.threadApiProvider = threadApiProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.headerBuilderProvider = headerBuilderProvider;
  }

  /**
   * Left-to-right argument evaluation resolves the ThreadApi provider first and the header builder
   * last; all three are resolved again on every call.
   */
  @Override
  public ThreadRepository get() {
    return provideThreadRepository(
        module, threadApiProvider.get(), appDatabaseProvider.get(), headerBuilderProvider.get());
  }

  public static NetworkModule_ProvideThreadRepositoryFactory create(
      NetworkModule module,
      Provider<ThreadApi> threadApiProvider,
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<IHeaderBuilder> headerBuilderProvider) {
    return new NetworkModule_ProvideThreadRepositoryFactory(
        module, threadApiProvider, appDatabaseProvider, headerBuilderProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static ThreadRepository provideThreadRepository(
      NetworkModule instance,
      ThreadApi threadApi,
      IAppDatabase appDatabase,
      IHeaderBuilder headerBuilder) {
    return Preconditions.checkNotNullFromProvides(
        
        instance.provideThreadRepository(threadApi, appDatabase, headerBuilder));
  }
}
