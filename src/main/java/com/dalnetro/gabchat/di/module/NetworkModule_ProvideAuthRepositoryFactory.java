/*
 * Builds AuthRepository values from an AuthApi, the app database and a header builder, each drawn
 * from its own provider, and passes them to NetworkModule.provideAuthRepository. The static
 * provideAuthRepository holds that call and the null check, so get() and direct callers behave the
 * same way.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.data.network.AuthApi;
import com.dalnetro.gabchat.data.repository.AuthRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls NetworkModule.provideAuthRepository.
 */
public final class NetworkModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final NetworkModule module;

  private final Provider<AuthApi> authApiProvider;

  private final Provider<IAppDatabase> appDatabaseProvider;

  private final Provider<IHeaderBuilder> headerBuilderProvider;

  public NetworkModule_ProvideAuthRepositoryFactory(
      NetworkModule module,
      Provider<AuthApi> authApiProvider,
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<IHeaderBuilder> headerBuilderProvider) {
    this.module = module;
    this.authApiProvider = authApiProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.headerBuilderProvider = headerBuilderProvider;
  }

  @Override
  public AuthRepository get() {
    // Arguments are evaluated left to right: the API first, then the database, then the header
    // builder. All three are resolved on every call, and a new repository is requested each time.
    return provideAuthRepository(
        module, authApiProvider.get(), appDatabaseProvider.get(), headerBuilderProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public static NetworkModule_ProvideAuthRepositoryFactory create(
      NetworkModule module,
      Provider<AuthApi> authApiProvider,
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<IHeaderBuilder> headerBuilderProvider) {
    return new NetworkModule_ProvideAuthRepositoryFactory(
        module, authApiProvider, appDatabaseProvider, headerBuilderProvider);
  }

  public static AuthRepository provideAuthRepository(
      NetworkModule instance,
      AuthApi authApi,
      IAppDatabase appDatabase,
      IHeaderBuilder headerBuilder) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(
        
        instance.provideAuthRepository(authApi, appDatabase, headerBuilder));
  }
}
