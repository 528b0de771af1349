/*
 * Builds one dependency injection component that fills fields on the app's activities, view
 * models, notification screens and services. A Builder must receive a NetworkModule. Its build
 * call runs the constructor, and the constructor runs initialize, which wraps five providers
 * (preferences, database, HTTP client, Retrofit, header builder) in DoubleCheck so that each
 * object is made once on first use and then reused for the life of this component. Each public
 * inject overload passes its target to a private injectX helper. That helper sets fields through
 * the matching MembersInjector, taking the cached objects from those providers and asking the
 * module anew for each API and repository. Overloads with empty bodies leave their target
 * unchanged.
 */
package com.dalnetro.gabchat.di.component;

import com.dalnetro.gabchat.Application;
import com.dalnetro.gabchat.data.network.AccountApi;
import com.dalnetro.gabchat.data.network.AuthApi;
import com.dalnetro.gabchat.data.network.CommentApi;
import com.dalnetro.gabchat.data.network.CommentThreadApi;
import com.dalnetro.gabchat.data.network.PendingApi;
import com.dalnetro.gabchat.data.network.ReplyApi;
import com.dalnetro.gabchat.data.network.ReplyThreadApi;
import com.dalnetro.gabchat.data.network.ShopApi;
import com.dalnetro.gabchat.data.network.ThreadApi;
import com.dalnetro.gabchat.data.network.TimelineApi;
import com.dalnetro.gabchat.data.repository.AccountRepository;
import com.dalnetro.gabchat.data.repository.AuthRepository;
import com.dalnetro.gabchat.data.repository.ChatRepository;
import com.dalnetro.gabchat.data.repository.CommentRepository;
import com.dalnetro.gabchat.data.repository.CommentThreadRepository;
import com.dalnetro.gabchat.data.repository.PendingRepository;
import com.dalnetro.gabchat.data.repository.PostRepository;
import com.dalnetro.gabchat.data.repository.ReplyRepository;
import com.dalnetro.gabchat.data.repository.ReplyThreadRepository;
import com.dalnetro.gabchat.data.repository.ShopRepository;
import com.dalnetro.gabchat.data.repository.ThreadRepository;
import com.dalnetro.gabchat.data.room.IAppDatabase;
import com.dalnetro.gabchat.di.module.AppContextModule;
import com.dalnetro.gabchat.di.module.NetworkModule;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideAccountApiFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideAccountRepositoryFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideAppDatabaseFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideAuthApiFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideAuthRepositoryFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideChatRepositoryFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideCommentApiFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideCommentRepositoryFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideCommentThreadApiFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideCommentThreadRepositoryFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideFirebaseLoginFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideHeaderBuilderFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideHttpClientFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvidePendingApiFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvidePendingRepositoryFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvidePostRepositoryFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideReplyApiFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideReplyRepositoryFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideReplyThreadApiFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideReplyThreadRepositoryFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideRetrofitFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideSharedPreferenceFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideShopApiFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideShopRepositoryFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideThreadApiFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideThreadRepositoryFactory;
import com.dalnetro.gabchat.di.module.NetworkModule_ProvideTimelineApiFactory;
import com.dalnetro.gabchat.di.module.ThreadModule;
import com.dalnetro.gabchat.service.ChatService;
import com.dalnetro.gabchat.service.ChatService_MembersInjector;
import com.dalnetro.gabchat.service.DeliveredService;
import com.dalnetro.gabchat.service.DeliveredService_MembersInjector;
import com.dalnetro.gabchat.service.FirebaseCloudService;
import com.dalnetro.gabchat.service.FirebaseCloudService_MembersInjector;
import com.dalnetro.gabchat.service.LoginService;
import com.dalnetro.gabchat.service.LoginService_MembersInjector;
import com.dalnetro.gabchat.service.MessageService;
import com.dalnetro.gabchat.service.MessageService_MembersInjector;
import com.dalnetro.gabchat.service.ReadService;
import com.dalnetro.gabchat.service.ReadService_MembersInjector;
import com.dalnetro.gabchat.ui.block.BlockActivity;
import com.dalnetro.gabchat.ui.block.BlockActivity_MembersInjector;
import com.dalnetro.gabchat.ui.block.BlockViewModel;
import com.dalnetro.gabchat.ui.block.BlockViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.browser.BrowserActivity;
import com.dalnetro.gabchat.ui.browser.BrowserActivity_MembersInjector;
import com.dalnetro.gabchat.ui.coins.CoinsActivity;
import com.dalnetro.gabchat.ui.coins.CoinsActivity_MembersInjector;
import com.dalnetro.gabchat.ui.coins.CoinsViewModel;
import com.dalnetro.gabchat.ui.coins.CoinsViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.comment.CommentActivity;
import com.dalnetro.gabchat.ui.comment.CommentActivity_MembersInjector;
import com.dalnetro.gabchat.ui.comment.CommentViewModel;
import com.dalnetro.gabchat.ui.comment.CommentViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.commentthread.CommentThreadActivity;
import com.dalnetro.gabchat.ui.commentthread.CommentThreadActivity_MembersInjector;
import com.dalnetro.gabchat.ui.commentthread.CommentThreadViewModel;
import com.dalnetro.gabchat.ui.commentthread.CommentThreadViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.contentselected.prangkoselected.PrangkoSelectedFragment;
import com.dalnetro.gabchat.ui.contentselected.prangkoselected.PrangkoSelectedViewModel;
import com.dalnetro.gabchat.ui.contentselected.prangkoselected.PrangkoSelectedViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.contentselected.stickerselected.StickerSelectedFragment;
import com.dalnetro.gabchat.ui.contentselected.stickerselected.StickerSelectedViewModel;
import com.dalnetro.gabchat.ui.contentselected.stickerselected.StickerSelectedViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.create.post.CreatePostActivity;
import com.dalnetro.gabchat.ui.create.post.CreatePostActivity_MembersInjector;
import com.dalnetro.gabchat.ui.create.post.CreatePostViewModel;
import com.dalnetro.gabchat.ui.create.post.CreatePostViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.create.thread.CreateThreadActivity;
import com.dalnetro.gabchat.ui.create.thread.CreateThreadActivity_MembersInjector;
import com.dalnetro.gabchat.ui.create.thread.CreateThreadViewModel;
import com.dalnetro.gabchat.ui.create.thread.CreateThreadViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.login.LoginActivity;
import com.dalnetro.gabchat.ui.login.LoginActivity_MembersInjector;
import com.dalnetro.gabchat.ui.login.LoginViewModel;
import com.dalnetro.gabchat.ui.login.LoginViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.main.MainActivity;
import com.dalnetro.gabchat.ui.main.MainActivity_MembersInjector;
import com.dalnetro.gabchat.ui.main.MainViewModel;
import com.dalnetro.gabchat.ui.main.MainViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.main.frag.chat.activechat.ActiveChatFragment;
import com.dalnetro.gabchat.ui.main.frag.chat.activechat.ActiveChatViewModel;
import com.dalnetro.gabchat.ui.main.frag.chat.activechat.ActiveChatViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.main.frag.chat.pendingchat.PendingChatFragment;
import com.dalnetro.gabchat.ui.main.frag.chat.pendingchat.PendingChatViewModel;
import com.dalnetro.gabchat.ui.main.frag.chat.pendingchat.PendingChatViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.main.frag.chat.receiverchat.ReceiverChatFragment;
import com.dalnetro.gabchat.ui.main.frag.chat.receiverchat.ReceiverChatViewModel;
import com.dalnetro.gabchat.ui.main.frag.chat.receiverchat.ReceiverChatViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.main.frag.profile.ProfileFragment;
import com.dalnetro.gabchat.ui.main.frag.profile.ProfileViewModel;
import com.dalnetro.gabchat.ui.main.frag.profile.ProfileViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.main.frag.shop.ShopFragment;
import com.dalnetro.gabchat.ui.main.frag.shop.ShopViewModel;
import com.dalnetro.gabchat.ui.main.frag.shop.ShopViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.main.frag.shop.prangko.PrangkoFragment;
import com.dalnetro.gabchat.ui.main.frag.shop.prangko.PrangkoViewModel;
import com.dalnetro.gabchat.ui.main.frag.shop.prangko.PrangkoViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.main.frag.shop.shopcontent.ShopContentViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.main.frag.shop.sticker.StickerFragment;
import com.dalnetro.gabchat.ui.main.frag.shop.sticker.StickerViewModel;
import com.dalnetro.gabchat.ui.main.frag.shop.sticker.StickerViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineFragment;
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineViewModel;
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.main.frag.timeline.post.latest.LatestFragment;
import com.dalnetro.gabchat.ui.main.frag.timeline.post.latest.LatestViewModel;
import com.dalnetro.gabchat.ui.main.frag.timeline.post.loved.LovedFragment;
import com.dalnetro.gabchat.ui.main.frag.timeline.post.loved.LovedViewModel;
import com.dalnetro.gabchat.ui.main.frag.timeline.post.mine.MineFragment;
import com.dalnetro.gabchat.ui.main.frag.timeline.post.mine.MineViewModel;
import com.dalnetro.gabchat.ui.main.frag.timeline.post.nearby.NearbyFragment;
import com.dalnetro.gabchat.ui.main.frag.timeline.post.nearby.NearbyViewModel;
import com.dalnetro.gabchat.ui.main.frag.timeline.post.popular.PopularFragment;
import com.dalnetro.gabchat.ui.main.frag.timeline.post.popular.PopularViewModel;
import com.dalnetro.gabchat.ui.main.frag.timeline.post.timelinetab.TimelineTabViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.latest.LatestThreadFragment;
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.latest.LatestThreadViewModel;
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.loved.LovedThreadFragment;
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.loved.LovedThreadViewModel;
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.mine.MineThreadFragment;
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.mine.MineThreadViewModel;
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.nearby.NearbyThreadFragment;
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.nearby.NearbyThreadViewModel;
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.popular.PopularThreadFragment;
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.popular.PopularThreadViewModel;
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.timelinethread.TimelineThreadViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.message.MessageActivity;
import com.dalnetro.gabchat.ui.message.MessageActivity_MembersInjector;
import com.dalnetro.gabchat.ui.message.MessageViewModel;
import com.dalnetro.gabchat.ui.message.MessageViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.notification.NotificationActivity;
import com.dalnetro.gabchat.ui.notification.NotificationActivity_MembersInjector;
import com.dalnetro.gabchat.ui.notification.NotificationViewModel;
import com.dalnetro.gabchat.ui.notification.NotificationViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.notification.notificationpost.NotificationPost;
import com.dalnetro.gabchat.ui.notification.notificationpost.NotificationPostViewModel;
import com.dalnetro.gabchat.ui.notification.notificationpost.NotificationPostViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.notification.notificationpost.NotificationPost_MembersInjector;
import com.dalnetro.gabchat.ui.notification.notificationthread.NotificationThread;
import com.dalnetro.gabchat.ui.notification.notificationthread.NotificationThreadViewModel;
import com.dalnetro.gabchat.ui.notification.notificationthread.NotificationThreadViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.notification.notificationthread.NotificationThread_MembersInjector;
import com.dalnetro.gabchat.ui.premium.PremiumActivity;
import com.dalnetro.gabchat.ui.premium.PremiumActivity_MembersInjector;
import com.dalnetro.gabchat.ui.premium.PremiumViewModel;
import com.dalnetro.gabchat.ui.premium.PremiumViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.receiverequestchat.ReceiverRequestChatActivity;
import com.dalnetro.gabchat.ui.receiverequestchat.ReceiverRequestChatActivity_MembersInjector;
import com.dalnetro.gabchat.ui.receiverequestchat.ReceiverRequestChatViewModel;
import com.dalnetro.gabchat.ui.receiverequestchat.ReceiverRequestChatViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.reply.ReplyActivity;
import com.dalnetro.gabchat.ui.reply.ReplyActivity_MembersInjector;
import com.dalnetro.gabchat.ui.reply.ReplyViewModel;
import com.dalnetro.gabchat.ui.reply.ReplyViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.replythread.ReplyThreadActivity;
import com.dalnetro.gabchat.ui.replythread.ReplyThreadActivity_MembersInjector;
import com.dalnetro.gabchat.ui.replythread.ReplyThreadViewModel;
import com.dalnetro.gabchat.ui.replythread.ReplyThreadViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.search.thread.SearchThreadActivity;
import com.dalnetro.gabchat.ui.search.thread.SearchThreadActivity_MembersInjector;
import com.dalnetro.gabchat.ui.search.thread.SearchThreadViewModel;
import com.dalnetro.gabchat.ui.search.thread.SearchThreadViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatActivity;
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatActivity_MembersInjector;
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatViewModel;
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.shopcontentlist.ShopContentListActivity_MembersInjector;
import com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.newrelase.PrangkoListNewReleaseActivity;
import com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.newrelase.PrangkoListNewReleaseViewModel;
import com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.newrelase.PrangkoListNewReleaseViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.popular.PrangkoListPopularActivity;
import com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.popular.PrangkoListPopularViewModel;
import com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.popular.PrangkoListPopularViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.recommend.PrangkoListRecommendActivity;
import com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.recommend.PrangkoListRecommendViewModel;
import com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.recommend.PrangkoListRecommendViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.newrelase.StickerListNewReleaseActivity;
import com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.newrelase.StickerListNewReleaseViewModel;
import com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.newrelase.StickerListNewReleaseViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.popular.StickerListPopularActivity;
import com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.popular.StickerListPopularViewModel;
import com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.popular.StickerListPopularViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.recommend.StickerListRecommendActivity;
import com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.recommend.StickerListRecommendViewModel;
import com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.recommend.StickerListRecommendViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.shopdetails.ShopDetailsActivity_MembersInjector;
import com.dalnetro.gabchat.ui.shopdetails.prangkodetails.PrangkoDetailsActivity;
import com.dalnetro.gabchat.ui.shopdetails.prangkodetails.PrangkoDetailsViewModel;
import com.dalnetro.gabchat.ui.shopdetails.prangkodetails.PrangkoDetailsViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.shopdetails.stickerdetails.StickerDetailsActivity;
import com.dalnetro.gabchat.ui.shopdetails.stickerdetails.StickerDetailsViewModel;
import com.dalnetro.gabchat.ui.shopdetails.stickerdetails.StickerDetailsViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.shopmine.ShopMineActivity_MembersInjector;
import com.dalnetro.gabchat.ui.shopmine.mineprangko.MinePrangkoActivity;
import com.dalnetro.gabchat.ui.shopmine.mineprangko.MinePrangkoViewModel;
import com.dalnetro.gabchat.ui.shopmine.mineprangko.MinePrangkoViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.shopmine.minesticker.MineStickerActivity;
import com.dalnetro.gabchat.ui.shopmine.minesticker.MineStickerViewModel;
import com.dalnetro.gabchat.ui.shopmine.minesticker.MineStickerViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.signup.SignUpActivity;
import com.dalnetro.gabchat.ui.signup.SignUpActivity_MembersInjector;
import com.dalnetro.gabchat.ui.signup.SignUpViewModel;
import com.dalnetro.gabchat.ui.signup.SignUpViewModel_MembersInjector;
import com.dalnetro.gabchat.ui.splash.SplashActivity;
import com.dalnetro.gabchat.ui.splash.SplashViewModel;
import com.dalnetro.gabchat.ui.splash.SplashViewModel_MembersInjector;
import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder;
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Every inject call on one instance draws preferences, database, Retrofit and header builder from
 * the same five providers, so all screens and services injected by one component share those
 * objects. A second component from a second build call would hold its own separate set. The only
 * way to create an instance is through Builder.build.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Kept after construction because the API, repository and Firebase login methods call the module
   * each time a helper runs, long after initialize has finished with its parameter.
   */
  private final NetworkModule networkModule;

  /**
   * Set once in initialize and then never reassigned. The header builder provider also captures
   * this provider, so preferences are built either on the first preference injection or on the
   * first repository request, whichever comes first.
   */
  private Provider<ISharedPreference> provideSharedPreferenceProvider;

  /**
   * The single database object for this component. It goes to every repository except none, since
   * even chatRepository uses it, and it is also injected directly into many view models and
   * services, so they all see the same instance.
   */
  private Provider<IAppDatabase> provideAppDatabaseProvider;

  /**
   * Read only by the Retrofit factory in initialize; no inject helper asks for the client
   * directly, so it is created only when Retrofit is first needed.
   */
  private Provider<OkHttpClient> provideHttpClientProvider;

  /**
   * Every API method reads this provider, so all API interfaces come from one Retrofit instance
   * and therefore one HTTP client; the first get builds both.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Built from the shared preference provider and passed to every repository factory except the
   * chat one, so every networked repository uses the same header builder object.
   */
  private Provider<IHeaderBuilder> provideHeaderBuilderProvider;

  private final DaggerApplicationComponent applicationComponent = this;

  /**
   * Private, so callers must go through Builder.build, which has already rejected a null module.
   * The field is assigned before initialize, although initialize uses the parameter itself; the
   * field is needed by the unscoped methods later.
   */
  private DaggerApplicationComponent(NetworkModule networkModuleParam) {
    this.networkModule = networkModuleParam;
    // Must run inside the constructor so that no inject method can ever see a null provider field.
    initialize(networkModuleParam);
  }

  /**
   * Entry point for callers: builder().networkModule(module).build() gives a ready component;
   * skipping networkModule makes build throw.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: each call goes back to the module with the single shared Retrofit. Whether two
   * callers get the same AccountApi therefore depends only on what the module method returns.
   */
  private AccountApi accountApi() {
    return NetworkModule_ProvideAccountApiFactory.provideAccountApi(networkModule, provideRetrofitProvider.get());
  }

  /**
   * Combines a freshly requested AccountApi with the shared database and header builder. For
   * example, injectSplashViewModel calls this once, which triggers one accountApi call and, if
   * nothing has yet used Retrofit, builds the HTTP client and Retrofit at that moment.
   */
  private AccountRepository accountRepository() {
    return NetworkModule_ProvideAccountRepositoryFactory.provideAccountRepository(networkModule, accountApi(), provideAppDatabaseProvider.get(), provideHeaderBuilderProvider.get());
  }

  /**
   * Same pattern as accountApi: one module call per request, always using the one Retrofit held by
   * this component.
   */
  private AuthApi authApi() {
    return NetworkModule_ProvideAuthApiFactory.provideAuthApi(networkModule, provideRetrofitProvider.get());
  }

  /**
   * Used by the splash, sign-up and login view models and by FirebaseCloudService; each of those
   * injections asks for its own AuthApi and repository through this method.
   */
  private AuthRepository authRepository() {
    return NetworkModule_ProvideAuthRepositoryFactory.provideAuthRepository(networkModule, authApi(), provideAppDatabaseProvider.get(), provideHeaderBuilderProvider.get());
  }

  /**
   * Asked for once per threadRepository call, so each thread repository gets its own request to
   * the module for the API.
   */
  private ThreadApi threadApi() {
    return NetworkModule_ProvideThreadApiFactory.provideThreadApi(networkModule, provideRetrofitProvider.get());
  }

  /**
   * Used by the timeline, thread tab, create thread, comment thread, reply thread and search
   * thread view models, each time with the shared database and header builder.
   */
  private ThreadRepository threadRepository() {
    return NetworkModule_ProvideThreadRepositoryFactory.provideThreadRepository(networkModule, threadApi(), provideAppDatabaseProvider.get(), provideHeaderBuilderProvider.get());
  }

  /**
   * The only consumer of this API is postRepository below; a change to how TimelineApi is provided
   * affects every post repository.
   */
  private TimelineApi timelineApi() {
    return NetworkModule_ProvideTimelineApiFactory.provideTimelineApi(networkModule, provideRetrofitProvider.get());
  }

  /**
   * PostRepository is built from TimelineApi, not from an API named after posts, together with the
   * shared database and header builder.
   */
  private PostRepository postRepository() {
    return NetworkModule_ProvidePostRepositoryFactory.providePostRepository(networkModule, timelineApi(), provideAppDatabaseProvider.get(), provideHeaderBuilderProvider.get());
  }

  /**
   * Takes only the database, with no API or header builder, so calling it never forces creation of
   * Retrofit, the HTTP client or preferences.
   */
  private ChatRepository chatRepository() {
    return NetworkModule_ProvideChatRepositoryFactory.provideChatRepository(networkModule, provideAppDatabaseProvider.get());
  }

  /**
   * Same unscoped pattern as the other API methods, using the shared Retrofit.
   */
  private PendingApi pendingApi() {
    return NetworkModule_ProvidePendingApiFactory.providePendingApi(networkModule, provideRetrofitProvider.get());
  }

  /**
   * Requested by many helpers (timeline tabs, comment, reply, chat lists, request screens,
   * ChatService, MessageService); each request asks the module again.
   */
  private PendingRepository pendingRepository() {
    return NetworkModule_ProvidePendingRepositoryFactory.providePendingRepository(networkModule, pendingApi(), provideAppDatabaseProvider.get(), provideHeaderBuilderProvider.get());
  }

  /**
   * One module call per shopApi request, always with the single Retrofit.
   */
  private ShopApi shopApi() {
    return NetworkModule_ProvideShopApiFactory.provideShopApi(networkModule, provideRetrofitProvider.get());
  }

  /**
   * The most widely used repository for content screens; each request builds a new ShopApi request
   * through shopApi before combining it with the shared database and header builder.
   */
  private ShopRepository shopRepository() {
    return NetworkModule_ProvideShopRepositoryFactory.provideShopRepository(networkModule, shopApi(), provideAppDatabaseProvider.get(), provideHeaderBuilderProvider.get());
  }

  /**
   * Used only by commentRepository, which in turn serves the comment and reply view models.
   */
  private CommentApi commentApi() {
    return NetworkModule_ProvideCommentApiFactory.provideCommentApi(networkModule, provideRetrofitProvider.get());
  }

  /**
   * Same four-argument pattern as the other networked repositories: API, database, header builder,
   * module.
   */
  private CommentRepository commentRepository() {
    return NetworkModule_ProvideCommentRepositoryFactory.provideCommentRepository(networkModule, commentApi(), provideAppDatabaseProvider.get(), provideHeaderBuilderProvider.get());
  }

  /**
   * Feeds commentThreadRepository only.
   */
  private CommentThreadApi commentThreadApi() {
    return NetworkModule_ProvideCommentThreadApiFactory.provideCommentThreadApi(networkModule, provideRetrofitProvider.get());
  }

  /**
   * Used by the comment thread and reply thread view models.
   */
  private CommentThreadRepository commentThreadRepository() {
    return NetworkModule_ProvideCommentThreadRepositoryFactory.provideCommentThreadRepository(networkModule, commentThreadApi(), provideAppDatabaseProvider.get(), provideHeaderBuilderProvider.get());
  }

  /**
   * Feeds replyRepository only.
   */
  private ReplyApi replyApi() {
    return NetworkModule_ProvideReplyApiFactory.provideReplyApi(networkModule, provideRetrofitProvider.get());
  }

  /**
   * Used only by injectReplyViewModel.
   */
  private ReplyRepository replyRepository() {
    return NetworkModule_ProvideReplyRepositoryFactory.provideReplyRepository(networkModule, replyApi(), provideAppDatabaseProvider.get(), provideHeaderBuilderProvider.get());
  }

  /**
   * Feeds replyThreadRepository only.
   */
  private ReplyThreadApi replyThreadApi() {
    return NetworkModule_ProvideReplyThreadApiFactory.provideReplyThreadApi(networkModule, provideRetrofitProvider.get());
  }

  /**
   * Used only by injectReplyThreadViewModel.
   */
  private ReplyThreadRepository replyThreadRepository() {
    return NetworkModule_ProvideReplyThreadRepositoryFactory.provideReplyThreadRepository(networkModule, replyThreadApi(), provideAppDatabaseProvider.get(), provideHeaderBuilderProvider.get());
  }

  /**
   * Order of assignments matters: a factory's create receives the current value of a provider
   * field, so a provider must be assigned before any factory that depends on it. Swapping the HTTP
   * client and Retrofit lines, or the preference and header builder lines, would pass a null
   * provider and fail when the dependent object is first requested.
   */
  private void initialize(final NetworkModule networkModuleParam) {
    // DoubleCheck makes the wrapped factory run at most once, with locking so that concurrent
    // first calls still yield one instance.
    this.provideSharedPreferenceProvider = DoubleCheck.provider(NetworkModule_ProvideSharedPreferenceFactory.create(networkModuleParam));
    // No dependency on other providers, so its position only needs to precede repository use,
    // which happens after the constructor returns anyway.
    this.provideAppDatabaseProvider = DoubleCheck.provider(NetworkModule_ProvideAppDatabaseFactory.create(networkModuleParam));
    // Must be assigned before the next line, which hands this provider to the Retrofit factory.
    this.provideHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(networkModuleParam));
    // Depends on the HTTP client provider set just above; the first Retrofit get pulls the client
    // from it, so both are created together on first use.
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, provideHttpClientProvider));
    // Depends on the preference provider from the first assignment; the header builder and
    // preferences are both built on the first repository request if not sooner.
    this.provideHeaderBuilderProvider = DoubleCheck.provider(NetworkModule_ProvideHeaderBuilderFactory.create(networkModuleParam, provideSharedPreferenceProvider));
  }

  /**
   * Empty body: calling it sets nothing on the application object, so any field there must be
   * filled some other way.
   */
  @Override
  public void inject(Application appInstance) {
  }

  /**
   * Only preferences go to the activity; the view model for this screen has its own overload with
   * a wider set.
   */
  @Override
  public void inject(MainActivity instance) {
    injectMainActivity(instance);
  }

  /**
   * Sets database, preferences and an account repository on the main view model.
   */
  @Override
  public void inject(MainViewModel instance) {
    injectMainViewModel(instance);
  }

  /**
   * Empty body: the splash activity receives nothing here; its view model gets its dependencies
   * through the next overload.
   */
  @Override
  public void inject(SplashActivity instance) {
  }

  /**
   * The splash view model gets a Firebase login object plus account and auth repositories and
   * preferences.
   */
  @Override
  public void inject(SplashViewModel instance) {
    injectSplashViewModel(instance);
  }

  @Override
  public void inject(SignUpActivity instance) {
    injectSignUpActivity(instance);
  }

  /**
   * Parameter named differently from the others but handled the same way, through its own injector
   * helper.
   */
  @Override
  public void inject(SignUpViewModel signUpViewModel) {
    injectSignUpViewModel(signUpViewModel);
  }

  @Override
  public void inject(LoginActivity instance) {
    injectLoginActivity(instance);
  }

  @Override
  public void inject(LoginViewModel instance) {
    injectLoginViewModel(instance);
  }

  /**
   * Timeline view model takes the widest single set of fields among the timeline screens; see its
   * helper.
   */
  @Override
  public void inject(TimelineViewModel instance) {
    injectTimelineViewModel(instance);
  }

  /**
   * The five post tab view models all go through the same TimelineTabViewModel injector calls in
   * their helpers.
   */
  @Override
  public void inject(PopularViewModel instance) {
    injectPopularViewModel(instance);
  }

  @Override
  public void inject(NearbyViewModel instance) {
    injectNearbyViewModel(instance);
  }

  @Override
  public void inject(LovedViewModel instance) {
    injectLovedViewModel(instance);
  }

  @Override
  public void inject(LatestViewModel instance) {
    injectLatestViewModel(instance);
  }

  @Override
  public void inject(MineViewModel instance) {
    injectMineViewModel(instance);
  }

  /**
   * The five thread tab view models all go through the TimelineThreadViewModel injector calls in
   * their helpers.
   */
  @Override
  public void inject(PopularThreadViewModel instance) {
    injectPopularThreadViewModel(instance);
  }

  @Override
  public void inject(NearbyThreadViewModel instance) {
    injectNearbyThreadViewModel(instance);
  }

  @Override
  public void inject(MineThreadViewModel instance) {
    injectMineThreadViewModel(instance);
  }

  @Override
  public void inject(LovedThreadViewModel instance) {
    injectLovedThreadViewModel(instance);
  }

  @Override
  public void inject(LatestThreadViewModel instance) {
    injectLatestThreadViewModel(instance);
  }

  @Override
  public void inject(CreatePostActivity instance) {
    injectCreatePostActivity(instance);
  }

  @Override
  public void inject(CreatePostViewModel instance) {
    injectCreatePostViewModel(instance);
  }

  @Override
  public void inject(CreateThreadActivity instance) {
    injectCreateThreadActivity(instance);
  }

  @Override
  public void inject(CreateThreadViewModel instance) {
    injectCreateThreadViewModel(instance);
  }

  @Override
  public void inject(CommentActivity instance) {
    injectCommentActivity(instance);
  }

  @Override
  public void inject(CommentViewModel instance) {
    injectCommentViewModel(instance);
  }

  @Override
  public void inject(CommentThreadActivity instance) {
    injectCommentThreadActivity(instance);
  }

  @Override
  public void inject(CommentThreadViewModel instance) {
    injectCommentThreadViewModel(instance);
  }

  @Override
  public void inject(ReplyActivity instance) {
    injectReplyActivity(instance);
  }

  @Override
  public void inject(ReplyViewModel instance) {
    injectReplyViewModel(instance);
  }

  @Override
  public void inject(ReplyThreadActivity instance) {
    injectReplyThreadActivity(instance);
  }

  @Override
  public void inject(ReplyThreadViewModel instance) {
    injectReplyThreadViewModel(instance);
  }

  /**
   * Prangko and sticker tab view models receive preferences through the shop content injector and
   * a shop repository through their own injector.
   */
  @Override
  public void inject(PrangkoViewModel instance) {
    injectPrangkoViewModel(instance);
  }

  @Override
  public void inject(StickerViewModel instance) {
    injectStickerViewModel(instance);
  }

  @Override
  public void inject(ShopViewModel instance) {
    injectShopViewModel(instance);
  }

  /**
   * Each list activity for prangko and stickers gets preferences through the shared
   * ShopContentListActivity injector.
   */
  @Override
  public void inject(PrangkoListRecommendActivity instance) {
    injectPrangkoListRecommendActivity(instance);
  }

  @Override
  public void inject(PrangkoListRecommendViewModel instance) {
    injectPrangkoListRecommendViewModel(instance);
  }

  @Override
  public void inject(PrangkoListPopularActivity instance) {
    injectPrangkoListPopularActivity(instance);
  }

  @Override
  public void inject(PrangkoListPopularViewModel instance) {
    injectPrangkoListPopularViewModel(instance);
  }

  @Override
  public void inject(PrangkoListNewReleaseActivity instance) {
    injectPrangkoListNewReleaseActivity(instance);
  }

  @Override
  public void inject(PrangkoListNewReleaseViewModel instance) {
    injectPrangkoListNewReleaseViewModel(instance);
  }

  @Override
  public void inject(StickerListRecommendActivity instance) {
    injectStickerListRecommendActivity(instance);
  }

  @Override
  public void inject(StickerListRecommendViewModel instance) {
    injectStickerListRecommendViewModel(instance);
  }

  @Override
  public void inject(StickerListNewReleaseViewModel instance) {
    injectStickerListNewReleaseViewModel(instance);
  }

  @Override
  public void inject(StickerListNewReleaseActivity instance) {
    injectStickerListNewReleaseActivity(instance);
  }

  @Override
  public void inject(StickerListPopularActivity instance) {
    injectStickerListPopularActivity(instance);
  }

  @Override
  public void inject(StickerListPopularViewModel instance) {
    injectStickerListPopularViewModel(instance);
  }

  /**
   * Both detail activities get preferences through the ShopDetailsActivity injector; their view
   * models get only a shop repository.
   */
  @Override
  public void inject(PrangkoDetailsActivity instance) {
    injectPrangkoDetailsActivity(instance);
  }

  @Override
  public void inject(PrangkoDetailsViewModel instance) {
    injectPrangkoDetailsViewModel(instance);
  }

  @Override
  public void inject(StickerDetailsActivity instance) {
    injectStickerDetailsActivity(instance);
  }

  @Override
  public void inject(StickerDetailsViewModel instance) {
    injectStickerDetailsViewModel(instance);
  }

  /**
   * Both mine activities use the ShopMineActivity injector for preferences.
   */
  @Override
  public void inject(MinePrangkoActivity instance) {
    injectMinePrangkoActivity(instance);
  }

  @Override
  public void inject(MinePrangkoViewModel instance) {
    injectMinePrangkoViewModel(instance);
  }

  @Override
  public void inject(MineStickerViewModel instance) {
    injectMineStickerViewModel(instance);
  }

  @Override
  public void inject(MineStickerActivity instance) {
    injectMineStickerActivity(instance);
  }

  @Override
  public void inject(ProfileViewModel instance) {
    injectProfileViewModel(instance);
  }

  /**
   * Empty body: the fragment gets nothing from this component; only its view model below is
   * filled.
   */
  @Override
  public void inject(ActiveChatFragment instance) {
  }

  @Override
  public void inject(ActiveChatViewModel instance) {
    injectActiveChatViewModel(instance);
  }

  /**
   * Empty body, like the other chat list fragments; injection happens on the view model only.
   */
  @Override
  public void inject(ReceiverChatFragment instance) {
  }

  @Override
  public void inject(ReceiverChatViewModel instance) {
    injectReceiverChatViewModel(instance);
  }

  /**
   * Empty body; the pending chat view model overload does the work.
   */
  @Override
  public void inject(PendingChatFragment instance) {
  }

  @Override
  public void inject(PendingChatViewModel instance) {
    injectPendingChatViewModel(instance);
  }

  /**
   * Empty body; profile dependencies go to ProfileViewModel instead.
   */
  @Override
  public void inject(ProfileFragment instance) {
  }

  @Override
  public void inject(SendRequestChatViewModel instance) {
    injectSendRequestChatViewModel(instance);
  }

  @Override
  public void inject(SendRequestChatActivity instance) {
    injectSendRequestChatActivity(instance);
  }

  @Override
  public void inject(ReceiverRequestChatViewModel instance) {
    injectReceiverRequestChatViewModel(instance);
  }

  @Override
  public void inject(ReceiverRequestChatActivity instance) {
    injectReceiverRequestChatActivity(instance);
  }

  /**
   * Empty body; only the selected sticker view model gets a shop repository.
   */
  @Override
  public void inject(StickerSelectedFragment instance) {
  }

  @Override
  public void inject(StickerSelectedViewModel instance) {
    injectStickerSelectedViewModel(instance);
  }

  /**
   * Empty body; only the selected prangko view model gets a shop repository.
   */
  @Override
  public void inject(PrangkoSelectedFragment instance) {
  }

  @Override
  public void inject(PrangkoSelectedViewModel instance) {
    injectPrangkoSelectedViewModel(instance);
  }

  /**
   * The services below share the same providers as the screens, so a service and an open screen
   * see one database and one preference object.
   */
  @Override
  public void inject(FirebaseCloudService instance) {
    injectFirebaseCloudService(instance);
  }

  @Override
  public void inject(ChatService instance) {
    injectChatService(instance);
  }

  @Override
  public void inject(LoginService instance) {
    injectLoginService(instance);
  }

  @Override
  public void inject(DeliveredService instance) {
    injectDeliveredService(instance);
  }

  @Override
  public void inject(MessageService instance) {
    injectMessageService(instance);
  }

  @Override
  public void inject(ReadService instance) {
    injectReadService(instance);
  }

  /**
   * NotificationPost and NotificationThread are filled directly here, unlike the chat and timeline
   * fragments whose overloads are empty.
   */
  @Override
  public void inject(NotificationPost instance) {
    injectNotificationPost(instance);
  }

  @Override
  public void inject(NotificationPostViewModel instance) {
    injectNotificationPostViewModel(instance);
  }

  @Override
  public void inject(NotificationThread instance) {
    injectNotificationThread(instance);
  }

  @Override
  public void inject(NotificationThreadViewModel instance) {
    injectNotificationThreadViewModel(instance);
  }

  /**
   * Empty body, as for the other shop fragments; dependencies reach their view models only.
   */
  @Override
  public void inject(PrangkoFragment instance) {
  }

  /**
   * Empty body; no fields are set.
   */
  @Override
  public void inject(StickerFragment instance) {
  }

  /**
   * Empty body; ShopViewModel has its own overload.
   */
  @Override
  public void inject(ShopFragment instance) {
  }

  @Override
  public void inject(NotificationViewModel instance) {
    injectNotificationViewModel(instance);
  }

  @Override
  public void inject(NotificationActivity instance) {
    injectNotificationActivity(instance);
  }

  @Override
  public void inject(MessageActivity instance) {
    injectMessageActivity(instance);
  }

  @Override
  public void inject(MessageViewModel instance) {
    injectMessageViewModel(instance);
  }

  @Override
  public void inject(PremiumActivity instance) {
    injectPremiumActivity(instance);
  }

  @Override
  public void inject(PremiumViewModel instance) {
    injectPremiumViewModel(instance);
  }

  @Override
  public void inject(CoinsActivity instance) {
    injectCoinsActivity(instance);
  }

  @Override
  public void inject(CoinsViewModel instance) {
    injectCoinsViewModel(instance);
  }

  /**
   * The timeline fragment and every post and thread tab fragment below have empty bodies, so only
   * their view models are filled.
   */
  @Override
  public void inject(TimelineFragment instance) {
  }

  @Override
  public void inject(LatestFragment instance) {
  }

  @Override
  public void inject(LovedFragment instance) {
  }

  @Override
  public void inject(MineFragment instance) {
  }

  @Override
  public void inject(NearbyFragment instance) {
  }

  @Override
  public void inject(PopularFragment instance) {
  }

  @Override
  public void inject(LatestThreadFragment instance) {
  }

  @Override
  public void inject(LovedThreadFragment instance) {
  }

  @Override
  public void inject(MineThreadFragment instance) {
  }

  @Override
  public void inject(NearbyThreadFragment instance) {
  }

  @Override
  public void inject(PopularThreadFragment instance) {
  }

  /**
   * Block screen: activity gets preferences, view model gets account repository and preferences.
   */
  @Override
  public void inject(BlockActivity instance) {
    injectBlockActivity(instance);
  }

  @Override
  public void inject(BlockViewModel instance) {
    injectBlockViewModel(instance);
  }

  /**
   * Search thread screen: activity gets preferences, view model gets repositories, preferences and
   * chat repository.
   */
  @Override
  public void inject(SearchThreadActivity instance) {
    injectSearchThreadActivity(instance);
  }

  @Override
  public void inject(SearchThreadViewModel instance) {
    injectSearchThreadViewModel(instance);
  }

  /**
   * Only preferences are set on the browser activity.
   */
  @Override
  public void inject(BrowserActivity instance) {
    injectBrowserActivity(instance);
  }

  /**
   * Returns the same instance it was given, so the caller can chain it; the public overload
   * ignores the return value.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Three fields: the shared database, shared preferences and an account repository that, on first
   * use, forces Retrofit creation through accountApi.
   */
  private MainViewModel injectMainViewModel(MainViewModel instance) {
    MainViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    MainViewModel_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    MainViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    return instance;
  }

  private SplashViewModel injectSplashViewModel(SplashViewModel instance) {
    // Firebase login is not cached by this component: each splash or login view model injection
    // asks the module anew.
    SplashViewModel_MembersInjector.injectFirebaseLogin(instance, NetworkModule_ProvideFirebaseLoginFactory.provideFirebaseLogin(networkModule));
    // Account then auth repository: two separate API requests, both built from the one Retrofit.
    SplashViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    SplashViewModel_MembersInjector.injectAuthRepository(instance, authRepository());
    SplashViewModel_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Sign-up activity only needs preferences; repositories go to its view model.
   */
  private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
    SignUpActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Same account and auth pair as the splash view model, without Firebase login.
   */
  private SignUpViewModel injectSignUpViewModel(SignUpViewModel instance) {
    SignUpViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    SignUpViewModel_MembersInjector.injectAuthRepository(instance, authRepository());
    SignUpViewModel_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Only preferences for the login activity.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Same four fields as the splash view model, with the same injector order: Firebase login,
   * account, auth, preferences.
   */
  private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
    LoginViewModel_MembersInjector.injectFirebaseLogin(instance, NetworkModule_ProvideFirebaseLoginFactory.provideFirebaseLogin(networkModule));
    LoginViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    LoginViewModel_MembersInjector.injectAuthRepository(instance, authRepository());
    LoginViewModel_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Seven fields: five repositories (thread, post, account, chat, pending), preferences and the
   * database. Four of those repositories request an API, while chatRepository uses only the
   * database, so one injection makes four API requests.
   */
  private TimelineViewModel injectTimelineViewModel(TimelineViewModel instance) {
    TimelineViewModel_MembersInjector.injectThreadRepository(instance, threadRepository());
    TimelineViewModel_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    TimelineViewModel_MembersInjector.injectPostRepository(instance, postRepository());
    TimelineViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    TimelineViewModel_MembersInjector.injectChatRepository(instance, chatRepository());
    TimelineViewModel_MembersInjector.injectPendingRepository(instance, pendingRepository());
    TimelineViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Same six fields as the other post tabs, set through the TimelineTabViewModel injector:
   * preferences, post, account, chat and pending repositories, and the database.
   */
  private PopularViewModel injectPopularViewModel(PopularViewModel instance) {
    TimelineTabViewModel_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    TimelineTabViewModel_MembersInjector.injectPostRepository(instance, postRepository());
    TimelineTabViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    TimelineTabViewModel_MembersInjector.injectChatRepository(instance, chatRepository());
    TimelineTabViewModel_MembersInjector.injectPendingRepository(instance, pendingRepository());
    TimelineTabViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Identical to the popular tab helper; any change to the tab's fields must be repeated in all
   * five post tab helpers.
   */
  private NearbyViewModel injectNearbyViewModel(NearbyViewModel instance) {
    TimelineTabViewModel_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    TimelineTabViewModel_MembersInjector.injectPostRepository(instance, postRepository());
    TimelineTabViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    TimelineTabViewModel_MembersInjector.injectChatRepository(instance, chatRepository());
    TimelineTabViewModel_MembersInjector.injectPendingRepository(instance, pendingRepository());
    TimelineTabViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Same six injections through the shared tab injector.
   */
  private LovedViewModel injectLovedViewModel(LovedViewModel instance) {
    TimelineTabViewModel_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    TimelineTabViewModel_MembersInjector.injectPostRepository(instance, postRepository());
    TimelineTabViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    TimelineTabViewModel_MembersInjector.injectChatRepository(instance, chatRepository());
    TimelineTabViewModel_MembersInjector.injectPendingRepository(instance, pendingRepository());
    TimelineTabViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Same six injections through the shared tab injector.
   */
  private LatestViewModel injectLatestViewModel(LatestViewModel instance) {
    TimelineTabViewModel_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    TimelineTabViewModel_MembersInjector.injectPostRepository(instance, postRepository());
    TimelineTabViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    TimelineTabViewModel_MembersInjector.injectChatRepository(instance, chatRepository());
    TimelineTabViewModel_MembersInjector.injectPendingRepository(instance, pendingRepository());
    TimelineTabViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Same six injections through the shared tab injector.
   */
  private MineViewModel injectMineViewModel(MineViewModel instance) {
    TimelineTabViewModel_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    TimelineTabViewModel_MembersInjector.injectPostRepository(instance, postRepository());
    TimelineTabViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    TimelineTabViewModel_MembersInjector.injectChatRepository(instance, chatRepository());
    TimelineTabViewModel_MembersInjector.injectPendingRepository(instance, pendingRepository());
    TimelineTabViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Thread tabs mirror the post tabs but take a thread repository in place of the post repository,
   * set through the TimelineThreadViewModel injector.
   */
  private PopularThreadViewModel injectPopularThreadViewModel(PopularThreadViewModel instance) {
    TimelineThreadViewModel_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    TimelineThreadViewModel_MembersInjector.injectThreadRepository(instance, threadRepository());
    TimelineThreadViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    TimelineThreadViewModel_MembersInjector.injectChatRepository(instance, chatRepository());
    TimelineThreadViewModel_MembersInjector.injectPendingRepository(instance, pendingRepository());
    TimelineThreadViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Identical to the popular thread helper; a field added to the thread tabs must be added to all
   * five thread helpers.
   */
  private NearbyThreadViewModel injectNearbyThreadViewModel(NearbyThreadViewModel instance) {
    TimelineThreadViewModel_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    TimelineThreadViewModel_MembersInjector.injectThreadRepository(instance, threadRepository());
    TimelineThreadViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    TimelineThreadViewModel_MembersInjector.injectChatRepository(instance, chatRepository());
    TimelineThreadViewModel_MembersInjector.injectPendingRepository(instance, pendingRepository());
    TimelineThreadViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Same six injections through the shared thread tab injector.
   */
  private MineThreadViewModel injectMineThreadViewModel(MineThreadViewModel instance) {
    TimelineThreadViewModel_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    TimelineThreadViewModel_MembersInjector.injectThreadRepository(instance, threadRepository());
    TimelineThreadViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    TimelineThreadViewModel_MembersInjector.injectChatRepository(instance, chatRepository());
    TimelineThreadViewModel_MembersInjector.injectPendingRepository(instance, pendingRepository());
    TimelineThreadViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Same six injections through the shared thread tab injector.
   */
  private LovedThreadViewModel injectLovedThreadViewModel(LovedThreadViewModel instance) {
    TimelineThreadViewModel_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    TimelineThreadViewModel_MembersInjector.injectThreadRepository(instance, threadRepository());
    TimelineThreadViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    TimelineThreadViewModel_MembersInjector.injectChatRepository(instance, chatRepository());
    TimelineThreadViewModel_MembersInjector.injectPendingRepository(instance, pendingRepository());
    TimelineThreadViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Same six injections through the shared thread tab injector.
   */
  private LatestThreadViewModel injectLatestThreadViewModel(LatestThreadViewModel instance) {
    TimelineThreadViewModel_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    TimelineThreadViewModel_MembersInjector.injectThreadRepository(instance, threadRepository());
    TimelineThreadViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    TimelineThreadViewModel_MembersInjector.injectChatRepository(instance, chatRepository());
    TimelineThreadViewModel_MembersInjector.injectPendingRepository(instance, pendingRepository());
    TimelineThreadViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * The injector method here is named with a plural, unlike the injectShared calls on most
   * activities, but it still receives the one shared preference object.
   */
  private CreatePostActivity injectCreatePostActivity(CreatePostActivity instance) {
    CreatePostActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Post creation gets preferences, post and shop repositories and the database; two API requests
   * are made, one for TimelineApi and one for ShopApi.
   */
  private CreatePostViewModel injectCreatePostViewModel(CreatePostViewModel instance) {
    CreatePostViewModel_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    CreatePostViewModel_MembersInjector.injectPostRepository(instance, postRepository());
    CreatePostViewModel_MembersInjector.injectShopRepository(instance, shopRepository());
    CreatePostViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Same plural-named preference injection as the create post activity.
   */
  private CreateThreadActivity injectCreateThreadActivity(CreateThreadActivity instance) {
    CreateThreadActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Thread creation gets preferences plus thread, account and shop repositories, but not the
   * database directly.
   */
  private CreateThreadViewModel injectCreateThreadViewModel(CreateThreadViewModel instance) {
    CreateThreadViewModel_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    CreateThreadViewModel_MembersInjector.injectThreadRepository(instance, threadRepository());
    CreateThreadViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    CreateThreadViewModel_MembersInjector.injectShopRepository(instance, shopRepository());
    return instance;
  }

  /**
   * Comment activity only gets preferences.
   */
  private CommentActivity injectCommentActivity(CommentActivity instance) {
    CommentActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Eight fields: six repositories (post, comment, shop, account, chat, pending), preferences and
   * the database; five of the repositories request an API.
   */
  private CommentViewModel injectCommentViewModel(CommentViewModel instance) {
    CommentViewModel_MembersInjector.injectPostRepository(instance, postRepository());
    CommentViewModel_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    CommentViewModel_MembersInjector.injectCommentRepository(instance, commentRepository());
    CommentViewModel_MembersInjector.injectShopRepository(instance, shopRepository());
    CommentViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    CommentViewModel_MembersInjector.injectChatRepository(instance, chatRepository());
    CommentViewModel_MembersInjector.injectPendingRepository(instance, pendingRepository());
    CommentViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Comment thread activity only gets preferences.
   */
  private CommentThreadActivity injectCommentThreadActivity(CommentThreadActivity instance) {
    CommentThreadActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Eight fields, mirroring the comment view model but with thread and comment thread repositories
   * in place of post and comment.
   */
  private CommentThreadViewModel injectCommentThreadViewModel(CommentThreadViewModel instance) {
    CommentThreadViewModel_MembersInjector.injectThreadRepository(instance, threadRepository());
    CommentThreadViewModel_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    CommentThreadViewModel_MembersInjector.injectCommentThreadRepository(instance, commentThreadRepository());
    CommentThreadViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    CommentThreadViewModel_MembersInjector.injectShopRepository(instance, shopRepository());
    CommentThreadViewModel_MembersInjector.injectChatRepository(instance, chatRepository());
    CommentThreadViewModel_MembersInjector.injectPendingRepository(instance, pendingRepository());
    CommentThreadViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Reply activity only gets preferences.
   */
  private ReplyActivity injectReplyActivity(ReplyActivity instance) {
    ReplyActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Nine fields, the largest set here: seven repositories (post, comment, reply, shop, account,
   * chat, pending), preferences and the database. Six API requests are made per injection.
   */
  private ReplyViewModel injectReplyViewModel(ReplyViewModel instance) {
    ReplyViewModel_MembersInjector.injectPostRepository(instance, postRepository());
    ReplyViewModel_MembersInjector.injectCommentRepository(instance, commentRepository());
    ReplyViewModel_MembersInjector.injectReplyRepository(instance, replyRepository());
    ReplyViewModel_MembersInjector.injectSharedPreferences(instance, provideSharedPreferenceProvider.get());
    ReplyViewModel_MembersInjector.injectShopRepository(instance, shopRepository());
    ReplyViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    ReplyViewModel_MembersInjector.injectChatRepository(instance, chatRepository());
    ReplyViewModel_MembersInjector.injectPendingRepository(instance, pendingRepository());
    ReplyViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Reply thread activity only gets preferences.
   */
  private ReplyThreadActivity injectReplyThreadActivity(ReplyThreadActivity instance) {
    ReplyThreadActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Nine fields, mirroring the reply view model with thread, comment thread and reply thread
   * repositories.
   */
  private ReplyThreadViewModel injectReplyThreadViewModel(ReplyThreadViewModel instance) {
    ReplyThreadViewModel_MembersInjector.injectThreadRepository(instance, threadRepository());
    ReplyThreadViewModel_MembersInjector.injectCommentThreadRepository(instance, commentThreadRepository());
    ReplyThreadViewModel_MembersInjector.injectReplyThreadRepository(instance, replyThreadRepository());
    ReplyThreadViewModel_MembersInjector.injectSharedPreferences(instance, provideSharedPreferenceProvider.get());
    ReplyThreadViewModel_MembersInjector.injectShopRepository(instance, shopRepository());
    ReplyThreadViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    ReplyThreadViewModel_MembersInjector.injectChatRepository(instance, chatRepository());
    ReplyThreadViewModel_MembersInjector.injectPendingRepository(instance, pendingRepository());
    ReplyThreadViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Two injectors apply to one object: the shop content injector sets preferences and the prangko
   * injector sets the shop repository.
   */
  private PrangkoViewModel injectPrangkoViewModel(PrangkoViewModel instance) {
    ShopContentViewModel_MembersInjector.injectSharedPreferences(instance, provideSharedPreferenceProvider.get());
    PrangkoViewModel_MembersInjector.injectShopRepository(instance, shopRepository());
    return instance;
  }

  /**
   * Same split as the prangko helper, with the sticker injector setting the shop repository.
   */
  private StickerViewModel injectStickerViewModel(StickerViewModel instance) {
    ShopContentViewModel_MembersInjector.injectSharedPreferences(instance, provideSharedPreferenceProvider.get());
    StickerViewModel_MembersInjector.injectShopRepository(instance, shopRepository());
    return instance;
  }

  /**
   * Shop view model gets an account repository and preferences, but no shop repository.
   */
  private ShopViewModel injectShopViewModel(ShopViewModel instance) {
    ShopViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    ShopViewModel_MembersInjector.injectSharedPreferences(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Uses the shared ShopContentListActivity injector, as do the other five list activities.
   */
  private PrangkoListRecommendActivity injectPrangkoListRecommendActivity(
      PrangkoListRecommendActivity instance) {
    ShopContentListActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * List view models receive only a shop repository; preferences stay on the activity.
   */
  private PrangkoListRecommendViewModel injectPrangkoListRecommendViewModel(
      PrangkoListRecommendViewModel instance) {
    PrangkoListRecommendViewModel_MembersInjector.injectShopRepository(instance, shopRepository());
    return instance;
  }

  /**
   * Same shared list activity injection as the recommend list.
   */
  private PrangkoListPopularActivity injectPrangkoListPopularActivity(
      PrangkoListPopularActivity instance) {
    ShopContentListActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Only a shop repository.
   */
  private PrangkoListPopularViewModel injectPrangkoListPopularViewModel(
      PrangkoListPopularViewModel instance) {
    PrangkoListPopularViewModel_MembersInjector.injectShopRepository(instance, shopRepository());
    return instance;
  }

  /**
   * Same shared list activity injection.
   */
  private PrangkoListNewReleaseActivity injectPrangkoListNewReleaseActivity(
      PrangkoListNewReleaseActivity instance) {
    ShopContentListActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Only a shop repository.
   */
  private PrangkoListNewReleaseViewModel injectPrangkoListNewReleaseViewModel(
      PrangkoListNewReleaseViewModel instance) {
    PrangkoListNewReleaseViewModel_MembersInjector.injectShopRepository(instance, shopRepository());
    return instance;
  }

  /**
   * Same shared list activity injection.
   */
  private StickerListRecommendActivity injectStickerListRecommendActivity(
      StickerListRecommendActivity instance) {
    ShopContentListActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Only a shop repository.
   */
  private StickerListRecommendViewModel injectStickerListRecommendViewModel(
      StickerListRecommendViewModel instance) {
    StickerListRecommendViewModel_MembersInjector.injectShopRepository(instance, shopRepository());
    return instance;
  }

  /**
   * Only a shop repository; this overload's public method is listed before the matching activity.
   */
  private StickerListNewReleaseViewModel injectStickerListNewReleaseViewModel(
      StickerListNewReleaseViewModel instance) {
    StickerListNewReleaseViewModel_MembersInjector.injectShopRepository(instance, shopRepository());
    return instance;
  }

  /**
   * Same shared list activity injection.
   */
  private StickerListNewReleaseActivity injectStickerListNewReleaseActivity(
      StickerListNewReleaseActivity instance) {
    ShopContentListActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Same shared list activity injection.
   */
  private StickerListPopularActivity injectStickerListPopularActivity(
      StickerListPopularActivity instance) {
    ShopContentListActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Only a shop repository.
   */
  private StickerListPopularViewModel injectStickerListPopularViewModel(
      StickerListPopularViewModel instance) {
    StickerListPopularViewModel_MembersInjector.injectShopRepository(instance, shopRepository());
    return instance;
  }

  /**
   * Shared ShopDetailsActivity injector, also used for the sticker details activity.
   */
  private PrangkoDetailsActivity injectPrangkoDetailsActivity(PrangkoDetailsActivity instance) {
    ShopDetailsActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Only a shop repository.
   */
  private PrangkoDetailsViewModel injectPrangkoDetailsViewModel(PrangkoDetailsViewModel instance) {
    PrangkoDetailsViewModel_MembersInjector.injectShopRepository(instance, shopRepository());
    return instance;
  }

  /**
   * Same shared details injector as the prangko details activity.
   */
  private StickerDetailsActivity injectStickerDetailsActivity(StickerDetailsActivity instance) {
    ShopDetailsActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Only a shop repository.
   */
  private StickerDetailsViewModel injectStickerDetailsViewModel(StickerDetailsViewModel instance) {
    StickerDetailsViewModel_MembersInjector.injectShopRepository(instance, shopRepository());
    return instance;
  }

  /**
   * Shared ShopMineActivity injector, also used for the mine sticker activity.
   */
  private MinePrangkoActivity injectMinePrangkoActivity(MinePrangkoActivity instance) {
    ShopMineActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Unlike the list and detail view models, the mine view models also receive preferences.
   */
  private MinePrangkoViewModel injectMinePrangkoViewModel(MinePrangkoViewModel instance) {
    MinePrangkoViewModel_MembersInjector.injectShopRepository(instance, shopRepository());
    MinePrangkoViewModel_MembersInjector.injectSharedPreferences(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Same two fields as the mine prangko view model.
   */
  private MineStickerViewModel injectMineStickerViewModel(MineStickerViewModel instance) {
    MineStickerViewModel_MembersInjector.injectShopRepository(instance, shopRepository());
    MineStickerViewModel_MembersInjector.injectSharedPreferences(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Same shared mine activity injector.
   */
  private MineStickerActivity injectMineStickerActivity(MineStickerActivity instance) {
    ShopMineActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Account repository, preferences and the shared database.
   */
  private ProfileViewModel injectProfileViewModel(ProfileViewModel instance) {
    ProfileViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    ProfileViewModel_MembersInjector.injectSharedPreferences(instance, provideSharedPreferenceProvider.get());
    ProfileViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * The database injector here is named injectIAppDatabase rather than injectAppDatabase, but it
   * receives the same shared instance; the chat repository adds no network objects.
   */
  private ActiveChatViewModel injectActiveChatViewModel(ActiveChatViewModel instance) {
    ActiveChatViewModel_MembersInjector.injectSharedPreferences(instance, provideSharedPreferenceProvider.get());
    ActiveChatViewModel_MembersInjector.injectChatRepository(instance, chatRepository());
    ActiveChatViewModel_MembersInjector.injectIAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Only a pending repository; no preferences or database.
   */
  private ReceiverChatViewModel injectReceiverChatViewModel(ReceiverChatViewModel instance) {
    ReceiverChatViewModel_MembersInjector.injectPendingRepository(instance, pendingRepository());
    return instance;
  }

  /**
   * Only a pending repository.
   */
  private PendingChatViewModel injectPendingChatViewModel(PendingChatViewModel instance) {
    PendingChatViewModel_MembersInjector.injectPendingRepository(instance, pendingRepository());
    return instance;
  }

  /**
   * Pending and shop repositories plus preferences.
   */
  private SendRequestChatViewModel injectSendRequestChatViewModel(SendRequestChatViewModel instance) {
    SendRequestChatViewModel_MembersInjector.injectPendingRepository(instance, pendingRepository());
    SendRequestChatViewModel_MembersInjector.injectSharedPreferences(instance, provideSharedPreferenceProvider.get());
    SendRequestChatViewModel_MembersInjector.injectShopRepository(instance, shopRepository());
    return instance;
  }

  /**
   * Only preferences for the send request activity.
   */
  private SendRequestChatActivity injectSendRequestChatActivity(SendRequestChatActivity instance) {
    SendRequestChatActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Five fields: pending, account and chat repositories, preferences and the database.
   */
  private ReceiverRequestChatViewModel injectReceiverRequestChatViewModel(
      ReceiverRequestChatViewModel instance) {
    ReceiverRequestChatViewModel_MembersInjector.injectPendingRepository(instance, pendingRepository());
    ReceiverRequestChatViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    ReceiverRequestChatViewModel_MembersInjector.injectSharedPreferences(instance, provideSharedPreferenceProvider.get());
    ReceiverRequestChatViewModel_MembersInjector.injectChatRepository(instance, chatRepository());
    ReceiverRequestChatViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Only preferences for the receive request activity.
   */
  private ReceiverRequestChatActivity injectReceiverRequestChatActivity(
      ReceiverRequestChatActivity instance) {
    ReceiverRequestChatActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Only a shop repository.
   */
  private StickerSelectedViewModel injectStickerSelectedViewModel(StickerSelectedViewModel instance) {
    StickerSelectedViewModel_MembersInjector.injectShopRepository(instance, shopRepository());
    return instance;
  }

  /**
   * Only a shop repository.
   */
  private PrangkoSelectedViewModel injectPrangkoSelectedViewModel(PrangkoSelectedViewModel instance) {
    PrangkoSelectedViewModel_MembersInjector.injectShopRepository(instance, shopRepository());
    return instance;
  }

  /**
   * Auth and account repositories plus the shared database and preferences, so this service and
   * the screens read and write the same stored data objects.
   */
  private FirebaseCloudService injectFirebaseCloudService(FirebaseCloudService instance) {
    FirebaseCloudService_MembersInjector.injectAuthRepository(instance, authRepository());
    FirebaseCloudService_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    FirebaseCloudService_MembersInjector.injectSharedPreferences(instance, provideSharedPreferenceProvider.get());
    FirebaseCloudService_MembersInjector.injectAccountRepository(instance, accountRepository());
    return instance;
  }

  /**
   * Chat and pending repositories and preferences; the chat repository adds no network objects,
   * the pending one does.
   */
  private ChatService injectChatService(ChatService instance) {
    ChatService_MembersInjector.injectChatRepository(instance, chatRepository());
    ChatService_MembersInjector.injectPendingRepository(instance, pendingRepository());
    ChatService_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Preferences and an account repository.
   */
  private LoginService injectLoginService(LoginService instance) {
    LoginService_MembersInjector.injectSharedPreferences(instance, provideSharedPreferenceProvider.get());
    LoginService_MembersInjector.injectAccountRepository(instance, accountRepository());
    return instance;
  }

  /**
   * Only the shared database and preferences; no repository, so no network objects are created by
   * this injection.
   */
  private DeliveredService injectDeliveredService(DeliveredService instance) {
    DeliveredService_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    DeliveredService_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Database, pending repository and preferences.
   */
  private MessageService injectMessageService(MessageService instance) {
    MessageService_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    MessageService_MembersInjector.injectPendingRepository(instance, pendingRepository());
    MessageService_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Same two fields as DeliveredService.
   */
  private ReadService injectReadService(ReadService instance) {
    ReadService_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    ReadService_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Only the database.
   */
  private NotificationPost injectNotificationPost(NotificationPost instance) {
    NotificationPost_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Only the database.
   */
  private NotificationPostViewModel injectNotificationPostViewModel(
      NotificationPostViewModel instance) {
    NotificationPostViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Only the database.
   */
  private NotificationThread injectNotificationThread(NotificationThread instance) {
    NotificationThread_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Only the database.
   */
  private NotificationThreadViewModel injectNotificationThreadViewModel(
      NotificationThreadViewModel instance) {
    NotificationThreadViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Database, preferences and an account repository.
   */
  private NotificationViewModel injectNotificationViewModel(NotificationViewModel instance) {
    NotificationViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    NotificationViewModel_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    NotificationViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    return instance;
  }

  /**
   * Only preferences.
   */
  private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
    NotificationActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * The injector name here is injectSharedPreference, not injectShared, but the value is the same
   * shared preferences object.
   */
  private MessageActivity injectMessageActivity(MessageActivity instance) {
    MessageActivity_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Database, preferences and shop, pending and account repositories; three API requests per
   * injection.
   */
  private MessageViewModel injectMessageViewModel(MessageViewModel instance) {
    MessageViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    MessageViewModel_MembersInjector.injectSharedPreferences(instance, provideSharedPreferenceProvider.get());
    MessageViewModel_MembersInjector.injectShopRepository(instance, shopRepository());
    MessageViewModel_MembersInjector.injectPendingRepository(instance, pendingRepository());
    MessageViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    return instance;
  }

  /**
   * Only preferences.
   */
  private PremiumActivity injectPremiumActivity(PremiumActivity instance) {
    PremiumActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Account repository and preferences.
   */
  private PremiumViewModel injectPremiumViewModel(PremiumViewModel instance) {
    PremiumViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    PremiumViewModel_MembersInjector.injectSharedPreferences(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Only preferences.
   */
  private CoinsActivity injectCoinsActivity(CoinsActivity instance) {
    CoinsActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Account repository and preferences, the same pair as the premium view model.
   */
  private CoinsViewModel injectCoinsViewModel(CoinsViewModel instance) {
    CoinsViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    CoinsViewModel_MembersInjector.injectSharedPreferences(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Only preferences.
   */
  private BlockActivity injectBlockActivity(BlockActivity instance) {
    BlockActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Account repository and preferences.
   */
  private BlockViewModel injectBlockViewModel(BlockViewModel instance) {
    BlockViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    BlockViewModel_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Only preferences.
   */
  private SearchThreadActivity injectSearchThreadActivity(SearchThreadActivity instance) {
    SearchThreadActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Thread, account and chat repositories plus preferences; no database is set directly.
   */
  private SearchThreadViewModel injectSearchThreadViewModel(SearchThreadViewModel instance) {
    SearchThreadViewModel_MembersInjector.injectThreadRepository(instance, threadRepository());
    SearchThreadViewModel_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
    SearchThreadViewModel_MembersInjector.injectAccountRepository(instance, accountRepository());
    SearchThreadViewModel_MembersInjector.injectChatRepository(instance, chatRepository());
    return instance;
  }

  /**
   * Only preferences.
   */
  private BrowserActivity injectBrowserActivity(BrowserActivity instance) {
    BrowserActivity_MembersInjector.injectShared(instance, provideSharedPreferenceProvider.get());
    return instance;
  }

  /**
   * Collects the one required module before the component exists; holding it here lets build check
   * it once rather than on every later call.
   */
  public static final class Builder {
    /**
     * Null until networkModule is called; build refuses to proceed while it stays null.
     */
    private NetworkModule networkModule;

    /**
     * Private, so the only way in is the static builder method.
     */
    private Builder() {
    }

    /**
     * Calling it twice keeps the last module. Passing null throws a NullPointerException at once,
     * before build is reached.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder threadModule(ThreadModule threadModule) {
      // Still rejects null with a NullPointerException even though the module itself is discarded.
      Preconditions.checkNotNull(threadModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder appContextModule(AppContextModule appContextModule) {
      // Same null check as threadModule; the argument is then dropped.
      Preconditions.checkNotNull(appContextModule);
      return this;
    }

    /**
     * Fails with an IllegalStateException if networkModule was never set, then constructs a
     * component whose constructor runs initialize.
     */
    public ApplicationComponent build() {
      // This check is the only guard against a missing module, since the constructor and
      // initialize accept the value as given.
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      return new DaggerApplicationComponent(networkModule);
    }
  }
}
