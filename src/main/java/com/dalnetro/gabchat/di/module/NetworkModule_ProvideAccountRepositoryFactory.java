/*
 * Builds AccountRepository values from three dependencies, an AccountApi, the app database and a
 * header builder, each taken from its own provider and passed to
 * NetworkModule.provideAccountRepository. The static provideAccountRepository holds that call and
 * the null check, so get() and direct callers behave the same way.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.data.network.AccountApi;
import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls NetworkModule.provideAccountRepository.
 */
public final class NetworkModule_ProvideAccountRepositoryFactory implements Factory<AccountRepository> {
  private final NetworkModule module;

  private final Provider<AccountApi> accountApiProvider;

  private final Provider<IAppDatabase> appDatabaseProvider;

  private final Provider<IHeaderBuilder> headerBuilderProvider;

  public NetworkModule_ProvideAccountRepositoryFactory(
      NetworkModule module,
      Provider<AccountApi> accountApiProvider,
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<IHeaderBuilder> headerBuilderProvider) {
    this.module = module;
    this.accountApiProvider = accountApiProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.headerBuilderProvider = headerBuilderProvider;
  }

  @Override
  public AccountRepository get() {
    // Java evaluates arguments left to right, so the API is resolved before the database and the
    // header builder. Each get() resolves all three again and builds a new repository.
    return provideAccountRepository(
        module, accountApiProvider.get(), appDatabaseProvider.get(), headerBuilderProvider.get());
  }

  /**
   * Only wraps its arguments; no provider is called until get() runs.
   */
  public static NetworkModule_ProvideAccountRepositoryFactory create(
      NetworkModule module,
      Provider<AccountApi> accountApiProvider,
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<IHeaderBuilder> headerBuilderProvider) {
    return new NetworkModule_ProvideAccountRepositoryFactory(
        module, accountApiProvider, appDatabaseProvider, headerBuilderProvider);
  }

  public static AccountRepository provideAccountRepository(
      NetworkModule instance,
      AccountApi accountApi,
      IAppDatabase appDatabase,
      IHeaderBuilder headerBuilder) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so null
    // never reaches the injected field.
    return Preconditions.checkNotNullFromProvides(
        
        instance.provideAccountRepository(accountApi, appDatabase, headerBuilder));
  }
}
