/*
 * Fills the three lateinit fields of an ActiveChatViewModel from Dagger providers. The providers
 * are kept from the constructor or create, and each injectMembers call takes one value from each
 * and passes it to a static inject method that assigns one field. ActiveChatViewModel's data
 * getter reads sharedPreferences and chatRepository, so those two must be set before data is read.
 */
package com.dalnetro.gabchat.ui.main.frag.chat.activechat;

import com.dalnetro.gabchat.data.repository.ChatRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing ActiveChatViewModel.
 */
public final class ActiveChatViewModel_MembersInjector implements MembersInjector<ActiveChatViewModel> {
  private final Provider<ISharedPreference> sharedPreferencesProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<IAppDatabase> iAppDatabaseProvider;

  public ActiveChatViewModel_MembersInjector(
      Provider<ISharedPreference> sharedPreferencesProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<IAppDatabase> iAppDatabaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.iAppDatabaseProvider = iAppDatabaseProvider;
  }

  public static MembersInjector<ActiveChatViewModel> create(
      Provider<ISharedPreference> sharedPreferencesProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<IAppDatabase> iAppDatabaseProvider) {
    return new ActiveChatViewModel_MembersInjector(
        sharedPreferencesProvider,
        chatRepositoryProvider,
        iAppDatabaseProvider);
  }

  /**
   * Values are fetched in field order. If a get() throws, the fields set before it stay set and
   * the rest remain uninitialised, so a later read of them throws
   * UninitializedPropertyAccessException.
   */
  @Override
  public void injectMembers(ActiveChatViewModel instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectChatRepository(instance, chatRepositoryProvider.get());
    injectIAppDatabase(instance, iAppDatabaseProvider.get());
  }

  public static void injectSharedPreferences(
      ActiveChatViewModel instance, ISharedPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectChatRepository(
      ActiveChatViewModel instance, ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }

  /**
   * Sets only iAppDatabase and leaves the other two fields untouched.
   */
  public static void injectIAppDatabase(ActiveChatViewModel instance, IAppDatabase iAppDatabase) {
    instance.iAppDatabase = iAppDatabase;
  }
}
