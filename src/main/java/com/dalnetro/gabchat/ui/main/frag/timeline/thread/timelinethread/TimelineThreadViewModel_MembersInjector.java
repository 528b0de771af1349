/*
 * Fills six fields of a TimelineThreadViewModel: the shared preference, the database and the
 * thread, account, chat and pending repositories. The constructor or create stores one provider
 * per field. injectMembers calls each provider's get() in field order and passes the value to a
 * static inject method that writes one field. Apart from using a thread repository where the
 * timeline tab injector uses a post repository, it wires the same kinds of dependency.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.thread.timelinethread;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.data.repository.ChatRepository;
import com.dalnetro.gabchat.data.repository.PendingRepository;
import com.dalnetro.gabchat.data.repository.ThreadRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing TimelineThreadViewModel.
 */
public final class TimelineThreadViewModel_MembersInjector implements MembersInjector<TimelineThreadViewModel> {
  private final Provider<ISharedPreference> sharedPreferenceProvider;

  /**
   * Held unchanged for the injector's life, like the other five providers.
   */
  private final Provider<ThreadRepository> threadRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<PendingRepository> pendingRepositoryProvider;

  private final Provider<IAppDatabase> appDatabaseProvider;

  public TimelineThreadViewModel_MembersInjector(
      Provider<ISharedPreference> sharedPreferenceProvider,
      Provider<ThreadRepository> threadRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<IAppDatabase> appDatabaseProvider) {
    // References are only stored here; get() is not called until injectMembers runs.
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    this.threadRepositoryProvider = threadRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.pendingRepositoryProvider = pendingRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Equivalent to calling the constructor. With six distinct Provider types, the compiler rejects
   * a call with arguments in the wrong order.
   */
  public static MembersInjector<TimelineThreadViewModel> create(
      Provider<ISharedPreference> sharedPreferenceProvider,
      Provider<ThreadRepository> threadRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<IAppDatabase> appDatabaseProvider) {
    return new TimelineThreadViewModel_MembersInjector(
        sharedPreferenceProvider,
        threadRepositoryProvider,
        accountRepositoryProvider,
        chatRepositoryProvider,
        pendingRepositoryProvider,
        appDatabaseProvider);
  }

  /**
   * If threadRepositoryProvider.get() fails, sharedPreference is already written and the other
   * four fields keep their old values, so the instance is left partly injected.
   */
  @Override
  public void injectMembers(TimelineThreadViewModel instance) {
    injectSharedPreference(instance, sharedPreferenceProvider.get());
    injectThreadRepository(instance, threadRepositoryProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectChatRepository(instance, chatRepositoryProvider.get());
    injectPendingRepository(instance, pendingRepositoryProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  public static void injectSharedPreference(
      TimelineThreadViewModel instance, ISharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }

  /**
   * Bypasses the provider, so the caller decides which ThreadRepository the view model gets.
   */
  public static void injectThreadRepository(
      TimelineThreadViewModel instance, ThreadRepository threadRepository) {
    instance.threadRepository = threadRepository;
  }

  public static void injectAccountRepository(
      TimelineThreadViewModel instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  /**
   * Each static setter touches one field only and leaves the other five as they are.
   */
  public static void injectChatRepository(
      TimelineThreadViewModel instance, ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }

  public static void injectPendingRepository(
      TimelineThreadViewModel instance, PendingRepository pendingRepository) {
    instance.pendingRepository = pendingRepository;
  }

  /**
   * Writes the field without a null check; a null instance throws NullPointerException.
   */
  public static void injectAppDatabase(TimelineThreadViewModel instance, IAppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
