/*
 * Fills nine dependency fields of a ReplyViewModel: the post, comment, reply, shop, account, chat
 * and pending repositories, plus shared preferences and the app database. The constructor or
 * create stores one Provider per dependency. injectMembers later calls get on each in turn and
 * hands the result to a public static setter that writes one field. Those setters can also be
 * called alone to replace a single field. No state is kept apart from the nine providers.
 */
package com.dalnetro.gabchat.ui.reply;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.data.repository.ChatRepository;
import com.dalnetro.gabchat.data.repository.CommentRepository;
import com.dalnetro.gabchat.data.repository.PendingRepository;
import com.dalnetro.gabchat.data.repository.PostRepository;
import com.dalnetro.gabchat.data.repository.ReplyRepository;
import com.dalnetro.gabchat.data.repository.ShopRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyViewModel_MembersInjector implements MembersInjector<ReplyViewModel> {
  /**
   * Each provider is kept instead of its value, so the lookup happens when injectMembers runs, and
   * a second injectMembers call asks every provider again.
   */
  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<CommentRepository> commentRepositoryProvider;

  private final Provider<ReplyRepository> replyRepositoryProvider;

  private final Provider<ISharedPreference> sharedPreferencesProvider;

  private final Provider<ShopRepository> shopRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<PendingRepository> pendingRepositoryProvider;

  private final Provider<IAppDatabase> appDatabaseProvider;

  /**
   * Stores the nine providers without null checks; a null one surfaces as a NullPointerException
   * only when injectMembers reaches its get call.
   */
  public ReplyViewModel_MembersInjector(Provider<PostRepository> postRepositoryProvider,
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<ReplyRepository> replyRepositoryProvider,
      Provider<ISharedPreference> sharedPreferencesProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<IAppDatabase> appDatabaseProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.replyRepositoryProvider = replyRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.pendingRepositoryProvider = pendingRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Static factory equal to calling the constructor with the same nine providers in the same
   * order, returned as the MembersInjector interface.
   */
  public static MembersInjector<ReplyViewModel> create(
      Provider<PostRepository> postRepositoryProvider,
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<ReplyRepository> replyRepositoryProvider,
      Provider<ISharedPreference> sharedPreferencesProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<IAppDatabase> appDatabaseProvider) {
    return new ReplyViewModel_MembersInjector(postRepositoryProvider, commentRepositoryProvider, replyRepositoryProvider, sharedPreferencesProvider, shopRepositoryProvider, accountRepositoryProvider, chatRepositoryProvider, pendingRepositoryProvider, appDatabaseProvider);
  }

  /**
   * Order is post, comment, reply, shared preferences, shop, account, chat, pending, database. If,
   * for example, the shop provider's get throws, the first four fields are already written and the
   * last five are left untouched.
   */
  @Override
  public void injectMembers(ReplyViewModel instance) {
    injectPostRepository(instance, postRepositoryProvider.get());
    injectCommentRepository(instance, commentRepositoryProvider.get());
    injectReplyRepository(instance, replyRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectShopRepository(instance, shopRepositoryProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectChatRepository(instance, chatRepositoryProvider.get());
    injectPendingRepository(instance, pendingRepositoryProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  /**
   * Plain field assignment across classes, so postRepository and the other target fields must be
   * at least package-visible on ReplyViewModel, which shares this package.
   */
  public static void injectPostRepository(ReplyViewModel instance,
      PostRepository postRepository) {
    instance.postRepository = postRepository;
  }

  public static void injectCommentRepository(ReplyViewModel instance,
      CommentRepository commentRepository) {
    instance.commentRepository = commentRepository;
  }

  public static void injectReplyRepository(ReplyViewModel instance,
      ReplyRepository replyRepository) {
    instance.replyRepository = replyRepository;
  }

  /**
   * The value is an ISharedPreference even though the field is named sharedPreferences; whatever
   * the provider returns is stored as is.
   */
  public static void injectSharedPreferences(ReplyViewModel instance,
      ISharedPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Replaces whatever shop repository the instance held; injectMembers calls it fifth.
   */
  public static void injectShopRepository(ReplyViewModel instance, ShopRepository shopRepository) {
    instance.shopRepository = shopRepository;
  }

  public static void injectAccountRepository(ReplyViewModel instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectChatRepository(ReplyViewModel instance,
      ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }

  /**
   * Runs eighth in injectMembers, right before the database setter.
   */
  public static void injectPendingRepository(ReplyViewModel instance,
      PendingRepository pendingRepository) {
    instance.pendingRepository = pendingRepository;
  }

  /**
   * Called last by injectMembers, so the database field is the final one set during a full
   * injection.
   */
  public static void injectAppDatabase(ReplyViewModel instance, IAppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
