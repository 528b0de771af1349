/*
 * Builds PendingRepository values from a PendingApi, the app database and a header builder, each
 * taken from its own provider and passed to NetworkModule.providePendingRepository. The static
 * providePendingRepository holds that call and the null check, so get() and direct callers behave
 * alike.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.data.network.PendingApi;
import com.dalnetro.gabchat.data.repository.PendingRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls NetworkModule.providePendingRepository.
 */
public final class NetworkModule_ProvidePendingRepositoryFactory implements Factory<PendingRepository> {
  private final NetworkModule module;

  private final Provider<PendingApi> pendingApiProvider;

  private final Provider<IAppDatabase> appDatabaseProvider;

  private final Provider<IHeaderBuilder> headerBuilderProvider;

  public NetworkModule_ProvidePendingRepositoryFactory(
      NetworkModule module,
      Provider<PendingApi> pendingApiProvider,
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<IHeaderBuilder> headerBuilderProvider) {
    this.module = module;
    this.pendingApiProvider = pendingApiProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.headerBuilderProvider = headerBuilderProvider;
  }

  @Override
  public PendingRepository get() {
    // Arguments are evaluated left to right, so the API is resolved before the database and the
    // header builder. All three are resolved again on each call, and a new repository is requested
    // each time.
    return providePendingRepository(
        module, pendingApiProvider.get(), appDatabaseProvider.get(), headerBuilderProvider.get());
  }

  /**
   * Only wraps the providers; none of them is called until get() runs.
   */
  public static NetworkModule_ProvidePendingRepositoryFactory create(
      NetworkModule module,
      Provider<PendingApi> pendingApiProvider,
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<IHeaderBuilder> headerBuilderProvider) {
    return new NetworkModule_ProvidePendingRepositoryFactory(
        module, pendingApiProvider, appDatabaseProvider, headerBuilderProvider);
  }

  public static PendingRepository providePendingRepository(
      NetworkModule instance,
      PendingApi pendingApi,
      IAppDatabase appDatabase,
      IHeaderBuilder headerBuilder) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(
        
        instance.providePendingRepository(pendingApi, appDatabase, headerBuilder));
  }
}
