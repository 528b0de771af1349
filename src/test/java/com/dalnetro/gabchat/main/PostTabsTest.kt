package com.dalnetro.gabchat.main

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.ui.create.post.CreatePostViewModel
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.UUID

/** On a tall screen, so several post cards are laid out at once. */
@Config(qualifiers = "w360dp-h1600dp")
class PostTabsTest : AppTest() {
    private fun newPost(message: String): Post = runBlocking {
        val vm = CreatePostViewModel(app)
        val prangko = vm.shopRepository.prangkoDetails(vm.shopRepository.prangkoUser().first().stickerId).items.first()
        vm.postRepository.createPost(UUID.randomUUID().toString(), "Dari aku", "Untukmu", false, message, prangko.id, "", "", "Semua, Curhat")
    }

    /** The card showing [message] in the tab [tab], or null. */
    private fun TimelineFragment.card(tab: String, message: String): View? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val rv = childFragmentManager.fragments.first { it.javaClass.simpleName.startsWith(tab) }.requireView().findViewById<RecyclerView>(R.id.timeline_content_rv)
        return (0 until rv.childCount).map(rv::getChildAt).firstOrNull { it.texts().contains(message) }
    }

    private fun dialogView(id: Int): View = (ShadowDialog.getLatestDialog() as MaterialDialog).let { it.view.findViewById<View>(id) ?: it.getCustomView().findViewById(id) }

    @Test
    fun likeReportBlockAndDeleteFromTheTabs() {
        signUp()
        val theirs = newPost("Someone else's post ${newAccount()}")
        signUp()
        val mine = newPost("My own post ${newAccount()}")
        val main = launch(MainActivity::class.java).get()
        val timeline = main.supportFragmentManager.fragments.first { it is TimelineFragment } as TimelineFragment
        waitFor("both posts in New") { timeline.card("Latest", theirs.message) != null && timeline.card("Latest", mine.message) != null }

        timeline.card("Latest", theirs.message)!!.findViewById<View>(R.id.item_button_like).performClick()
        timeline.requireView().findViewById<TabLayout>(R.id.timeline_tab_scroll_view).getTabAt(3)!!.select()
        waitFor("liked post in Love (from the server)") { timeline.card("Loved", theirs.message) != null }
        timeline.requireView().findViewById<TabLayout>(R.id.timeline_tab_scroll_view).getTabAt(1)!!.select()

        timeline.card("Latest", mine.message)!!.findViewById<View>(R.id.item_button_option).performClick()
        dialogView(R.id.bv_options_delete).performClick()
        waitFor("own post deleted") { timeline.card("Latest", mine.message) == null }

        timeline.card("Latest", theirs.message)!!.findViewById<View>(R.id.item_button_option).performClick()
        dialogView(R.id.bv_options_report).performClick()
        dialogView(R.id.report_spam).performClick()
        waitFor("block offer") { runCatching { dialogView(R.id.report_and_block) }.isSuccess }
        dialogView(R.id.report_and_block).performClick()
        waitFor("author blocked, post hidden") { timeline.card("Latest", theirs.message) == null }
    }
}
