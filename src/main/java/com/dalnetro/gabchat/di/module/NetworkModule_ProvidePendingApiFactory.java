/*
 * Builds PendingApi values: get() resolves a Retrofit from its provider and passes it, with the
 * module, to the static providePendingApi, which calls NetworkModule.providePendingApi and rejects
 * a null result.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.data.network.PendingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls NetworkModule.providePendingApi.
 */
public final class NetworkModule_ProvidePendingApiFactory implements Factory<PendingApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePendingApiFactory(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PendingApi get() {
    // Nothing is cached; each call resolves Retrofit again and asks the module for another
    // PendingApi.
    return providePendingApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidePendingApiFactory create(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePendingApiFactory(module, retrofitProvider);
  }

  /**
   * Lets a caller that already holds a Retrofit bypass the provider.
   */
  public static PendingApi providePendingApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providePendingApi(retrofit));
  }
}
