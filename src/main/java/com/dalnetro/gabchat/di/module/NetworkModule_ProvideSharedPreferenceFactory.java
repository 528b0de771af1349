/*
 * Yields ISharedPreference straight from the module; it needs no other dependency, so the factory
 * keeps just the module reference.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls NetworkModule.provideSharedPreference; the component caches the result (DoubleCheck).
 */
public final class NetworkModule_ProvideSharedPreferenceFactory implements Factory<ISharedPreference> {
  private final NetworkModule module;

  public NetworkModule_ProvideSharedPreferenceFactory(NetworkModule module) {
    this.module = module;
  }

  /**
   * Goes through the static method so this path gets the same null check.
   */
  @Override
  public ISharedPreference get() {
    return provideSharedPreference(module);
  }

  public static NetworkModule_ProvideSharedPreferenceFactory create(NetworkModule module) {
    return new NetworkModule_ProvideSharedPreferenceFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static ISharedPreference provideSharedPreference(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreference());
  }
}
