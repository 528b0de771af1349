/*
 * Fills four fields of a CreatePostViewModel made elsewhere: an ISharedPreference, a
 * PostRepository, a ShopRepository and an IAppDatabase, each drawn from its own provider when
 * injectMembers runs. The static inject methods let a caller set a single field with a value it
 * already holds.
 */
package com.dalnetro.gabchat.ui.create.post;

import com.dalnetro.gabchat.data.repository.PostRepository;
import com.dalnetro.gabchat.data.repository.ShopRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing CreatePostViewModel.
 */
public final class CreatePostViewModel_MembersInjector implements MembersInjector<CreatePostViewModel> {
  /**
   * Providers are stored unresolved; nothing is fetched until injectMembers.
   */
  private final Provider<ISharedPreference> sharedPreferenceProvider;

  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<ShopRepository> shopRepositoryProvider;

  private final Provider<IAppDatabase> appDatabaseProvider;

  public CreatePostViewModel_MembersInjector(
      Provider<ISharedPreference> sharedPreferenceProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<IAppDatabase> appDatabaseProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    this.postRepositoryProvider = postRepositoryProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<CreatePostViewModel> create(
      Provider<ISharedPreference> sharedPreferenceProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<IAppDatabase> appDatabaseProvider) {
    return new CreatePostViewModel_MembersInjector(
        sharedPreferenceProvider,
        postRepositoryProvider,
        shopRepositoryProvider,
        appDatabaseProvider);
  }

  /**
   * Assigns in fixed order and resolves each provider just before its own assignment; if one
   * provider throws, the fields before it are already set and the ones after it stay unset.
   */
  @Override
  public void injectMembers(CreatePostViewModel instance) {
    injectSharedPreference(instance, sharedPreferenceProvider.get());
    injectPostRepository(instance, postRepositoryProvider.get());
    injectShopRepository(instance, shopRepositoryProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  /**
   * Each static setter writes its field directly, so these four fields must not be private in
   * CreatePostViewModel, and a second call replaces the earlier value.
   */
  public static void injectSharedPreference(
      CreatePostViewModel instance, ISharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }

  public static void injectPostRepository(
      CreatePostViewModel instance, PostRepository postRepository) {
    instance.postRepository = postRepository;
  }

  public static void injectShopRepository(
      CreatePostViewModel instance, ShopRepository shopRepository) {
    instance.shopRepository = shopRepository;
  }

  public static void injectAppDatabase(CreatePostViewModel instance, IAppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
