/*
 * Runs the timeline screen, which switches between a post feed and a thread feed through the
 * collapsing tab row. Tab 0 puts the post editor-choice adapter into the shared editor pager and
 * rebuilds the lower scroll pager with five post list fragments. Any other tab does the same with
 * the thread adapters, and lastChoiceType records which side is shown so the add button opens the
 * matching creation screen. The screen-scoped TimelineViewModel supplies categories, editor picks,
 * the notification count and one-shot state events, while the activity-scoped MainViewModel shares
 * blocks, the chosen category and update flags. Taps on editor cards come back through the two
 * onClick overloads, which open comments, stickers or sharing, or an options sheet for delete,
 * ask-chat, block and report.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.CategoryAdapter
import com.dalnetro.gabchat.adapter.EditorPost
import com.dalnetro.gabchat.adapter.EditorThread
import com.dalnetro.gabchat.adapter.FragmentAdapter
import com.dalnetro.gabchat.adapter.PostAdapter
import com.dalnetro.gabchat.adapter.ThreadAdapter
import com.dalnetro.gabchat.base.BaseFragment
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.ui.comment.CommentActivity
import com.dalnetro.gabchat.ui.commentthread.CommentThreadActivity
import com.dalnetro.gabchat.ui.create.post.CreatePostActivity
import com.dalnetro.gabchat.ui.create.thread.CreateThreadActivity
import com.dalnetro.gabchat.ui.main.MainViewModel
import com.dalnetro.gabchat.ui.main.frag.timeline.post.latest.LatestFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.post.loved.LovedFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.post.mine.MineFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.post.nearby.NearbyFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.post.popular.PopularFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.latest.LatestThreadFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.loved.LovedThreadFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.mine.MineThreadFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.nearby.NearbyThreadFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.popular.PopularThreadFragment
import com.dalnetro.gabchat.ui.message.MessageActivity
import com.dalnetro.gabchat.ui.notification.NotificationActivity
import com.dalnetro.gabchat.ui.premium.PremiumActivity
import com.dalnetro.gabchat.ui.search.thread.SearchThreadActivity
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatActivity
import com.dalnetro.gabchat.ui.shopdetails.prangkodetails.PrangkoDetailsActivity
import com.dalnetro.gabchat.ui.shopdetails.stickerdetails.StickerDetailsActivity
import com.dalnetro.gabchat.utils.BottomSheetFactory
import com.dalnetro.gabchat.utils.OnTabSelectedListener
import com.dalnetro.gabchat.utils.WrapContentHeightViewPager
import com.dalnetro.gabchat.utils.createLinearLayoutManagerHorizontal
import com.dalnetro.gabchat.utils.dpToPx
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.selectorAssert
import com.dalnetro.gabchat.utils.showBlockAfterReportDialog
import com.dalnetro.gabchat.utils.showReportDialog
import com.dalnetro.gabchat.utils.showUpgradePremiumDialog
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks
import timber.log.Timber

/**
 * Passes TimelineViewModel to BaseFragment; the viewModel used throughout this class is of that
 * type.
 */
class TimelineFragment : BaseFragment<TimelineViewModel>(TimelineViewModel::class.java) {

    override fun getLayoutId(): Int = R.layout.timeline_fragment
    override fun getLayoutIdDark(): Int? = R.layout.timeline_fragment_dark

    /**
     * Injects only when the fragment has an activity and the application returns a component;
     * otherwise the call does nothing.
     */
    override fun onInject() {
        activity?.application?.let { app -> app.component()?.inject(this) }
    }


    /**
     * Assigned in onActivityCreated, so the result callbacks and observers below that touch it
     * depend on that method having run first.
     */
    private lateinit var mainViewModel: MainViewModel

    /**
     * Both pager adapters are kept so that building one side can call invalidate on the other;
     * each stays null until its side has been shown once.
     */
    private var viewPagerAdapterPost: FragmentAdapter? = null
    private var viewPagerAdapterThread: FragmentAdapter? = null

    /**
     * Assigned in onActivityCreated before the category observer is registered, because that
     * observer writes into it.
     */
    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * Editor-choice adapters start empty and are filled by the editorPost and editorThread
     * observers; each bound reference resolves to the onClick overload whose click type matches
     * that adapter.
     */
    private val editorPost = EditorPost(emptyList(), ::onClick)
    private val editorThread = EditorThread(emptyList(), ::onClick)

    /**
     * Position of the last selected collapsing tab: 0 means posts, any other value means threads.
     */
    internal var lastChoiceType = 0

    companion object {
        fun newInstance() = TimelineFragment()
    }

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. Results other than RESULT_OK, or with no data,
     * are ignored. Otherwise the returned Post goes to viewModel.update, updatedPost is set on the
     * shared model, and scroll tab 1 is selected.
     */
    internal val createPostResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            if (result.resultCode == Activity.RESULT_OK) {
                val intent : Intent? = result.data
                if (intent != null) {
                    mainViewModel.updatedPost = true
                    val value: Post = intent.getSerializableExtra("result") as Post
                    viewModel.update(value)
                    // Index 1 is the New tab in both pager adapters built below, so the same index
                    // works whichever side is showing.
                    val anim = requireView().findViewById(R.id.timeline_tab_scroll_view) as TabLayout
                    val tab: TabLayout.Tab? = anim.getTabAt(1)

                    tab?.select()
                }

            }
        }

    /**
     * Same flow as createPostResult, but for a returned Thread, setting isUpdatedThread on the
     * shared model instead of updatedPost.
     */
    internal val createThreadResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            if (result.resultCode == Activity.RESULT_OK) {
                val intent: Intent? = result.data
                if (intent != null) {
                    mainViewModel.isUpdatedThread = true
                    val value: Thread = intent.getSerializableExtra("result") as Thread
                    viewModel.update(value)
                    val anim = requireView().findViewById(R.id.timeline_tab_scroll_view) as TabLayout
                    val tab: TabLayout.Tab? = anim.getTabAt(1)

                    tab?.select()
                }

            }
        }


    /**
     * Order matters here: both feeds start loading first, then mainViewModel and categoryAdapter
     * are assigned before any observer or listener that reads them is registered.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.loadPost()
        viewModel.loadThread()




        // Taken from the activity's ViewModel store, so every fragment of the same activity gets
        // this one instance.
        mainViewModel =
            ViewModelProvider(requireActivity()).get(MainViewModel::class.java)


        // Every new block list from the shared model is forwarded to the timeline model.
        mainViewModel.block.observe(viewLifecycleOwner, { blocks ->
            viewModel.updateBlocks(blocks)
        })



        // Picking a category chip runs in a coroutine, switches the timeline model to that
        // category and stores the choice on the shared model.
        categoryAdapter = CategoryAdapter { item ->

            launch {
                Timber.i("Selected category ${item.name}")
                viewModel.changeCategory(item)
                mainViewModel.category = item
            }
        }


        // Builds the collapsing tabs and shows the post side at once, before any tab has been
        // tapped.
        createTab()


        requireView().findViewById<RecyclerView>(R.id.timeline_rec_category_collapsing).layoutManager =
            createLinearLayoutManagerHorizontal(
                requireContext()
            )
        requireView().findViewById<RecyclerView>(R.id.timeline_rec_category_collapsing).adapter = categoryAdapter

        requireView().findViewById<WrapContentHeightViewPager>(R.id.timeline_pager_editor_choice).clipToPadding = false
        requireView().findViewById<WrapContentHeightViewPager>(R.id.timeline_pager_editor_choice).setPadding(
            dpToPx(
                10,
                requireContext()
            ), 0, dpToPx(10, requireContext()), 0
        ) // for show other left and right editor choice peak out

        // Adds a 10dp gap between neighbouring editor cards, on top of the 10dp side padding set
        // above.
        requireView().findViewById<WrapContentHeightViewPager>(R.id.timeline_pager_editor_choice).pageMargin =
            dpToPx(10, requireContext())

        // Null lists are skipped; otherwise the chip row is replaced with the new categories.
        viewModel.category.observe(viewLifecycleOwner, { items ->
            if (items == null) return@observe

            categoryAdapter.updateList(items)
        })

        // Picks are appended to editorPost, then the pager's current adapter is notified and the
        // dot tabs are rebuilt so their count follows the page count. The pager only shows these
        // pages while editorPost is its adapter.
        viewModel.editorPost.observe(viewLifecycleOwner, { items ->
            Timber.i("Total Editor Post ${items.size}")
            if (items == null) return@observe

            editorPost.add(items)
            requireView().findViewById<WrapContentHeightViewPager>(R.id.timeline_pager_editor_choice).adapter?.notifyDataSetChanged()
            requireView().findViewById<TabLayout>(R.id.timeline_tab_editor_choice).setupWithViewPager(requireView().findViewById(R.id.timeline_pager_editor_choice))
        })



        // Mirrors the post branch; editorThread is filled even while the post adapter is shown, so
        // its pages are ready when the thread tab is chosen.
        viewModel.editorThread.observe(viewLifecycleOwner, { items ->
            Timber.i("Total Editor Thread ${items.size}")
            if (items == null) return@observe

            editorThread.add(items)
            requireView().findViewById<WrapContentHeightViewPager>(R.id.timeline_pager_editor_choice).adapter?.notifyDataSetChanged()
            requireView().findViewById<TabLayout>(R.id.timeline_tab_editor_choice).setupWithViewPager(requireView().findViewById(R.id.timeline_pager_editor_choice))
        })


        // Badge rule: 0 hides the badge, 1 to 99 shows the number, anything above shows 99+. For
        // example, 7 shows "7" and 150 shows "99+".
        viewModel.notificationCount().observe(viewLifecycleOwner, { badges ->
            if (badges != 0) {
                requireView().findViewById<TextView>(R.id.timeline_notification_badge).visibility = View.VISIBLE
                if (badges > 99) requireView().findViewById<TextView>(R.id.timeline_notification_badge).text = "99+"
                else requireView().findViewById<TextView>(R.id.timeline_notification_badge).text = badges.toString()
            } else {
                requireView().findViewById<TextView>(R.id.timeline_notification_badge).visibility = View.GONE
            }
        })

        // The corbind clicks call suspends while it listens for taps, so it runs inside launch and
        // keeps handling taps for as long as that coroutine lives.
        launch {
            requireView().findViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(R.id.timeline_button_add).clicks {
                // lastChoiceType 0 opens post creation, anything else opens thread creation. In
                // either case the screen opens only when the model's request check returns true.
                if (lastChoiceType == 0) {
                    if (viewModel.requestPost()) {
                        createPostResult.launch(Intent(context, CreatePostActivity::class.java))
                    }
                } else {
                    if (viewModel.requestThread()) {
                        createThreadResult.launch(Intent(context, CreateThreadActivity::class.java))
                    }
                }




            }
        }


        launch {

            // Same suspending click pattern as the add button; each tap opens the notification
            // screen.
            requireView().findViewById<ImageView>(R.id.timeline_button_notification).clicks {
                startActivity(Intent(context, NotificationActivity::class.java))
            }
        }


        // UpdateItem is left unconsumed for the New tabs, which observe the same events.
        viewModel.state.observe(viewLifecycleOwner) { event -> if (event.peekContent() !is TimelineState.UpdateItem) EventObserver<TimelineState> {
            // A new EventObserver is built for each emission and given that event directly, so
            // each non-UpdateItem state is dispatched through this when block.
            when (it) {
                is TimelineState.UpdateItem -> {}

                is TimelineState.ErrorSnackBar -> {
                    // Uses view? so that an error arriving after the view is gone is dropped
                    // rather than throwing.
                    view?.let { root ->
                        Snackbar.make(
                            root.findViewById(R.id.timeline_root),
                            it.message.toString(),
                            Snackbar.LENGTH_SHORT,
                        ).show()
                    }
                }
                TimelineState.ErrorDialog -> {
                    // ErrorDialog is shown through the offline snackbar helper, not as a dialog.
                    showSnackBarOffline(requireView())
                }
                is TimelineState.OpenChat -> {
                    // Opens the chat screen with the chat id under the chat_uid extra.
                    Intent(context, MessageActivity::class.java).also { intent ->
                        intent.putExtra("chat_uid", it.chatId)
                        startActivity(intent)
                    }


                }

                is TimelineState.OpenRequestChatPost -> {

                    // A current value of -1 skips the usage toast. Any other value is shown as
                    // slots used out of 4 for the day, and the request screen then opens either
                    // way.
                    if (it.current != -1) Toast.makeText(
                        requireActivity().applicationContext,
                        " Kamu telah menggunakan ${it.current} dari 4 slot Ask Chat untuk hari ini.",
                        Toast.LENGTH_SHORT
                    ).show()



                    // The request screen receives the request kind, POST here, and the whole post
                    // under content.
                    Intent(requireContext(), SendRequestChatActivity::class.java).also { intent ->


                        intent.putExtra("type", SendRequestChatActivity.Companion.TypeRequest.POST)
                        intent.putExtra("content", it.item)

                        startActivity(intent)
                    }



                }
                is TimelineState.OpenRequestChatThread -> {

                    // Same as the post case: -1 skips the usage toast, then the request screen
                    // opens with kind THREAD and the thread as content.
                    if (it.current != -1) Toast.makeText(
                        requireActivity().applicationContext,
                        " Kamu telah menggunakan ${it.current} dari 4 slot Ask Chat untuk hari ini.",
                        Toast.LENGTH_SHORT
                    ).show()




                    Intent(requireContext(), SendRequestChatActivity::class.java).also { intent ->


                        intent.putExtra("type", SendRequestChatActivity.Companion.TypeRequest.THREAD)
                        intent.putExtra("content", it.item)

                        startActivity(intent)
                    }


                }

                is TimelineState.LimitRequestChat -> {

                    // Upgrade prompt: the first callback dismisses it and opens the premium
                    // screen, the second only dismisses it.
                    requireContext().showUpgradePremiumDialog({ dialog ->
                        dialog.dismiss()
                        startActivity(Intent(requireContext(), PremiumActivity::class.java))
                    }, { dialog ->
                        dialog.dismiss()
                    })


                }
                is TimelineState.OpenBlockAfterReport -> {

                    // Only choice 1 blocks the reported author; any other choice just dismisses
                    // the dialog.
                    requireContext().showBlockAfterReportDialog { i: Int, dialog: MaterialDialog ->
                        dialog.dismiss()
                        when (i) {
                            1 -> {
                                // block
                                viewModel.block(it.author)
                            }

                        }

                    }


                }

            }
        }.onChanged(event) }




    }

    /**
     * Earlier listeners are cleared first so repeated calls do not stack handlers. The listener
     * swaps the shared editor pager between editorPost and editorThread, rebuilds the lower pager
     * for that side and loads that side's categories. Adding a listener does not report the tab
     * that is already selected, so the last four lines set up the post side directly.
     */
    private fun createTab() {
        requireView().findViewById<TabLayout>(R.id.timeline_tab_collapsing).clearOnTabSelectedListeners()
        requireView().findViewById<TabLayout>(R.id.timeline_tab_collapsing).addOnTabSelectedListener(object : OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                // Stored for the add button, which reads it to choose the creation screen.
                lastChoiceType = tab.position
                Timber.i("Selected tab: ${tab.position} title: ${tab.text}")

                if (tab.position == 0) {

                    requireView().findViewById<WrapContentHeightViewPager>(R.id.timeline_pager_editor_choice).adapter = editorPost
                    // setupWithViewPager is repeated after each adapter swap so that the dot tabs
                    // match the new adapter's pages.
                    requireView().findViewById<TabLayout>(R.id.timeline_tab_editor_choice).setupWithViewPager(requireView().findViewById(R.id.timeline_pager_editor_choice))
                    createViewPagerPost()
                    viewModel.loadPostCategory()
                } else {
                    requireView().findViewById<WrapContentHeightViewPager>(R.id.timeline_pager_editor_choice).adapter = editorThread
                    requireView().findViewById<TabLayout>(R.id.timeline_tab_editor_choice).setupWithViewPager(requireView().findViewById(R.id.timeline_pager_editor_choice))
                    createViewPagerThread()
                    viewModel.loadThreadCategory()
                }
            }
        })
        requireView().findViewById<WrapContentHeightViewPager>(R.id.timeline_pager_editor_choice).adapter = editorPost
        requireView().findViewById<TabLayout>(R.id.timeline_tab_editor_choice).setupWithViewPager(requireView().findViewById(R.id.timeline_pager_editor_choice))
        createViewPagerPost()
        viewModel.loadPostCategory()
    }

    /**
     * Index 1 is New in both pager adapters, so every rebuild opens on New.
     */
    private var defaultTabPosition = 1

    /**
     * Sets the post-side icons, then builds a new FragmentAdapter of five post lists on
     * childFragmentManager and attaches it to the lower pager.
     */
    private fun createViewPagerPost() {
        requireView().findViewById<ImageView>(R.id.timeline_button_icon).setImageResource(
            if (Application.isNightMode()) R.drawable.ic_gabut_dark
            else R.drawable.ic_gabut_blue
        )
        // This empty listener replaces the search-opening listener set by createViewPagerThread,
        // so the icon does nothing on the post side.
        requireView().findViewById<ImageView>(R.id.timeline_button_icon).setOnClickListener {
        }
        requireView().findViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(R.id.timeline_button_add).setImageResource(R.drawable.ic_add_post_blue)


        viewPagerAdapterPost = FragmentAdapter(childFragmentManager).apply {

            addFragment(PopularFragment.newInstance(), "Top")
            addFragment(LatestFragment.newInstance(), "New")
            addFragment(NearbyFragment.newInstance(), "Near")
            addFragment(LovedFragment.newInstance(), "Love")
            addFragment(MineFragment.newInstance(), "Mine")

        }.also {
            // The thread adapter is invalidated and the pager is cleared before the new adapter
            // goes in; the scroll tabs are then rebuilt from the new adapter's titles and the
            // default tab is selected.
            viewPagerAdapterThread?.invalidate()
            requireView().findViewById<ViewPager>(R.id.timeline_pager_scroll_view).adapter = null
            requireView().findViewById<ViewPager>(R.id.timeline_pager_scroll_view).adapter = it
            requireView().findViewById<TabLayout>(R.id.timeline_tab_scroll_view).setupWithViewPager(requireView().findViewById(R.id.timeline_pager_scroll_view))
            requireView().findViewById<TabLayout>(R.id.timeline_tab_scroll_view).getTabAt(defaultTabPosition)?.select()
        }
    }

    private fun createViewPagerThread() {

        // selectorAssert chooses between the dark and light search icons; on the thread side,
        // tapping the icon opens thread search.
        requireView().findViewById<ImageView>(R.id.timeline_button_icon).setImageResource(selectorAssert(R.drawable.ic_alpin_search_dark, R.drawable.ic_alpin_search))
        requireView().findViewById<ImageView>(R.id.timeline_button_icon).setOnClickListener {
            startActivity(Intent(context, SearchThreadActivity::class.java))
        }
        requireView().findViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(R.id.timeline_button_add).setImageResource(R.drawable.ic_add_thread_blue)
        viewPagerAdapterThread = FragmentAdapter(childFragmentManager).apply {
            addFragment(PopularThreadFragment.newInstance(), "Top")
            addFragment(LatestThreadFragment.newInstance(), "New")
            addFragment(NearbyThreadFragment.newInstance(), "Near")
            addFragment(LovedThreadFragment.newInstance(), "Love")
            addFragment(MineThreadFragment.newInstance(), "Mine")
        }.also {
            // Mirrors createViewPagerPost: the post adapter is invalidated and the pager is
            // cleared before the thread adapter is attached.
            viewPagerAdapterPost?.invalidate()
            requireView().findViewById<ViewPager>(R.id.timeline_pager_scroll_view).adapter = null
            requireView().findViewById<ViewPager>(R.id.timeline_pager_scroll_view).adapter = it
            requireView().findViewById<TabLayout>(R.id.timeline_tab_scroll_view).setupWithViewPager(requireView().findViewById(R.id.timeline_pager_scroll_view))
            requireView().findViewById<TabLayout>(R.id.timeline_tab_scroll_view).getTabAt(defaultTabPosition)?.select()

        }
    }

    /**
     * Handles taps on editor post cards. Each branch either starts an activity with the post id or
     * a sticker id, builds a share intent, opens an options sheet, or likes the post in a
     * coroutine.
     */
    private fun onClick(onClick: PostAdapter.Click) {

        when (onClick) {


            is PostAdapter.Click.OnShare -> {

                Intent().apply {
                    action = Intent.ACTION_SEND
                    val a = StringBuilder()
                    // The share text has labelled sender and recipient lines, then at most the
                    // first 31 characters of the message, then the store text. A 50-character
                    // message is cut to 31 characters; a 10-character message is kept whole.
                    a.append("Dari: ${onClick.item.from}")
                    a.appendLine()
                    a.append("Ke: ${onClick.item.to}")
                    a.appendLine()
                    a.append("Pesan: ${onClick.item.message.take(31)}")
                    a.append("Baca selengkapnya di https://play.google.com/store/apps/details?id=com.dalnetro.gabchat")

                    putExtra(Intent.EXTRA_TEXT, a.toString())
                    type = "text/plain"
                }.run {
                    // A chooser with a null title lets the user pick the app that receives the
                    // text.
                    startActivity(Intent.createChooser(this, null))
                }
            }
            is PostAdapter.Click.OnOptions -> {
                // verify
                if (viewModel.isMine(onClick.item)) {
                    // isMine picks the sheet: the user's own posts get the delete sheet, other
                    // posts get the ask-chat, block and report sheet.
                    showOptionsMine(onClick.item)
                } else {
                    showOptions(onClick.item)
                }


            }
            is PostAdapter.Click.OnComment -> {
                Intent(context, CommentActivity::class.java).also {
                    it.putExtra("post_id", onClick.item.id)
                    startActivity(it)
                }

            }
            is PostAdapter.Click.OnLike -> {
                launch {
                    viewModel.like(onClick.item)
                }
            }
            is PostAdapter.Click.OnPrangko -> {

                Intent(context, PrangkoDetailsActivity::class.java).also {
                    // Both the prangko screen and the sticker screen read their id from the
                    // STICKER_ITEM extra.
                    it.putExtra("STICKER_ITEM", onClick.item.prangkoId)
                    startActivity(it)
                }
            }
            is PostAdapter.Click.OnSticker -> {

                Intent(context, StickerDetailsActivity::class.java).also {
                    it.putExtra("STICKER_ITEM", onClick.item.stickerId)
                    startActivity(it)
                }
            }
        }
    }


    /**
     * Thread counterpart of the post handler. Sharing uses the title line plus at most 31
     * characters of the message, and comments open CommentThreadActivity with the thread id under
     * post_id.
     */
    private fun onClick(onClick: ThreadAdapter.Click) {

        when (onClick) {


            is ThreadAdapter.Click.OnShare -> {

                Intent().apply {
                    action = Intent.ACTION_SEND
                    val a = StringBuilder()
                    a.append(onClick.item.title)
                    a.appendLine()
                    a.append(onClick.item.message.take(31))
                    a.append("Baca selengkapnya di https://play.google.com/store/apps/details?id=com.dalnetro.gabchat")

                    putExtra(Intent.EXTRA_TEXT, a.toString())
                    type = "text/plain"
                }.run {
                    startActivity(Intent.createChooser(this, null))
                }
            }
            is ThreadAdapter.Click.OnOptions -> {

                // verify
                if (viewModel.isMine(onClick.item)) {
                    showOptionsMine(onClick.item)
                } else {
                    showOptions(onClick.item)
                }

            }
            is ThreadAdapter.Click.OnComment -> {

                Intent(context, CommentThreadActivity::class.java).also {
                    it.putExtra("post_id", onClick.item.id)
                    startActivity(it)
                }
            }
            is ThreadAdapter.Click.OnLike -> {
                launch {
                    viewModel.like(onClick.item)
                }

            }
            is ThreadAdapter.Click.OnPrangko -> {

                Intent(context, PrangkoDetailsActivity::class.java).also {
                    it.putExtra("STICKER_ITEM", onClick.item.prangkoId)
                    startActivity(it)
                }
            }

        }
    }

    /**
     * The selected index is ignored, so every option in this sheet dismisses it and then deletes
     * the post.
     */
    private fun showOptionsMine(item: Post) {

        BottomSheetFactory(requireContext()).showOptionsDialog { _: Int, dialog: MaterialDialog ->
            Timber.i("Delete post clicked!")

            dialog.dismiss()
            viewModel.deleteData(item)


        }.apply {
            cornerRadius(16F)
            cancelOnTouchOutside(true)
            cancelable(true)
        }.show()
    }

    /**
     * Same as the post version: any option dismisses the sheet and deletes the thread.
     */
    private fun showOptionsMine(item: Thread) {

        BottomSheetFactory(requireContext()).showOptionsDialog { _: Int, dialog: MaterialDialog ->
            Timber.i("Delete post clicked!")

            dialog.dismiss()
            viewModel.deleteData(item)
        }.apply {
            cornerRadius(16F)
            cancelOnTouchOutside(true)
            cancelable(true)
        }.show()

    }


    /**
     * Option 0 asks for a chat unless the post is silent, in which case a toast is shown instead.
     * Option 1 blocks the author. Option 2 closes this sheet and opens a report dialog, whose
     * chosen reason is sent with the post id and author. Other indices do nothing.
     */
    private fun showOptions(item: Post) {

        BottomSheetFactory(requireContext()).showOptionsOtherDialog { i, dialog ->
            when (i) {

                0 -> {
                    Timber.i("Ask chat clicked!")
                    dialog.dismiss()

                    if(!item.silent) launch {
                        viewModel.openRequestChat(item)
                    }
                    else Toast.makeText(context, "Can't Ask chat in silent", Toast.LENGTH_SHORT).show()
                }

                1 -> {
                    Timber.i("Block clicked!")
                    viewModel.block(item.author)
                    dialog.dismiss()
                }

                2 -> {
                    Timber.i("Report clicked!")
                    dialog.dismiss()

                    requireContext().showReportDialog { reason, dialog ->
                        viewModel.reportPost(
                            reason,
                            item.id,
                            item.author
                        )
                        dialog.dismiss()
                    }

                }
            }

        }.apply {
            // The sheet has rounded corners and can be dismissed with back or an outside tap.
            cornerRadius(16F)
            cancelOnTouchOutside(true)
            cancelable(true)
        }.show()
    }

    /**
     * Same choices as the post sheet, except that reports go through reportThread with the thread
     * id and author.
     */
    private fun showOptions(item: Thread) {

        BottomSheetFactory(requireContext()).showOptionsOtherDialog { i, dialog ->
            when (i) {

                0 -> {
                    Timber.i("Ask chat clicked!")
                    dialog.dismiss()
                    if(!item.silent) launch {
                        viewModel.openRequestChat(item)
                    }
                    else Toast.makeText(context, "Can't Ask chat in silent", Toast.LENGTH_SHORT).show()
                }

                1 -> {
                    Timber.i("Block clicked!")
                    viewModel.block(item.author)
                    dialog.dismiss()
                }

                2 -> {
                    Timber.i("Report clicked!")
                    dialog.dismiss()

                    // The report dialog opens only after the options sheet is dismissed, and it is
                    // closed once the report call has been made.
                    requireContext().showReportDialog { reason, dialog ->
                        viewModel.reportThread(
                            reason,
                            item.id,
                            item.author
                        )
                        dialog.dismiss()
                    }
                }


            }

        }.apply {
            cornerRadius(16F)
            cancelOnTouchOutside(true)
            cancelable(true)
        }.show()
    }

}
