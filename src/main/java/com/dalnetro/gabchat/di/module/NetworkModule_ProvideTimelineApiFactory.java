/*
 * Builds a TimelineApi from a provider-supplied Retrofit through the module; get delegates to the
 * static provideTimelineApi so both paths share the null check.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.data.network.TimelineApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls NetworkModule.provideTimelineApi.
 */
public final class NetworkModule_ProvideTimelineApiFactory implements Factory<TimelineApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideTimelineApiFactory(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Fetches Retrofit on each call; whether TimelineApi objects share one Retrofit depends on that
   * provider's scope.
   */
  @Override
  public TimelineApi get() {
    return provideTimelineApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideTimelineApiFactory create(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideTimelineApiFactory(module, retrofitProvider);
  }

  /**
   * NullPointerException is thrown if the module returns null.
   */
  public static TimelineApi provideTimelineApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideTimelineApi(retrofit));
  }
}
