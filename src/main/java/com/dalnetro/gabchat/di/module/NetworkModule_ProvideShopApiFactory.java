/*
 * Turns a Retrofit taken from its provider into a ShopApi through the module; get and the static
 * provideShopApi share one path ending in a null check.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.data.network.ShopApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls NetworkModule.provideShopApi.
 */
public final class NetworkModule_ProvideShopApiFactory implements Factory<ShopApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideShopApiFactory(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Resolves Retrofit on each call; whether every ShopApi shares one Retrofit depends on how that
   * provider is scoped.
   */
  @Override
  public ShopApi get() {
    return provideShopApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideShopApiFactory create(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideShopApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  public static ShopApi provideShopApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideShopApi(retrofit));
  }
}
