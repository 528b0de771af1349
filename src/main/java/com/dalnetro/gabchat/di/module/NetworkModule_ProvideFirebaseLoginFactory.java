/*
 * Supplies an IFirebaseLogin by calling NetworkModule.provideFirebaseLogin, which takes no
 * dependencies; get() and the static provideFirebaseLogin share that call.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.utils.firebaselogin.IFirebaseLogin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls NetworkModule.provideFirebaseLogin.
 */
public final class NetworkModule_ProvideFirebaseLoginFactory implements Factory<IFirebaseLogin> {
  private final NetworkModule module;

  public NetworkModule_ProvideFirebaseLoginFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public IFirebaseLogin get() {
    return provideFirebaseLogin(module);
  }

  public static NetworkModule_ProvideFirebaseLoginFactory create(NetworkModule module) {
    return new NetworkModule_ProvideFirebaseLoginFactory(module);
  }

  public static IFirebaseLogin provideFirebaseLogin(NetworkModule instance) {
    // A null login helper from the module is turned into a NullPointerException here instead of
    // being handed to the code being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseLogin());
  }
}
