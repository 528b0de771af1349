/*
 * Fills seven fields of a TimelineViewModel: the thread, post, account, chat and pending
 * repositories plus the shared preference and the database. The constructor or create keeps one
 * provider per field, in field order. injectMembers then calls get() on each provider in that same
 * order and passes each value to its own static inject method, which writes exactly one field. The
 * static methods also work alone, to set one field to a chosen value.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.data.repository.ChatRepository;
import com.dalnetro.gabchat.data.repository.PendingRepository;
import com.dalnetro.gabchat.data.repository.PostRepository;
import com.dalnetro.gabchat.data.repository.ThreadRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing TimelineViewModel.
 */
public final class TimelineViewModel_MembersInjector implements MembersInjector<TimelineViewModel> {
  /**
   * The seven providers are final and never replaced, so every injectMembers call draws from the
   * same sources.
   */
  private final Provider<ThreadRepository> threadRepositoryProvider;

  private final Provider<ISharedPreference> sharedPreferenceProvider;

  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<PendingRepository> pendingRepositoryProvider;

  private final Provider<IAppDatabase> appDatabaseProvider;

  public TimelineViewModel_MembersInjector(
      Provider<ThreadRepository> threadRepositoryProvider,
      Provider<ISharedPreference> sharedPreferenceProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<IAppDatabase> appDatabaseProvider) {
    // Stores the providers without calling them, so no dependency is created until injectMembers
    // runs.
    this.threadRepositoryProvider = threadRepositoryProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    this.postRepositoryProvider = postRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.pendingRepositoryProvider = pendingRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Same as the constructor. Every parameter has its own Provider type, so swapping two arguments
   * is a compile error rather than a miswiring.
   */
  public static MembersInjector<TimelineViewModel> create(
      Provider<ThreadRepository> threadRepositoryProvider,
      Provider<ISharedPreference> sharedPreferenceProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<IAppDatabase> appDatabaseProvider) {
    return new TimelineViewModel_MembersInjector(
        threadRepositoryProvider,
        sharedPreferenceProvider,
        postRepositoryProvider,
        accountRepositoryProvider,
        chatRepositoryProvider,
        pendingRepositoryProvider,
        appDatabaseProvider);
  }

  /**
   * Order matters on failure. If chatRepositoryProvider.get() throws, the thread, preference, post
   * and account fields are already set, while the chat, pending and database fields keep their
   * earlier values.
   */
  @Override
  public void injectMembers(TimelineViewModel instance) {
    // Each get() runs once per call, so all seven lookups happen even when the instance already
    // holds values.
    injectThreadRepository(instance, threadRepositoryProvider.get());
    injectSharedPreference(instance, sharedPreferenceProvider.get());
    injectPostRepository(instance, postRepositoryProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectChatRepository(instance, chatRepositoryProvider.get());
    injectPendingRepository(instance, pendingRepositoryProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  public static void injectThreadRepository(
      TimelineViewModel instance, ThreadRepository threadRepository) {
    instance.threadRepository = threadRepository;
  }

  public static void injectSharedPreference(
      TimelineViewModel instance, ISharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }

  public static void injectPostRepository(
      TimelineViewModel instance, PostRepository postRepository) {
    instance.postRepository = postRepository;
  }

  public static void injectAccountRepository(
      TimelineViewModel instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectChatRepository(
      TimelineViewModel instance, ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }

  public static void injectPendingRepository(
      TimelineViewModel instance, PendingRepository pendingRepository) {
    instance.pendingRepository = pendingRepository;
  }

  /**
   * Like the other setters, this has no null check: a null database is stored as is, and a null
   * instance throws NullPointerException.
   */
  public static void injectAppDatabase(TimelineViewModel instance, IAppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
