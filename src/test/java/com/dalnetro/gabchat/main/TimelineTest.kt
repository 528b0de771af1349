/*
 * Robolectric tests of the timeline screen inside MainActivity. Posts are created first through
 * the app's own repositories, and the activity is launched only after that. The TimelineFragment
 * is then found in the activity's fragment manager. The `shown` helper drains the main looper and
 * returns the texts under one view, either in the fragment itself or in a child fragment picked by
 * class-name prefix. Loading is asynchronous, so each check polls with waitFor rather than
 * asserting once.
 */
package com.dalnetro.gabchat.main

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.ui.create.post.CreatePostViewModel
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineFragment
import com.dalnetro.gabchat.ui.notification.NotificationActivity
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.UUID

/** On a phone-sized screen, so the editor's choice card leaves room for the list below it. */
@Config(qualifiers = "w360dp-h740dp")
class TimelineTest : AppTest() {
    /** A post by the signed-in user in [category], through the app's repositories. */
    private fun newPost(message: String, category: String): Post = runBlocking {
        // A fresh view model is built on every call only to reach its shop and post repositories.
        // runBlocking turns the suspend calls into a plain return, so the Post is complete when
        // the helper returns.
        val vm = CreatePostViewModel(app)
        // Takes the signed-in user's first owned pack, loads that pack's details, and uses its
        // first item as the post's prangko. first() throws if either list is empty.
        val prangko = vm.shopRepository.prangkoDetails(vm.shopRepository.prangkoUser().first().stickerId).items.first()
        // A random UUID gives each post its own uid. The category argument is prefixed with
        // "Semua, ", so "Curhat" is passed as "Semua, Curhat".
        vm.postRepository.createPost(UUID.randomUUID().toString(), "Dari aku", "Untukmu", false, message, prangko.id, "", "", "Semua, $category")
    }

    /**
     * Written as an extension so requireView and childFragmentManager are called on the fragment
     * directly.
     */
    private fun TimelineFragment.shown(id: Int, tab: String? = null): List<String> {
        // Idling the main looper for 20 ms runs posted tasks and any delayed ones due within that
        // window. This lets adapter and view updates land before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // With a tab prefix, the first child fragment whose simple class name starts with it wins.
        // "Latest" would match both LatestFragment and LatestThreadFragment, whichever is listed
        // first.
        val root = if (tab == null) requireView() else childFragmentManager.fragments.first { it.javaClass.simpleName.startsWith(tab) }.requireView()
        return root.findViewById<View>(id).texts()
    }

    @Test
    fun timelineShowsEditorChoiceFiltersByChipAndSwitchesToThreads() {
        signUp()
        // The creator also likes the post. `also` keeps the returned Post while liking it. The
        // newAccount() suffix makes each message unique, so contains checks cannot match posts
        // from other tests.
        val liked = newPost("A post that two people like ${newAccount()}", "Curhat").also { runBlocking { CreatePostViewModel(app).postRepository.changeLike(it.id) } }
        val other = newPost("A post about love ${newAccount()}", "Cinta")
        // Signing up again makes a second account the current user, so the next like comes from a
        // different account than the first.
        signUp()
        runBlocking { CreatePostViewModel(app).postRepository.changeLike(liked.id) }
        val main = launch(MainActivity::class.java).get()
        val timeline = main.supportFragmentManager.fragments.first { it is TimelineFragment } as TimelineFragment
        // The New list must show the other post before the editor's choice check begins.
        waitFor("newest post in New") { timeline.shown(R.id.timeline_content_rv, "Latest").contains(other.message) }
        waitFor("editor's choice") { timeline.shown(R.id.timeline_pager_editor_choice).contains(liked.message) }
        // The post nobody liked must stay out of the editor's choice card.
        assertFalse(timeline.shown(R.id.timeline_pager_editor_choice).contains(other.message))

        // Only attached chip views are searched, so the Curhat chip has to be laid out on this
        // screen size.
        val chips = timeline.requireView().findViewById<RecyclerView>(R.id.timeline_rec_category_collapsing)
        (0 until chips.childCount).map(chips::getChildAt).first { it.texts().contains("Curhat") }.performClick()
        // After the chip filter, the Curhat post remains and the Cinta post is gone.
        waitFor("only Curhat in New") { timeline.shown(R.id.timeline_content_rv, "Latest").let { it.contains(liked.message) && !it.contains(other.message) } }

        timeline.requireView().findViewById<View>(R.id.timeline_button_notification).performClick()
        assertEquals(NotificationActivity::class.java.name, nextStarted().component!!.className)

        // Tab index 1 switches the timeline to threads.
        timeline.requireView().findViewById<TabLayout>(R.id.timeline_tab_collapsing).getTabAt(1)!!.select()
        waitFor("thread tabs") { timeline.childFragmentManager.fragments.any { it.javaClass.simpleName == "LatestThreadFragment" } }
        // Exact class-name equality is used here, unlike the prefix match in `shown`, so
        // LatestThreadFragment is not counted as the post list.
        assertTrue(timeline.childFragmentManager.fragments.none { it.javaClass.simpleName == "LatestFragment" && it.isResumed })
    }

    /** On a tall screen, so that both new posts fit below the editor's choice card. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun aLongPostShowsItsFirst120CharactersAsWrittenAndTimesAreIndonesian() {
        signUp()
        // padEnd only adds characters, so this message is exactly 120 characters long as long as
        // its prefix is shorter than that.
        val exact = "Tepat seratus dua puluh huruf ${newAccount()} ".padEnd(120, 'x')
        val long = "<b>Tebal</b> & miring ${newAccount()} ".padEnd(200, 'y')
        newPost(exact, "Curhat")
        newPost(long, "Curhat")
        val main = launch(MainActivity::class.java).get()
        val timeline = main.supportFragmentManager.fragments.first { it is TimelineFragment } as TimelineFragment
        // Only a cut message gets "...", and its text shows as written, not as markup.
        waitFor("the 120-character post whole") { timeline.shown(R.id.timeline_content_rv, "Latest").contains(exact) }
        // The expected row text is the first 120 characters plus "...", 123 characters in all.
        // Because the message begins with an HTML bold tag, it only matches if the tag is shown as
        // literal text.
        waitFor("the long post cut") { timeline.shown(R.id.timeline_content_rv, "Latest").any { it.startsWith(long.take(120) + "...") } }
        // Each row's text is checked for ending in one of the two Indonesian relative-time
        // phrases.
        assertTrue(timeline.shown(R.id.timeline_content_rv, "Latest").any { it.endsWith("yang lalu") || it.endsWith("dari sekarang") })
    }
}
