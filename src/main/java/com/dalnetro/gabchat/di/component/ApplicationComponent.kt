/*
 * Dagger component that wires the app's object graph: from the bindings in NetworkModule,
 * ThreadModule and AppContextModule (plus any @Inject constructors), Dagger generates an
 * implementation, by convention named DaggerApplicationComponent, that fills the @Inject members
 * of objects passed to its inject methods. Every method here is members injection, not a provider,
 * so the objects themselves are constructed elsewhere and handed in afterwards. The component
 * instance must exist before any inject call, and objects injected through the same instance share
 * its scoped objects. Callers reach this graph only through these inject overloads; no method
 * returns a binding directly.
 */
package com.dalnetro.gabchat.di.component

import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.di.module.AppContextModule
import com.dalnetro.gabchat.di.module.NetworkModule
import com.dalnetro.gabchat.di.module.ThreadModule
import com.dalnetro.gabchat.di.scope.ApplicationScope
import com.dalnetro.gabchat.service.ChatService
import com.dalnetro.gabchat.service.DeliveredService
import com.dalnetro.gabchat.service.FirebaseCloudService
import com.dalnetro.gabchat.service.LoginService
import com.dalnetro.gabchat.service.MessageService
import com.dalnetro.gabchat.service.ReadService
import com.dalnetro.gabchat.ui.block.BlockActivity
import com.dalnetro.gabchat.ui.block.BlockViewModel
import com.dalnetro.gabchat.ui.browser.BrowserActivity
import com.dalnetro.gabchat.ui.coins.CoinsActivity
import com.dalnetro.gabchat.ui.coins.CoinsViewModel
import com.dalnetro.gabchat.ui.comment.CommentActivity
import com.dalnetro.gabchat.ui.comment.CommentViewModel
import com.dalnetro.gabchat.ui.commentthread.CommentThreadActivity
import com.dalnetro.gabchat.ui.commentthread.CommentThreadViewModel
import com.dalnetro.gabchat.ui.contentselected.prangkoselected.PrangkoSelectedFragment
import com.dalnetro.gabchat.ui.contentselected.prangkoselected.PrangkoSelectedViewModel
import com.dalnetro.gabchat.ui.contentselected.stickerselected.StickerSelectedFragment
import com.dalnetro.gabchat.ui.contentselected.stickerselected.StickerSelectedViewModel
import com.dalnetro.gabchat.ui.create.post.CreatePostActivity
import com.dalnetro.gabchat.ui.create.post.CreatePostViewModel
import com.dalnetro.gabchat.ui.create.thread.CreateThreadActivity
import com.dalnetro.gabchat.ui.create.thread.CreateThreadViewModel
import com.dalnetro.gabchat.ui.login.LoginActivity
import com.dalnetro.gabchat.ui.login.LoginViewModel
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.ui.main.MainViewModel
import com.dalnetro.gabchat.ui.main.frag.chat.activechat.ActiveChatFragment
import com.dalnetro.gabchat.ui.main.frag.chat.activechat.ActiveChatViewModel
import com.dalnetro.gabchat.ui.main.frag.chat.pendingchat.PendingChatFragment
import com.dalnetro.gabchat.ui.main.frag.chat.pendingchat.PendingChatViewModel
import com.dalnetro.gabchat.ui.main.frag.chat.receiverchat.ReceiverChatFragment
import com.dalnetro.gabchat.ui.main.frag.chat.receiverchat.ReceiverChatViewModel
import com.dalnetro.gabchat.ui.main.frag.profile.ProfileFragment
import com.dalnetro.gabchat.ui.main.frag.profile.ProfileViewModel
import com.dalnetro.gabchat.ui.main.frag.shop.ShopFragment
import com.dalnetro.gabchat.ui.main.frag.shop.ShopViewModel
import com.dalnetro.gabchat.ui.main.frag.shop.prangko.PrangkoFragment
import com.dalnetro.gabchat.ui.main.frag.shop.prangko.PrangkoViewModel
import com.dalnetro.gabchat.ui.main.frag.shop.sticker.StickerFragment
import com.dalnetro.gabchat.ui.main.frag.shop.sticker.StickerViewModel
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineViewModel
import com.dalnetro.gabchat.ui.main.frag.timeline.post.latest.LatestFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.post.latest.LatestViewModel
import com.dalnetro.gabchat.ui.main.frag.timeline.post.loved.LovedFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.post.loved.LovedViewModel
import com.dalnetro.gabchat.ui.main.frag.timeline.post.mine.MineFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.post.mine.MineViewModel
import com.dalnetro.gabchat.ui.main.frag.timeline.post.nearby.NearbyFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.post.nearby.NearbyViewModel
import com.dalnetro.gabchat.ui.main.frag.timeline.post.popular.PopularFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.post.popular.PopularViewModel
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.latest.LatestThreadFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.latest.LatestThreadViewModel
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.loved.LovedThreadFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.loved.LovedThreadViewModel
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.mine.MineThreadFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.mine.MineThreadViewModel
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.nearby.NearbyThreadFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.nearby.NearbyThreadViewModel
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.popular.PopularThreadFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.popular.PopularThreadViewModel
import com.dalnetro.gabchat.ui.message.MessageActivity
import com.dalnetro.gabchat.ui.message.MessageViewModel
import com.dalnetro.gabchat.ui.notification.NotificationActivity
import com.dalnetro.gabchat.ui.notification.NotificationViewModel
import com.dalnetro.gabchat.ui.notification.notificationpost.NotificationPost
import com.dalnetro.gabchat.ui.notification.notificationpost.NotificationPostViewModel
import com.dalnetro.gabchat.ui.notification.notificationthread.NotificationThread
import com.dalnetro.gabchat.ui.notification.notificationthread.NotificationThreadViewModel
import com.dalnetro.gabchat.ui.premium.PremiumActivity
import com.dalnetro.gabchat.ui.premium.PremiumViewModel
import com.dalnetro.gabchat.ui.receiverequestchat.ReceiverRequestChatActivity
import com.dalnetro.gabchat.ui.receiverequestchat.ReceiverRequestChatViewModel
import com.dalnetro.gabchat.ui.reply.ReplyActivity
import com.dalnetro.gabchat.ui.reply.ReplyViewModel
import com.dalnetro.gabchat.ui.replythread.ReplyThreadActivity
import com.dalnetro.gabchat.ui.replythread.ReplyThreadViewModel
import com.dalnetro.gabchat.ui.search.thread.SearchThreadActivity
import com.dalnetro.gabchat.ui.search.thread.SearchThreadViewModel
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatActivity
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatViewModel
import com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.newrelase.PrangkoListNewReleaseActivity
import com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.newrelase.PrangkoListNewReleaseViewModel
import com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.popular.PrangkoListPopularActivity
import com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.popular.PrangkoListPopularViewModel
import com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.recommend.PrangkoListRecommendActivity
import com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.recommend.PrangkoListRecommendViewModel
import com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.newrelase.StickerListNewReleaseActivity
import com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.newrelase.StickerListNewReleaseViewModel
import com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.popular.StickerListPopularActivity
import com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.popular.StickerListPopularViewModel
import com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.recommend.StickerListRecommendActivity
import com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.recommend.StickerListRecommendViewModel
import com.dalnetro.gabchat.ui.shopdetails.prangkodetails.PrangkoDetailsActivity
import com.dalnetro.gabchat.ui.shopdetails.prangkodetails.PrangkoDetailsViewModel
import com.dalnetro.gabchat.ui.shopdetails.stickerdetails.StickerDetailsActivity
import com.dalnetro.gabchat.ui.shopdetails.stickerdetails.StickerDetailsViewModel
import com.dalnetro.gabchat.ui.shopmine.mineprangko.MinePrangkoActivity
import com.dalnetro.gabchat.ui.shopmine.mineprangko.MinePrangkoViewModel
import com.dalnetro.gabchat.ui.shopmine.minesticker.MineStickerActivity
import com.dalnetro.gabchat.ui.shopmine.minesticker.MineStickerViewModel
import com.dalnetro.gabchat.ui.signup.SignUpActivity
import com.dalnetro.gabchat.ui.signup.SignUpViewModel
import com.dalnetro.gabchat.ui.splash.SplashActivity
import com.dalnetro.gabchat.ui.splash.SplashViewModel

import dagger.Component

@ApplicationScope
@Component(modules = [NetworkModule::class, ThreadModule::class, AppContextModule::class])
interface ApplicationComponent {

    fun inject(app: Application)
    /**
     * Services are instantiated by the Android framework, not by Dagger, which is why they also
     * get members injection; each one has to call its own overload before it reads any injected
     * field, because those fields are not set until then.
     */
    fun inject(app: ChatService)
    fun inject(app: DeliveredService)
    fun inject(app: FirebaseCloudService)
    fun inject(app: LoginService)
    fun inject(app: MessageService)
    fun inject(app: ReadService)

    fun inject(app: BlockActivity)
    /**
     * View models appear here too, so their dependencies come from this graph through an inject
     * call on an already constructed instance rather than through constructor injection. Because
     * they share the component, any ApplicationScope binding they receive is the same instance the
     * activities and services get.
     */
    fun inject(app: BlockViewModel)
    fun inject(app: BrowserActivity)
    fun inject(app: CoinsActivity)
    fun inject(app: CoinsViewModel)
    fun inject(app: CommentActivity)
    fun inject(app: CommentViewModel)
    fun inject(app: CommentThreadActivity)
    fun inject(app: CommentThreadViewModel)
    /**
     * Fragments, like activities, are created by the Android framework and the fragment manager,
     * so they can only be injected after construction, and the call must happen before the
     * fragment first touches an injected member.
     */
    fun inject(app: PrangkoSelectedFragment)
    fun inject(app: PrangkoSelectedViewModel)
    fun inject(app: StickerSelectedFragment)
    fun inject(app: StickerSelectedViewModel)
    fun inject(app: CreatePostActivity)
    fun inject(app: CreatePostViewModel)
    fun inject(app: CreateThreadActivity)
    fun inject(app: CreateThreadViewModel)
    fun inject(app: LoginActivity)
    fun inject(app: LoginViewModel)
    fun inject(app: MainActivity)
    fun inject(app: MainViewModel)
    /**
     * The three chat fragments each have a separate overload even though their names follow one
     * pattern; an overload for a shared base class would not reach fields declared in each
     * concrete subclass.
     */
    fun inject(app: ActiveChatFragment)
    fun inject(app: ActiveChatViewModel)
    fun inject(app: PendingChatFragment)
    fun inject(app: PendingChatViewModel)
    fun inject(app: ReceiverChatFragment)
    fun inject(app: ReceiverChatViewModel)
    fun inject(app: ProfileFragment)
    fun inject(app: ProfileViewModel)
    fun inject(app: ShopFragment)
    fun inject(app: ShopViewModel)
    fun inject(app: PrangkoFragment)
    fun inject(app: PrangkoViewModel)
    fun inject(app: StickerFragment)
    fun inject(app: StickerViewModel)
    fun inject(app: TimelineFragment)
    fun inject(app: TimelineViewModel)
    fun inject(app: LatestFragment)
    fun inject(app: LatestViewModel)
    fun inject(app: LovedFragment)
    fun inject(app: LovedViewModel)
    fun inject(app: MineFragment)
    fun inject(app: MineViewModel)
    fun inject(app: NearbyFragment)
    fun inject(app: NearbyViewModel)
    fun inject(app: PopularFragment)
    fun inject(app: PopularViewModel)
    fun inject(app: LatestThreadFragment)
    fun inject(app: LatestThreadViewModel)
    fun inject(app: LovedThreadFragment)
    fun inject(app: LovedThreadViewModel)
    fun inject(app: MineThreadFragment)
    fun inject(app: MineThreadViewModel)
    fun inject(app: NearbyThreadFragment)
    fun inject(app: NearbyThreadViewModel)
    fun inject(app: PopularThreadFragment)
    fun inject(app: PopularThreadViewModel)
    fun inject(app: MessageActivity)
    fun inject(app: MessageViewModel)
    fun inject(app: NotificationActivity)
    fun inject(app: NotificationViewModel)
    /**
     * NotificationPost and NotificationThread are listed under their own class names without a
     * screen suffix; the overload resolves on those exact types, so renaming or subclassing them
     * means updating this entry to match.
     */
    fun inject(app: NotificationPost)
    fun inject(app: NotificationPostViewModel)
    fun inject(app: NotificationThread)
    fun inject(app: NotificationThreadViewModel)
    fun inject(app: PremiumActivity)
    fun inject(app: PremiumViewModel)
    fun inject(app: ReceiverRequestChatActivity)
    fun inject(app: ReceiverRequestChatViewModel)
    fun inject(app: ReplyActivity)
    fun inject(app: ReplyViewModel)
    fun inject(app: ReplyThreadActivity)
    fun inject(app: ReplyThreadViewModel)
    fun inject(app: SearchThreadActivity)
    fun inject(app: SearchThreadViewModel)
    fun inject(app: SendRequestChatActivity)
    fun inject(app: SendRequestChatViewModel)
    fun inject(app: PrangkoListNewReleaseActivity)
    fun inject(app: PrangkoListNewReleaseViewModel)
    fun inject(app: PrangkoListPopularActivity)
    fun inject(app: PrangkoListPopularViewModel)
    fun inject(app: PrangkoListRecommendActivity)
    fun inject(app: PrangkoListRecommendViewModel)
    fun inject(app: StickerListNewReleaseActivity)
    fun inject(app: StickerListNewReleaseViewModel)
    fun inject(app: StickerListPopularActivity)
    fun inject(app: StickerListPopularViewModel)
    fun inject(app: StickerListRecommendActivity)
    fun inject(app: StickerListRecommendViewModel)
    fun inject(app: PrangkoDetailsActivity)
    fun inject(app: PrangkoDetailsViewModel)
    fun inject(app: StickerDetailsActivity)
    fun inject(app: StickerDetailsViewModel)
    fun inject(app: MinePrangkoActivity)
    fun inject(app: MinePrangkoViewModel)
    fun inject(app: MineStickerActivity)
    fun inject(app: MineStickerViewModel)
    fun inject(app: SignUpActivity)
    fun inject(app: SignUpViewModel)
    /**
     * The splash screen and its view model use the same component as every other entry, so any
     * scoped object they cause to be created first is the one later screens receive, as long as
     * the same component instance is reused.
     */
    fun inject(app: SplashActivity)
    fun inject(app: SplashViewModel)
}
