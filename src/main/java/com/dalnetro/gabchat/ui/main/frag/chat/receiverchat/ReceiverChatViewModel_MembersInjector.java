/*
 * Fills the one pendingRepository field of a ReceiverChatViewModel. The provider passed to the
 * constructor or create is kept, and injectMembers calls its get() each time before handing the
 * result to injectPendingRepository.
 */
package com.dalnetro.gabchat.ui.main.frag.chat.receiverchat;

import com.dalnetro.gabchat.data.repository.PendingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing ReceiverChatViewModel.
 */
public final class ReceiverChatViewModel_MembersInjector implements MembersInjector<ReceiverChatViewModel> {
  private final Provider<PendingRepository> pendingRepositoryProvider;

  public ReceiverChatViewModel_MembersInjector(
      Provider<PendingRepository> pendingRepositoryProvider) {
    this.pendingRepositoryProvider = pendingRepositoryProvider;
  }

  public static MembersInjector<ReceiverChatViewModel> create(
      Provider<PendingRepository> pendingRepositoryProvider) {
    return new ReceiverChatViewModel_MembersInjector(pendingRepositoryProvider);
  }

  /**
   * A null instance throws NullPointerException at the field write, after get() has already run.
   */
  @Override
  public void injectMembers(ReceiverChatViewModel instance) {
    injectPendingRepository(instance, pendingRepositoryProvider.get());
  }

  public static void injectPendingRepository(
      ReceiverChatViewModel instance, PendingRepository pendingRepository) {
    instance.pendingRepository = pendingRepository;
  }
}
