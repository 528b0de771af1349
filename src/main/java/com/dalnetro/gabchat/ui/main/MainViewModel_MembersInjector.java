/*
 * Fills a MainViewModel's database, preference and account repository fields from three Dagger
 * providers. The constructor or create stores the providers. Each later injectMembers call asks
 * every provider for a value and hands it to the matching static inject method, which writes that
 * one field directly. The static methods can also be called alone to set a single field.
 */
package com.dalnetro.gabchat.ui.main;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing MainViewModel.
 */
public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {
  /**
   * Held for the injector's whole life, and get() is called again on every injectMembers, so
   * whether instances are shared between calls depends on how the provider is bound.
   */
  private final Provider<IAppDatabase> appDatabaseProvider;

  private final Provider<ISharedPreference> sharedPreferenceProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public MainViewModel_MembersInjector(
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<ISharedPreference> sharedPreferenceProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<MainViewModel> create(
      Provider<IAppDatabase> appDatabaseProvider,
      Provider<ISharedPreference> sharedPreferenceProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new MainViewModel_MembersInjector(
        appDatabaseProvider,
        sharedPreferenceProvider,
        accountRepositoryProvider);
  }

  /**
   * Each argument is evaluated before its field write, so a null instance throws
   * NullPointerException only after appDatabaseProvider.get() has already run.
   */
  @Override
  public void injectMembers(MainViewModel instance) {
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectSharedPreference(instance, sharedPreferenceProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  public static void injectAppDatabase(MainViewModel instance, IAppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectSharedPreference(
      MainViewModel instance, ISharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }

  public static void injectAccountRepository(
      MainViewModel instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
