/*
 * Turns a Retrofit from its provider into a ThreadApi through the module, with get and the static
 * provideThreadApi sharing one null-checked path.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.data.network.ThreadApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls NetworkModule.provideThreadApi.
 */
public final class NetworkModule_ProvideThreadApiFactory implements Factory<ThreadApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideThreadApiFactory(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Retrofit is requested anew on each call; whether ThreadApi objects share one Retrofit depends
   * on that provider's scope.
   */
  @Override
  public ThreadApi get() {
    return provideThreadApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideThreadApiFactory create(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideThreadApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static ThreadApi provideThreadApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideThreadApi(retrofit));
  }
}
