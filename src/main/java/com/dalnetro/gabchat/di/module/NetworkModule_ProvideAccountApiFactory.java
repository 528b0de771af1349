/*
 * Builds AccountApi values for the dependency graph: get() pulls a Retrofit from its provider and
 * passes it, with the module, to the static provideAccountApi, which calls the module method and
 * rejects a null result.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.data.network.AccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls NetworkModule.provideAccountApi.
 */
public final class NetworkModule_ProvideAccountApiFactory implements Factory<AccountApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAccountApiFactory(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    // Nothing is cached here, so each call resolves Retrofit again and asks the module for a new
    // AccountApi.
    return provideAccountApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideAccountApiFactory create(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAccountApiFactory(module, retrofitProvider);
  }

  public static AccountApi provideAccountApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountApi(retrofit));
  }
}
