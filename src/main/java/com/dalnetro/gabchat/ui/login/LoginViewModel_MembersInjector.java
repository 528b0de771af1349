/*
 * Fills four fields of a LoginViewModel made elsewhere: an IFirebaseLogin, an AccountRepository,
 * an AuthRepository and an ISharedPreference, each pulled from its own provider when injectMembers
 * runs. The static inject methods set one field from a value the caller already holds.
 */
package com.dalnetro.gabchat.ui.login;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.data.repository.AuthRepository;
import com.dalnetro.gabchat.utils.firebaselogin.IFirebaseLogin;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing LoginViewModel.
 */
public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  /**
   * Providers stay unresolved until injectMembers.
   */
  private final Provider<IFirebaseLogin> firebaseLoginProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ISharedPreference> sharedPreferenceProvider;

  public LoginViewModel_MembersInjector(
      Provider<IFirebaseLogin> firebaseLoginProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ISharedPreference> sharedPreferenceProvider) {
    this.firebaseLoginProvider = firebaseLoginProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  /**
   * Equivalent to the constructor; providers are neither resolved nor checked here.
   */
  public static MembersInjector<LoginViewModel> create(
      Provider<IFirebaseLogin> firebaseLoginProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ISharedPreference> sharedPreferenceProvider) {
    return new LoginViewModel_MembersInjector(
        firebaseLoginProvider,
        accountRepositoryProvider,
        authRepositoryProvider,
        sharedPreferenceProvider);
  }

  /**
   * Fields are set in fixed order, each provider resolved just before its assignment; if the
   * account repository provider throws, firebaseLogin is already set and the remaining three
   * fields are not.
   */
  @Override
  public void injectMembers(LoginViewModel instance) {
    injectFirebaseLogin(instance, firebaseLoginProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectSharedPreference(instance, sharedPreferenceProvider.get());
  }

  /**
   * Writes the field directly, so the four fields must not be private in LoginViewModel; a repeat
   * call replaces the earlier value.
   */
  public static void injectFirebaseLogin(LoginViewModel instance, IFirebaseLogin firebaseLogin) {
    instance.firebaseLogin = firebaseLogin;
  }

  public static void injectAccountRepository(
      LoginViewModel instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectAuthRepository(LoginViewModel instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectSharedPreference(
      LoginViewModel instance, ISharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }
}
