/*
 * Fills five dependency fields of a ReceiverRequestChatViewModel. The constructor or create stores
 * one Provider per dependency, and injectMembers later calls get on each one and passes the result
 * to a static setter for that field. The setters are public and static, so a caller can also set a
 * single field without going through the providers. The injector keeps no state beyond the five
 * providers.
 */
package com.dalnetro.gabchat.ui.receiverequestchat;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.data.repository.ChatRepository;
import com.dalnetro.gabchat.data.repository.PendingRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiverRequestChatViewModel_MembersInjector implements MembersInjector<ReceiverRequestChatViewModel> {
  private final Provider<PendingRepository> pendingRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ISharedPreference> sharedPreferencesProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<IAppDatabase> appDatabaseProvider;

  /**
   * Providers are stored as given, with no null check; a null provider only fails with a
   * NullPointerException when injectMembers calls get on it.
   */
  public ReceiverRequestChatViewModel_MembersInjector(
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ISharedPreference> sharedPreferencesProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<IAppDatabase> appDatabaseProvider) {
    this.pendingRepositoryProvider = pendingRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Builds the same injector as the constructor and returns it as the MembersInjector interface
   * type.
   */
  public static MembersInjector<ReceiverRequestChatViewModel> create(
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ISharedPreference> sharedPreferencesProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<IAppDatabase> appDatabaseProvider) {
    return new ReceiverRequestChatViewModel_MembersInjector(pendingRepositoryProvider, accountRepositoryProvider, sharedPreferencesProvider, chatRepositoryProvider, appDatabaseProvider);
  }

  /**
   * Fields are set in the order pending, account, shared preferences, chat, database. If one get
   * call throws, the fields before it stay set and the rest keep their old values.
   */
  @Override
  public void injectMembers(ReceiverRequestChatViewModel instance) {
    injectPendingRepository(instance, pendingRepositoryProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectChatRepository(instance, chatRepositoryProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  /**
   * Each setter assigns straight to a field of the view model, so those fields must be accessible
   * from this package.
   */
  public static void injectPendingRepository(ReceiverRequestChatViewModel instance,
      PendingRepository pendingRepository) {
    instance.pendingRepository = pendingRepository;
  }

  public static void injectAccountRepository(ReceiverRequestChatViewModel instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectSharedPreferences(ReceiverRequestChatViewModel instance,
      ISharedPreference sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectChatRepository(ReceiverRequestChatViewModel instance,
      ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }

  public static void injectAppDatabase(ReceiverRequestChatViewModel instance,
      IAppDatabase appDatabase) {
    // Overwrites any database reference already on the instance; calling it again replaces it.
    instance.appDatabase = appDatabase;
  }
}
