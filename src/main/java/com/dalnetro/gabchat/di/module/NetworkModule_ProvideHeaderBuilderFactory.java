/*
 * Supplies the IHeaderBuilder that the repository factories in this package consume: get()
 * resolves an ISharedPreference from its provider and hands it to the static provideHeaderBuilder,
 * which calls NetworkModule.provideHeaderBuilder and rejects a null result.
 */
package com.dalnetro.gabchat.di.module;

import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls NetworkModule.provideHeaderBuilder; the component caches the result (DoubleCheck).
 */
public final class NetworkModule_ProvideHeaderBuilderFactory implements Factory<IHeaderBuilder> {
  private final NetworkModule module;

  private final Provider<ISharedPreference> sharedPreferenceProvider;

  public NetworkModule_ProvideHeaderBuilderFactory(
      NetworkModule module,
      Provider<ISharedPreference> sharedPreferenceProvider) {
    this.module = module;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  @Override
  public IHeaderBuilder get() {
    // This factory keeps nothing itself, so calling get() on it directly resolves the shared
    // preference and builds a new header builder every time.
    return provideHeaderBuilder(module, sharedPreferenceProvider.get());
  }

  public static NetworkModule_ProvideHeaderBuilderFactory create(
      NetworkModule module,
      Provider<ISharedPreference> sharedPreferenceProvider) {
    return new NetworkModule_ProvideHeaderBuilderFactory(module, sharedPreferenceProvider);
  }

  public static IHeaderBuilder provideHeaderBuilder(
      NetworkModule instance,
      ISharedPreference sharedPreference) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideHeaderBuilder(sharedPreference));
  }
}
