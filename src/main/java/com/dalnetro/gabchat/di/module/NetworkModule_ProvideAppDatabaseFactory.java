/*
 * Supplies the app database by calling NetworkModule.provideAppDatabase directly, with no other
 * dependencies; get() and the static provideAppDatabase follow the same path.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.data.room.IAppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls NetworkModule.provideAppDatabase; the component caches the result (DoubleCheck).
 */
public final class NetworkModule_ProvideAppDatabaseFactory implements Factory<IAppDatabase> {
  private final NetworkModule module;

  public NetworkModule_ProvideAppDatabaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public IAppDatabase get() {
    return provideAppDatabase(module);
  }

  public static NetworkModule_ProvideAppDatabaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideAppDatabaseFactory(module);
  }

  public static IAppDatabase provideAppDatabase(NetworkModule instance) {
    // A null database from the module fails here with a NullPointerException, before any
    // repository that depends on it receives it.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase());
  }
}
