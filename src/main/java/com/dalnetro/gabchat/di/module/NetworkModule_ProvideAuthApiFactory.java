/*
 * Builds AuthApi values: get() resolves a Retrofit from its provider and hands it, with the
 * module, to the static provideAuthApi, which calls NetworkModule.provideAuthApi and rejects a
 * null result.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.data.network.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls NetworkModule.provideAuthApi.
 */
public final class NetworkModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAuthApiFactory(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    // No caching happens here; every call resolves Retrofit again and asks the module for another
    // AuthApi.
    return provideAuthApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideAuthApiFactory create(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAuthApiFactory(module, retrofitProvider);
  }

  /**
   * Can be called without a provider when the caller already holds a Retrofit.
   */
  public static AuthApi provideAuthApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthApi(retrofit));
  }
}
