/*
 * Builds ReplyThreadApi values: get() resolves a Retrofit from its provider and passes it, with
 * the module, to the static provideReplyThreadApi, which calls NetworkModule.provideReplyThreadApi
 * and rejects a null result.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.data.network.ReplyThreadApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls NetworkModule.provideReplyThreadApi.
 */
public final class NetworkModule_ProvideReplyThreadApiFactory implements Factory<ReplyThreadApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideReplyThreadApiFactory(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReplyThreadApi get() {
    // The factory keeps no instance, so each call fetches Retrofit again and requests another
    // ReplyThreadApi from the module.
    return provideReplyThreadApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideReplyThreadApiFactory create(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideReplyThreadApiFactory(module, retrofitProvider);
  }

  /**
   * Usable directly by a caller that already holds the module and a Retrofit, skipping the
   * provider.
   */
  public static ReplyThreadApi provideReplyThreadApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideReplyThreadApi(retrofit));
  }
}
