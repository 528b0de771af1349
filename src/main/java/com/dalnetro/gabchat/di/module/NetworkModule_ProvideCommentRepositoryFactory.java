/*
 * Builds CommentRepository values from a CommentApi, the app database and a header builder, each
 * taken from its own provider and passed to NetworkModule.provideCommentRepository. The static
 * provideCommentRepository holds that call and the null check, so get() and direct callers share
 * one path.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.data.network.CommentApi;
import com.dalnetro.gabchat.data.repository.CommentRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls NetworkModule.provideCommentRepository.
 */
public final class NetworkModule_ProvideCommentRepositoryFactory implements Factory<CommentRepository> {
  private final NetworkModule module;

  private final Provider<CommentApi> commentApiProvider;

  private final Provider<IAppDatabase> appDatabaseProvider;

  private final Provider<IHeaderBuilder> headerBuilderProvider;

  public NetworkModule_ProvideCommentRepositoryFactory(
      NetworkModule module,
      Provider<CommentApi> commentApiProvider,
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<IHeaderBuilder> headerBuilderProvider) {
    this.module = module;
    this.commentApiProvider = commentApiProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.headerBuilderProvider = headerBuilderProvider;
  }

  @Override
  public CommentRepository get() {
    // Arguments are evaluated left to right, so the API is resolved first, then the database, then
    // the header builder. All three are resolved on each call, and the module builds a new
    // repository each time.
    return provideCommentRepository(
        module, commentApiProvider.get(), appDatabaseProvider.get(), headerBuilderProvider.get());
  }

  /**
   * Only keeps the providers it is given; none is called until get() runs.
   */
  public static NetworkModule_ProvideCommentRepositoryFactory create(
      NetworkModule module,
      Provider<CommentApi> commentApiProvider,
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<IHeaderBuilder> headerBuilderProvider) {
    return new NetworkModule_ProvideCommentRepositoryFactory(
        module, commentApiProvider, appDatabaseProvider, headerBuilderProvider);
  }

  public static CommentRepository provideCommentRepository(
      NetworkModule instance,
      CommentApi commentApi,
      IAppDatabase appDatabase,
      IHeaderBuilder headerBuilder) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at this
    // point.
    return Preconditions.checkNotNullFromProvides(
        
        instance.provideCommentRepository(commentApi, appDatabase, headerBuilder));
  }
}
