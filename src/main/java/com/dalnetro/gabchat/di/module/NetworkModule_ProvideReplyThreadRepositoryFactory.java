/*
 * Produces the ReplyThreadRepository: get pulls a ReplyThreadApi, an IAppDatabase and an
 * IHeaderBuilder from their providers and hands them, with the module, to the static
 * provideReplyThreadRepository, which calls the module and null-checks its result. Callers that
 * already hold the three objects can call the static method directly and get the same check.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.data.network.ReplyThreadApi;
import com.dalnetro.gabchat.data.repository.ReplyThreadRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls NetworkModule.provideReplyThreadRepository.
 */
public final class NetworkModule_ProvideReplyThreadRepositoryFactory implements Factory<ReplyThreadRepository> {
  /**
   * Holds the construction logic; the factory only gathers arguments for it.
   */
  private final NetworkModule module;

  private final Provider<ReplyThreadApi> replyThreadApiProvider;

  private final Provider<IAppDatabase> appDatabaseProvider;

  private final Provider<IHeaderBuilder> headerBuilderProvider;

  public NetworkModule_ProvideReplyThreadRepositoryFactory(
      NetworkModule module,
      Provider<ReplyThreadApi> replyThreadApiProvider,
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<IHeaderBuilder> headerBuilderProvider) {
    this.module = module;
    this.replyThreadApiProvider = replyThreadApiProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.headerBuilderProvider = headerBuilderProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the API provider is resolved first and the
   * header builder last; each call resolves all three again.
   */
  @Override
  public ReplyThreadRepository get() {
    return provideReplyThreadRepository(
        module, replyThreadApiProvider.get(), appDatabaseProvider.get(), headerBuilderProvider.get());
  }

  public static NetworkModule_ProvideReplyThreadRepositoryFactory create(
      NetworkModule module,
      Provider<ReplyThreadApi> replyThreadApiProvider,
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<IHeaderBuilder> headerBuilderProvider) {
    return new NetworkModule_ProvideReplyThreadRepositoryFactory(
        module, replyThreadApiProvider, appDatabaseProvider, headerBuilderProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static ReplyThreadRepository provideReplyThreadRepository(
      NetworkModule instance,
      ReplyThreadApi replyThreadApi,
      IAppDatabase appDatabase,
      IHeaderBuilder headerBuilder) {
    return Preconditions.checkNotNullFromProvides(
        
        instance.provideReplyThreadRepository(replyThreadApi, appDatabase, headerBuilder));
  }
}
