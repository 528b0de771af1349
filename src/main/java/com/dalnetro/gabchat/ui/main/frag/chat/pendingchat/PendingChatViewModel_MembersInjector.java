/*
 * Fills the single pendingRepository field of a PendingChatViewModel. The provider is stored once,
 * and every injectMembers call takes a fresh get() from it and writes the result through
 * injectPendingRepository.
 */
package com.dalnetro.gabchat.ui.main.frag.chat.pendingchat;

import com.dalnetro.gabchat.data.repository.PendingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing PendingChatViewModel.
 */
public final class PendingChatViewModel_MembersInjector implements MembersInjector<PendingChatViewModel> {
  private final Provider<PendingRepository> pendingRepositoryProvider;

  public PendingChatViewModel_MembersInjector(
      Provider<PendingRepository> pendingRepositoryProvider) {
    this.pendingRepositoryProvider = pendingRepositoryProvider;
  }

  public static MembersInjector<PendingChatViewModel> create(
      Provider<PendingRepository> pendingRepositoryProvider) {
    return new PendingChatViewModel_MembersInjector(pendingRepositoryProvider);
  }

  @Override
  public void injectMembers(PendingChatViewModel instance) {
    injectPendingRepository(instance, pendingRepositoryProvider.get());
  }

  /**
   * Static, so a caller can set the field with a value of its own without any provider; null is
   * stored as given.
   */
  public static void injectPendingRepository(
      PendingChatViewModel instance, PendingRepository pendingRepository) {
    instance.pendingRepository = pendingRepository;
  }
}
