/*
 * Builds ReplyApi values: get() resolves a Retrofit from its provider and passes it, with the
 * module, to the static provideReplyApi, which calls NetworkModule.provideReplyApi and rejects a
 * null result.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.data.network.ReplyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls NetworkModule.provideReplyApi.
 */
public final class NetworkModule_ProvideReplyApiFactory implements Factory<ReplyApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideReplyApiFactory(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReplyApi get() {
    // Nothing is cached; every call resolves Retrofit again and asks the module for another
    // ReplyApi.
    return provideReplyApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideReplyApiFactory create(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideReplyApiFactory(module, retrofitProvider);
  }

  /**
   * Can be used directly when the caller already holds a Retrofit.
   */
  public static ReplyApi provideReplyApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideReplyApi(retrofit));
  }
}
