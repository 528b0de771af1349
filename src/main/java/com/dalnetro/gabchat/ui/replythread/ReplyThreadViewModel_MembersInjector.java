/*
 * Fills nine dependency fields of a ReplyThreadViewModel: seven repositories, the shared
 * preferences and the app database, each from its own Provider. The constructor and create only
 * store the providers, and no value is fetched until injectMembers runs. injectMembers calls get
 * on each provider in a fixed order and hands each result to a static method that assigns exactly
 * one field. Those static methods can also be called alone to set or replace a single field
 * without touching the others.
 */
package com.dalnetro.gabchat.ui.replythread;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.data.repository.ChatRepository;
import com.dalnetro.gabchat.data.repository.CommentThreadRepository;
import com.dalnetro.gabchat.data.repository.PendingRepository;
import com.dalnetro.gabchat.data.repository.ReplyThreadRepository;
import com.dalnetro.gabchat.data.repository.ShopRepository;
import com.dalnetro.gabchat.data.repository.ThreadRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps providers rather than values, so each injectMembers call receives whatever each provider's
 * get returns at that moment.
 */
public final class ReplyThreadViewModel_MembersInjector implements MembersInjector<ReplyThreadViewModel> {
  private final Provider<ThreadRepository> threadRepositoryProvider;

  private final Provider<CommentThreadRepository> commentThreadRepositoryProvider;

  private final Provider<ReplyThreadRepository> replyThreadRepositoryProvider;

  private final Provider<ISharedPreference> sharedPreferencesProvider;

  private final Provider<ShopRepository> shopRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<PendingRepository> pendingRepositoryProvider;

  private final Provider<IAppDatabase> appDatabaseProvider;

  /**
   * The providers are stored as given, with no null check; a null provider fails only when
   * injectMembers calls get on it.
   */
  public ReplyThreadViewModel_MembersInjector(
      Provider<ThreadRepository> threadRepositoryProvider,
      Provider<CommentThreadRepository> commentThreadRepositoryProvider,
      Provider<ReplyThreadRepository> replyThreadRepositoryProvider,
      Provider<ISharedPreference> sharedPreferencesProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<IAppDatabase> appDatabaseProvider) {
    this.threadRepositoryProvider = threadRepositoryProvider;
    this.commentThreadRepositoryProvider = commentThreadRepositoryProvider;
    this.replyThreadRepositoryProvider = replyThreadRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.pendingRepositoryProvider = pendingRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Static factory that forwards to the constructor. Every parameter has a distinct Provider type,
   * so swapped arguments fail to compile rather than misassign.
   */
  public static MembersInjector<ReplyThreadViewModel> create(
      Provider<ThreadRepository> threadRepositoryProvider,
      Provider<CommentThreadRepository> commentThreadRepositoryProvider,
      Provider<ReplyThreadRepository> replyThreadRepositoryProvider,
      Provider<ISharedPreference> sharedPreferencesProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<IAppDatabase> appDatabaseProvider) {
    return new ReplyThreadViewModel_MembersInjector(threadRepositoryProvider, commentThreadRepositoryProvider, replyThreadRepositoryProvider, sharedPreferencesProvider, shopRepositoryProvider, accountRepositoryProvider, chatRepositoryProvider, pendingRepositoryProvider, appDatabaseProvider);
  }

  @Override
  public void injectMembers(ReplyThreadViewModel instance) {
    // The order runs: thread, comment-thread and reply-thread repositories, then preferences,
    // shop, account, chat and pending repositories, and the database last.
    injectThreadRepository(instance, threadRepositoryProvider.get());
    injectCommentThreadRepository(instance, commentThreadRepositoryProvider.get());
    injectReplyThreadRepository(instance, replyThreadRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectShopRepository(instance, shopRepositoryProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectChatRepository(instance, chatRepositoryProvider.get());
    injectPendingRepository(instance, pendingRepositoryProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  /**
   * Each inject method writes the field directly from this class, so these fields on
   * ReplyThreadViewModel must not be private.
   */
  public static void injectThreadRepository(ReplyThreadViewModel instance,
      ThreadRepository threadRepository) {
    instance.threadRepository = threadRepository;
  }

  public static void injectCommentThreadRepository(ReplyThreadViewModel instance,
      CommentThreadRepository commentThreadRepository) {
    instance.commentThreadRepository = commentThreadRepository;
  }

  public static void injectReplyThreadRepository(ReplyThreadViewModel instance,
      ReplyThreadRepository replyThreadRepository) {
    instance.replyThreadRepository = replyThreadRepository;
  }

  /**
   * The field is named sharedPreferences here, while the activity's injector writes a field named
   * shared; each injector is tied to its own class's field name.
   */
  public static void injectSharedPreferences(ReplyThreadViewModel instance,
      ISharedPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectShopRepository(ReplyThreadViewModel instance,
      ShopRepository shopRepository) {
    instance.shopRepository = shopRepository;
  }

  public static void injectAccountRepository(ReplyThreadViewModel instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectChatRepository(ReplyThreadViewModel instance,
      ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }

  public static void injectPendingRepository(ReplyThreadViewModel instance,
      PendingRepository pendingRepository) {
    instance.pendingRepository = pendingRepository;
  }

  /**
   * The database handle is the last of the nine to be set, so it is the first left unset if any
   * earlier provider throws.
   */
  public static void injectAppDatabase(ReplyThreadViewModel instance, IAppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
