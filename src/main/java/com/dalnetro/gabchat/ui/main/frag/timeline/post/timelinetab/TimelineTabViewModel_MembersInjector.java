/*
 * Fills six fields of a TimelineTabViewModel: the shared preference, the database and the post,
 * account, chat and pending repositories. The constructor or create keeps the providers in field
 * order. Each injectMembers call asks them for values in that order and writes each value through
 * a static inject method that sets one field.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.post.timelinetab;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.data.repository.ChatRepository;
import com.dalnetro.gabchat.data.repository.PendingRepository;
import com.dalnetro.gabchat.data.repository.PostRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing TimelineTabViewModel.
 */
public final class TimelineTabViewModel_MembersInjector implements MembersInjector<TimelineTabViewModel> {
  /**
   * Final fields set once in the constructor; the injector holds no other state, so one instance
   * can inject many view models.
   */
  private final Provider<ISharedPreference> sharedPreferenceProvider;

  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<PendingRepository> pendingRepositoryProvider;

  private final Provider<IAppDatabase> appDatabaseProvider;

  public TimelineTabViewModel_MembersInjector(
      Provider<ISharedPreference> sharedPreferenceProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<IAppDatabase> appDatabaseProvider) {
    // Only stores references. No provider is called here, and a null provider is not caught until
    // injectMembers uses it.
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    this.postRepositoryProvider = postRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.pendingRepositoryProvider = pendingRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<TimelineTabViewModel> create(
      Provider<ISharedPreference> sharedPreferenceProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<IAppDatabase> appDatabaseProvider) {
    // The parameter types all differ, so arguments in the wrong order do not compile.
    return new TimelineTabViewModel_MembersInjector(
        sharedPreferenceProvider,
        postRepositoryProvider,
        accountRepositoryProvider,
        chatRepositoryProvider,
        pendingRepositoryProvider,
        appDatabaseProvider);
  }

  /**
   * A throwing get() stops the sequence. If postRepositoryProvider fails, only sharedPreference
   * has been written, and the five later fields keep their old values.
   */
  @Override
  public void injectMembers(TimelineTabViewModel instance) {
    injectSharedPreference(instance, sharedPreferenceProvider.get());
    injectPostRepository(instance, postRepositoryProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    // Each call fetches the chat repository again; whether that yields the same object as last
    // time depends on the provider's binding.
    injectChatRepository(instance, chatRepositoryProvider.get());
    injectPendingRepository(instance, pendingRepositoryProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  public static void injectSharedPreference(
      TimelineTabViewModel instance, ISharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }

  /**
   * Lets a caller put a chosen PostRepository in place without going through a provider.
   */
  public static void injectPostRepository(
      TimelineTabViewModel instance, PostRepository postRepository) {
    instance.postRepository = postRepository;
  }

  public static void injectAccountRepository(
      TimelineTabViewModel instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectChatRepository(
      TimelineTabViewModel instance, ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }

  public static void injectPendingRepository(
      TimelineTabViewModel instance, PendingRepository pendingRepository) {
    instance.pendingRepository = pendingRepository;
  }

  /**
   * Stores the value as given, null included; a null instance throws NullPointerException.
   */
  public static void injectAppDatabase(TimelineTabViewModel instance, IAppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
