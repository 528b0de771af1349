/*
 * Sets the four dependency fields of a SplashViewModel on an instance that already exists, drawing
 * one object from each held Provider per injectMembers call. The static inject methods each write
 * a single field, so they can also be called on their own with an object obtained elsewhere.
 */
package com.dalnetro.gabchat.ui.splash;

import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.data.repository.AuthRepository;
import com.dalnetro.gabchat.utils.firebaselogin.IFirebaseLogin;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashViewModel_MembersInjector implements MembersInjector<SplashViewModel> {
  private final Provider<IFirebaseLogin> firebaseLoginProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ISharedPreference> sharedPreferenceProvider;

  public SplashViewModel_MembersInjector(Provider<IFirebaseLogin> firebaseLoginProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ISharedPreference> sharedPreferenceProvider) {
    this.firebaseLoginProvider = firebaseLoginProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  // Static factory with the same effect as the constructor; the providers are only stored, not
  // queried, so nothing is fetched until injectMembers runs.
  public static MembersInjector<SplashViewModel> create(
      Provider<IFirebaseLogin> firebaseLoginProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ISharedPreference> sharedPreferenceProvider) {
    return new SplashViewModel_MembersInjector(firebaseLoginProvider, accountRepositoryProvider, authRepositoryProvider, sharedPreferenceProvider);
  }

  // Calls get() on every provider again on each call, so a second injection may receive new
  // objects unless a provider hands back the same one; if a get() throws, the fields after it in
  // this order stay unset.
  @Override
  public void injectMembers(SplashViewModel instance) {
    injectFirebaseLogin(instance, firebaseLoginProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectSharedPreference(instance, sharedPreferenceProvider.get());
  }

  // Assigns the field directly, which needs that SplashViewModel field to be reachable from this
  // package; a null argument is stored as null.
  public static void injectFirebaseLogin(SplashViewModel instance, IFirebaseLogin firebaseLogin) {
    instance.firebaseLogin = firebaseLogin;
  }

  public static void injectAccountRepository(SplashViewModel instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectAuthRepository(SplashViewModel instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectSharedPreference(SplashViewModel instance,
      ISharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }
}
