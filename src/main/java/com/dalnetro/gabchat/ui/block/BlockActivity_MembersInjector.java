/*
 * Gives a BlockActivity its shared preference from a single provider stored at construction;
 * injectMembers fetches it once per call and writes it to the field through injectShared.
 */
package com.dalnetro.gabchat.ui.block;

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockActivity_MembersInjector implements MembersInjector<BlockActivity> {
  private final Provider<ISharedPreference> sharedProvider;

  public BlockActivity_MembersInjector(Provider<ISharedPreference> sharedProvider) {
    this.sharedProvider = sharedProvider;
  }

  public static MembersInjector<BlockActivity> create(
      Provider<ISharedPreference> sharedProvider) {
    return new BlockActivity_MembersInjector(sharedProvider);
  }

  @Override
  public void injectMembers(BlockActivity instance) {
    injectShared(instance, sharedProvider.get());
  }

  /**
   * Plain field write, so the field must stay visible within this package.
   */
  public static void injectShared(BlockActivity instance, ISharedPreference shared) {
    instance.shared = shared;
  }
}
