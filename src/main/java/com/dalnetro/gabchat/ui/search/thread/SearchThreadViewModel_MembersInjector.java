/*
 * Sets four dependency fields on an existing SearchThreadViewModel: a thread repository, shared
 * preferences, an account repository and a chat repository. The four providers are fixed at
 * construction. injectMembers pulls one value from each provider and passes it to the matching
 * static setter, which writes the field directly. Each static setter can also be called on its own
 * to set just that one field.
 */
package com.dalnetro.gabchat.ui.search.thread;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.data.repository.ChatRepository;
import com.dalnetro.gabchat.data.repository.ThreadRepository;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchThreadViewModel_MembersInjector implements MembersInjector<SearchThreadViewModel> {
  /**
   * Providers are only held here, and no value is requested until injectMembers runs, so each call
   * gets whatever the provider returns at that moment.
   */
  private final Provider<ThreadRepository> threadRepositoryProvider;

  private final Provider<ISharedPreference> sharedPreferenceProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  public SearchThreadViewModel_MembersInjector(Provider<ThreadRepository> threadRepositoryProvider,
      Provider<ISharedPreference> sharedPreferenceProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider) {
    this.threadRepositoryProvider = threadRepositoryProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  public static MembersInjector<SearchThreadViewModel> create(
      Provider<ThreadRepository> threadRepositoryProvider,
      Provider<ISharedPreference> sharedPreferenceProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider) {
    return new SearchThreadViewModel_MembersInjector(threadRepositoryProvider, sharedPreferenceProvider, accountRepositoryProvider, chatRepositoryProvider);
  }

  @Override
  public void injectMembers(SearchThreadViewModel instance) {
    // Fields are filled in a fixed order: thread, preferences, account, chat. If a provider's get
    // throws, the fields after it are left unset.
    injectThreadRepository(instance, threadRepositoryProvider.get());
    injectSharedPreference(instance, sharedPreferenceProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectChatRepository(instance, chatRepositoryProvider.get());
  }

  public static void injectThreadRepository(SearchThreadViewModel instance,
      ThreadRepository threadRepository) {
    // Plain field assignment with no check, so a null argument leaves the field null. The field
    // must be visible from this package for this write to compile.
    instance.threadRepository = threadRepository;
  }

  public static void injectSharedPreference(SearchThreadViewModel instance,
      ISharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }

  public static void injectAccountRepository(SearchThreadViewModel instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectChatRepository(SearchThreadViewModel instance,
      ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }
}
