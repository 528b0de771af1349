/*
 * Builds CommentThreadRepository values from a CommentThreadApi, the app database and a header
 * builder, each drawn from its own provider and handed to
 * NetworkModule.provideCommentThreadRepository. get() only resolves the providers; the static
 * provideCommentThreadRepository makes the module call and rejects null, so both entry points fail
 * the same way.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.data.network.CommentThreadApi;
import com.dalnetro.gabchat.data.repository.CommentThreadRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls NetworkModule.provideCommentThreadRepository.
 */
public final class NetworkModule_ProvideCommentThreadRepositoryFactory implements Factory<CommentThreadRepository> {
  private final NetworkModule module;

  private final Provider<CommentThreadApi> commentThreadApiProvider;

  private final Provider<IAppDatabase> appDatabaseProvider;

  private final Provider<IHeaderBuilder> headerBuilderProvider;

  public NetworkModule_ProvideCommentThreadRepositoryFactory(
      NetworkModule module,
      Provider<CommentThreadApi> commentThreadApiProvider,
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<IHeaderBuilder> headerBuilderProvider) {
    this.module = module;
    this.commentThreadApiProvider = commentThreadApiProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.headerBuilderProvider = headerBuilderProvider;
  }

  @Override
  public CommentThreadRepository get() {
    // Arguments are evaluated left to right: the API first, then the database, then the header
    // builder. Nothing is kept between calls, so every get() resolves all three again and asks for
    // a new repository.
    return provideCommentThreadRepository(
        module, commentThreadApiProvider.get(), appDatabaseProvider.get(), headerBuilderProvider.get());
  }

  /**
   * Stores the providers without calling any of them; resolution waits for get().
   */
  public static NetworkModule_ProvideCommentThreadRepositoryFactory create(
      NetworkModule module,
      Provider<CommentThreadApi> commentThreadApiProvider,
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<IHeaderBuilder> headerBuilderProvider) {
    return new NetworkModule_ProvideCommentThreadRepositoryFactory(
        module, commentThreadApiProvider, appDatabaseProvider, headerBuilderProvider);
  }

  public static CommentThreadRepository provideCommentThreadRepository(
      NetworkModule instance,
      CommentThreadApi commentThreadApi,
      IAppDatabase appDatabase,
      IHeaderBuilder headerBuilder) {
    // A null repository from the module raises NullPointerException here, not later in the code
    // that receives it.
    return Preconditions.checkNotNullFromProvides(
        
        instance.provideCommentThreadRepository(commentThreadApi, appDatabase, headerBuilder));
  }
}
