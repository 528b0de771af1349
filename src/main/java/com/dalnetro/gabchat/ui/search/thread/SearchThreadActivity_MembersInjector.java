/*
 * Fills the shared field of an already constructed SearchThreadActivity with an ISharedPreference
 * from a Provider, following Dagger's MembersInjector contract. The constructor or create stores
 * the provider, and each injectMembers call asks it for one value and passes that value to
 * injectShared.
 */
package com.dalnetro.gabchat.ui.search.thread;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchThreadActivity_MembersInjector implements MembersInjector<SearchThreadActivity> {
  private final Provider<ISharedPreference> sharedProvider;

  public SearchThreadActivity_MembersInjector(Provider<ISharedPreference> sharedProvider) {
    this.sharedProvider = sharedProvider;
  }

  public static MembersInjector<SearchThreadActivity> create(
      Provider<ISharedPreference> sharedProvider) {
    return new SearchThreadActivity_MembersInjector(sharedProvider);
  }

  @Override
  public void injectMembers(SearchThreadActivity instance) {
    injectShared(instance, sharedProvider.get());
  }

  public static void injectShared(SearchThreadActivity instance, ISharedPreference shared) {
    instance.shared = shared;
  }
}
