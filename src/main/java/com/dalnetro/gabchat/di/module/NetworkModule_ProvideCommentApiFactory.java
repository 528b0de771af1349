/*
 * Builds CommentApi values: get() resolves a Retrofit from its provider and passes it, with the
 * module, to the static provideCommentApi, which calls NetworkModule.provideCommentApi and rejects
 * a null result.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.data.network.CommentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls NetworkModule.provideCommentApi.
 */
public final class NetworkModule_ProvideCommentApiFactory implements Factory<CommentApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCommentApiFactory(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommentApi get() {
    // Nothing is cached; every call fetches Retrofit again and asks the module for another
    // CommentApi.
    return provideCommentApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideCommentApiFactory create(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCommentApiFactory(module, retrofitProvider);
  }

  /**
   * Lets a caller that already holds a Retrofit skip the provider.
   */
  public static CommentApi provideCommentApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideCommentApi(retrofit));
  }
}
