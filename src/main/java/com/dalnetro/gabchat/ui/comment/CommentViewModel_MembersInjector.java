/*
 * Wires eight dependencies into CommentViewModel: six repositories, an ISharedPreference and an
 * IAppDatabase. The constructor and create store one Provider per dependency, with create only
 * forwarding its arguments in the same order. injectMembers then calls get on each Provider once
 * and assigns the result to the matching field through a static setter, walking the fields in the
 * order the Providers were declared.
 */
package com.dalnetro.gabchat.ui.comment;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.data.repository.ChatRepository;
import com.dalnetro.gabchat.data.repository.CommentRepository;
import com.dalnetro.gabchat.data.repository.PendingRepository;
import com.dalnetro.gabchat.data.repository.PostRepository;
import com.dalnetro.gabchat.data.repository.ShopRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentViewModel_MembersInjector implements MembersInjector<CommentViewModel> {
  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<ISharedPreference> sharedPreferenceProvider;

  private final Provider<CommentRepository> commentRepositoryProvider;

  private final Provider<ShopRepository> shopRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<PendingRepository> pendingRepositoryProvider;

  private final Provider<IAppDatabase> appDatabaseProvider;

  /**
   * Each parameter has a distinct Provider type, so a misordered call from create fails to compile
   * rather than crossing wires.
   */
  public CommentViewModel_MembersInjector(Provider<PostRepository> postRepositoryProvider,
      Provider<ISharedPreference> sharedPreferenceProvider,
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<IAppDatabase> appDatabaseProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.pendingRepositoryProvider = pendingRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<CommentViewModel> create(
      Provider<PostRepository> postRepositoryProvider,
      Provider<ISharedPreference> sharedPreferenceProvider,
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<IAppDatabase> appDatabaseProvider) {
    // Passes the eight Providers in constructor order; adding a dependency means adding it to both
    // signatures and to this call.
    return new CommentViewModel_MembersInjector(postRepositoryProvider, sharedPreferenceProvider, commentRepositoryProvider, shopRepositoryProvider, accountRepositoryProvider, chatRepositoryProvider, pendingRepositoryProvider, appDatabaseProvider);
  }

  @Override
  public void injectMembers(CommentViewModel instance) {
    // Nothing here reads one field while setting another, so the order only decides which fields
    // are already set when a later Provider fails.
    injectPostRepository(instance, postRepositoryProvider.get());
    injectSharedPreference(instance, sharedPreferenceProvider.get());
    injectCommentRepository(instance, commentRepositoryProvider.get());
    injectShopRepository(instance, shopRepositoryProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectChatRepository(instance, chatRepositoryProvider.get());
    injectPendingRepository(instance, pendingRepositoryProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  /**
   * All eight setters are plain field writes on the instance, so every injected field must stay
   * non-private in CommentViewModel, which shares this package.
   */
  public static void injectPostRepository(CommentViewModel instance,
      PostRepository postRepository) {
    instance.postRepository = postRepository;
  }

  public static void injectSharedPreference(CommentViewModel instance,
      ISharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }

  public static void injectCommentRepository(CommentViewModel instance,
      CommentRepository commentRepository) {
    instance.commentRepository = commentRepository;
  }

  public static void injectShopRepository(CommentViewModel instance,
      ShopRepository shopRepository) {
    instance.shopRepository = shopRepository;
  }

  public static void injectAccountRepository(CommentViewModel instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectChatRepository(CommentViewModel instance,
      ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }

  public static void injectPendingRepository(CommentViewModel instance,
      PendingRepository pendingRepository) {
    instance.pendingRepository = pendingRepository;
  }

  /**
   * Like the other setters, it can be called directly with an IAppDatabase the caller already
   * holds, bypassing the Provider.
   */
  public static void injectAppDatabase(CommentViewModel instance, IAppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
