/*
 * Builds CommentThreadApi values: get() resolves a Retrofit from its provider and passes it, with
 * the module, to the static provideCommentThreadApi, which calls
 * NetworkModule.provideCommentThreadApi and rejects a null result.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.data.network.CommentThreadApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls NetworkModule.provideCommentThreadApi.
 */
public final class NetworkModule_ProvideCommentThreadApiFactory implements Factory<CommentThreadApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCommentThreadApiFactory(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommentThreadApi get() {
    // The factory holds no instance, so every call fetches Retrofit again and requests another
    // CommentThreadApi from the module.
    return provideCommentThreadApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideCommentThreadApiFactory create(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCommentThreadApiFactory(module, retrofitProvider);
  }

  /**
   * Usable directly by a caller that already holds the module and a Retrofit.
   */
  public static CommentThreadApi provideCommentThreadApi(
      NetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideCommentThreadApi(retrofit));
  }
}
