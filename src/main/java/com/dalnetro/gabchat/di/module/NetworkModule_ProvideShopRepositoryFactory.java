/*
 * Produces the ShopRepository: get draws a ShopApi, an IAppDatabase and an IHeaderBuilder from
 * providers and passes them with the module to the static provideShopRepository, which calls the
 * module and refuses a null result. The static method also serves callers that already hold the
 * three objects.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.data.network.ShopApi;
import com.dalnetro.gabchat.data.repository.ShopRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls NetworkModule.provideShopRepository.
 */
public final class NetworkModule_ProvideShopRepositoryFactory implements Factory<ShopRepository> {
  /**
   * Owner of the construction logic; this class only collects its arguments.
   */
  private final NetworkModule module;

  private final Provider<ShopApi> shopApiProvider;

  private final Provider<IAppDatabase> appDatabaseProvider;

  private final Provider<IHeaderBuilder> headerBuilderProvider;

  public NetworkModule_ProvideShopRepositoryFactory(
      NetworkModule module,
      Provider<ShopApi> shopApiProvider,
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<IHeaderBuilder> headerBuilderProvider) {
    this.module = module;
    this.shopApiProvider = shopApiProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.headerBuilderProvider = headerBuilderProvider;
  }

  /**
   * Arguments are evaluated left to right, so the ShopApi provider runs first and the header
   * builder last, and all three run again on each call.
   */
  @Override
  public ShopRepository get() {
    return provideShopRepository(
        module, shopApiProvider.get(), appDatabaseProvider.get(), headerBuilderProvider.get());
  }

  public static NetworkModule_ProvideShopRepositoryFactory create(
      NetworkModule module,
      Provider<ShopApi> shopApiProvider,
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<IHeaderBuilder> headerBuilderProvider) {
    return new NetworkModule_ProvideShopRepositoryFactory(
        module, shopApiProvider, appDatabaseProvider, headerBuilderProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static ShopRepository provideShopRepository(
      NetworkModule instance,
      ShopApi shopApi,
      IAppDatabase appDatabase,
      IHeaderBuilder headerBuilder) {
    return Preconditions.checkNotNullFromProvides(
        
        instance.provideShopRepository(shopApi, appDatabase, headerBuilder));
  }
}
