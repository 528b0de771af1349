/*
 * Supplies a SignUpViewModel with three dependencies, an account repository, an auth repository
 * and a shared-preference store, each drawn from its own provider. The constructor and create only
 * keep the providers; injectMembers reads them in a fixed order and passes each value to its
 * static setter, and those setters can also be used alone to set one field.
 */
package com.dalnetro.gabchat.ui.signup;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.data.repository.AuthRepository;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpViewModel_MembersInjector implements MembersInjector<SignUpViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ISharedPreference> sharedPreferenceProvider;

  public SignUpViewModel_MembersInjector(Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ISharedPreference> sharedPreferenceProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  public static MembersInjector<SignUpViewModel> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ISharedPreference> sharedPreferenceProvider) {
    return new SignUpViewModel_MembersInjector(accountRepositoryProvider, authRepositoryProvider, sharedPreferenceProvider);
  }

  @Override
  public void injectMembers(SignUpViewModel instance) {
    // Order is account, auth, then preferences; get() is called right before each assignment, so
    // an exception from a later provider leaves earlier fields already set and later ones
    // untouched.
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectSharedPreference(instance, sharedPreferenceProvider.get());
  }

  public static void injectAccountRepository(SignUpViewModel instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectAuthRepository(SignUpViewModel instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  /**
   * No null check; calling this twice replaces the earlier preference object.
   */
  public static void injectSharedPreference(SignUpViewModel instance,
      ISharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }
}
