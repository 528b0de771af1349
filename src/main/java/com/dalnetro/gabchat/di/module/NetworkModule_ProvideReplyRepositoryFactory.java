/*
 * Builds ReplyRepository values from a ReplyApi, the app database and a header builder, each taken
 * from its own provider and passed to NetworkModule.provideReplyRepository. The static
 * provideReplyRepository holds that call and the null check, so get() and direct callers behave
 * the same way.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.data.network.ReplyApi;
import com.dalnetro.gabchat.data.repository.ReplyRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls NetworkModule.provideReplyRepository.
 */
public final class NetworkModule_ProvideReplyRepositoryFactory implements Factory<ReplyRepository> {
  private final NetworkModule module;

  private final Provider<ReplyApi> replyApiProvider;

  private final Provider<IAppDatabase> appDatabaseProvider;

  private final Provider<IHeaderBuilder> headerBuilderProvider;

  public NetworkModule_ProvideReplyRepositoryFactory(
      NetworkModule module,
      Provider<ReplyApi> replyApiProvider,
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<IHeaderBuilder> headerBuilderProvider) {
    this.module = module;
    this.replyApiProvider = replyApiProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.headerBuilderProvider = headerBuilderProvider;
  }

  @Override
  public ReplyRepository get() {
    // Arguments are evaluated left to right, so the API comes before the database and the header
    // builder. All three are resolved on every call, and a new repository is built each time.
    return provideReplyRepository(
        module, replyApiProvider.get(), appDatabaseProvider.get(), headerBuilderProvider.get());
  }

  /**
   * Only keeps the providers; none is called until get() runs.
   */
  public static NetworkModule_ProvideReplyRepositoryFactory create(
      NetworkModule module,
      Provider<ReplyApi> replyApiProvider,
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<IHeaderBuilder> headerBuilderProvider) {
    return new NetworkModule_ProvideReplyRepositoryFactory(
        module, replyApiProvider, appDatabaseProvider, headerBuilderProvider);
  }

  public static ReplyRepository provideReplyRepository(
      NetworkModule instance,
      ReplyApi replyApi,
      IAppDatabase appDatabase,
      IHeaderBuilder headerBuilder) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(
        
        instance.provideReplyRepository(replyApi, appDatabase, headerBuilder));
  }
}
