/*
 * Fills eight fields of a CommentThreadViewModel from Providers captured at construction: six
 * repositories, a shared-preference store and the app database. create and the constructor take
 * the same eight providers in the same order and only store them, so nothing is fetched until
 * injectMembers runs. injectMembers then calls get() on each provider once and routes each result
 * through its own static inject method. Each of those methods is a plain field assignment with no
 * null check, and any of them can also be called alone to set a single field.
 */
package com.dalnetro.gabchat.ui.commentthread;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.data.repository.ChatRepository;
import com.dalnetro.gabchat.data.repository.CommentThreadRepository;
import com.dalnetro.gabchat.data.repository.PendingRepository;
import com.dalnetro.gabchat.data.repository.ShopRepository;
import com.dalnetro.gabchat.data.repository.ThreadRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentThreadViewModel_MembersInjector implements MembersInjector<CommentThreadViewModel> {
  /**
   * Providers are kept instead of values, so each injectMembers call obtains its dependencies at
   * that moment rather than when the injector is built.
   */
  private final Provider<ThreadRepository> threadRepositoryProvider;

  private final Provider<ISharedPreference> sharedPreferenceProvider;

  private final Provider<CommentThreadRepository> commentThreadRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ShopRepository> shopRepositoryProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<PendingRepository> pendingRepositoryProvider;

  private final Provider<IAppDatabase> appDatabaseProvider;

  /**
   * Only stores the providers. A null provider is not caught here; it fails with a
   * NullPointerException later, when injectMembers calls get() on it.
   */
  public CommentThreadViewModel_MembersInjector(
      Provider<ThreadRepository> threadRepositoryProvider,
      Provider<ISharedPreference> sharedPreferenceProvider,
      Provider<CommentThreadRepository> commentThreadRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<IAppDatabase> appDatabaseProvider) {
    this.threadRepositoryProvider = threadRepositoryProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    this.commentThreadRepositoryProvider = commentThreadRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.pendingRepositoryProvider = pendingRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Static factory that passes the eight providers positionally to the constructor; it does no
   * caching, so every call returns a new injector.
   */
  public static MembersInjector<CommentThreadViewModel> create(
      Provider<ThreadRepository> threadRepositoryProvider,
      Provider<ISharedPreference> sharedPreferenceProvider,
      Provider<CommentThreadRepository> commentThreadRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<IAppDatabase> appDatabaseProvider) {
    return new CommentThreadViewModel_MembersInjector(threadRepositoryProvider, sharedPreferenceProvider, commentThreadRepositoryProvider, accountRepositoryProvider, shopRepositoryProvider, chatRepositoryProvider, pendingRepositoryProvider, appDatabaseProvider);
  }

  @Override
  public void injectMembers(CommentThreadViewModel instance) {
    // Fields are set one after another in this order. If one provider's get() throws, the fields
    // before it stay assigned and those after it are left unset.
    injectThreadRepository(instance, threadRepositoryProvider.get());
    injectSharedPreference(instance, sharedPreferenceProvider.get());
    injectCommentThreadRepository(instance, commentThreadRepositoryProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectShopRepository(instance, shopRepositoryProvider.get());
    injectChatRepository(instance, chatRepositoryProvider.get());
    injectPendingRepository(instance, pendingRepositoryProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  /**
   * Each inject method writes straight into a field of the view model, so those fields must be
   * visible to this package; any null checking is up to the caller.
   */
  public static void injectThreadRepository(CommentThreadViewModel instance,
      ThreadRepository threadRepository) {
    instance.threadRepository = threadRepository;
  }

  public static void injectSharedPreference(CommentThreadViewModel instance,
      ISharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }

  public static void injectCommentThreadRepository(CommentThreadViewModel instance,
      CommentThreadRepository commentThreadRepository) {
    instance.commentThreadRepository = commentThreadRepository;
  }

  public static void injectAccountRepository(CommentThreadViewModel instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectShopRepository(CommentThreadViewModel instance,
      ShopRepository shopRepository) {
    instance.shopRepository = shopRepository;
  }

  public static void injectChatRepository(CommentThreadViewModel instance,
      ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }

  public static void injectPendingRepository(CommentThreadViewModel instance,
      PendingRepository pendingRepository) {
    instance.pendingRepository = pendingRepository;
  }

  /**
   * The last of the eight writes: the database handle is injected directly, alongside the
   * repositories.
   */
  public static void injectAppDatabase(CommentThreadViewModel instance,
      IAppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
