/*
 * Fills the repository and preference fields of a ChatService from providers stored at
 * construction. Callers build it with the constructor or create, then call injectMembers on an
 * existing instance. That method asks each provider for a value and writes it through the static
 * setters. Those setters assign the fields directly, so the fields must stay non-private and in
 * this package.
 */
package com.dalnetro.gabchat.service;

import com.dalnetro.gabchat.data.repository.ChatRepository;
import com.dalnetro.gabchat.data.repository.PendingRepository;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatService_MembersInjector implements MembersInjector<ChatService> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<PendingRepository> pendingRepositoryProvider;

  private final Provider<ISharedPreference> sharedPreferenceProvider;

  /**
   * No provider is checked for null here; a null one fails only when injectMembers calls it.
   */
  public ChatService_MembersInjector(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<ISharedPreference> sharedPreferenceProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.pendingRepositoryProvider = pendingRepositoryProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  public static MembersInjector<ChatService> create(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<ISharedPreference> sharedPreferenceProvider) {
    return new ChatService_MembersInjector(
        chatRepositoryProvider, pendingRepositoryProvider, sharedPreferenceProvider);
  }

  @Override
  public void injectMembers(ChatService instance) {
    // Providers are asked once per call, in this order; if a get() throws, earlier fields keep
    // their new values and later ones stay unchanged.
    injectChatRepository(instance, chatRepositoryProvider.get());
    injectPendingRepository(instance, pendingRepositoryProvider.get());
    injectSharedPreference(instance, sharedPreferenceProvider.get());
  }

  public static void injectChatRepository(
      ChatService instance, ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }

  public static void injectPendingRepository(
      ChatService instance, PendingRepository pendingRepository) {
    instance.pendingRepository = pendingRepository;
  }

  public static void injectSharedPreference(
      ChatService instance, ISharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }
}
