// Device stand-in: the host's part of a phone, on Robolectric. It launches the app from its
// manifest's launcher activity, follows the activities and services the app starts, idles the
// main looper while the app's network and database work finishes, and takes typed commands,
// one a line, from standard input (see HELP below and README.md).
package gabchat.device

import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dalnetro.gabchat.data.room.AppDatabase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import org.java_websocket.client.WebSocketClient
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

const val HELP = """commands:
  screen                      print the top activity or dialog: id, type and text of each visible view
  tap ID                      click the view with that id name (or tag)
  type ID TEXT                replace the text of an input
  row LIST POS [ID]           click row POS of a list (or the view ID inside that row)
  menu ID|TITLE               choose a bottom-navigation item (by id name or title) or an options-menu item
  tab ID POS                  select tab POS of a TabLayout
  page ID POS                 show page POS of a ViewPager
  dialog TEXT                 click the button with that text in the showing dialog (Allow/Deny a permission request)
  notification [POS]          list the shown notifications (newest first), or tap notification POS (sends its content intent)
  back                        press back
  wait [MS]                   let the app work for MS ms (each command already waits until the app's work is done)
  shot FILE.png               save a screenshot (native graphics: Linux x86-64, macOS, Windows)
  restart                     end the app's process as a phone does (its data stays) and start the app again
  quit"""

/** Runs one app instance until standard input ends. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a common phone's screen
class Device {
    private class Entry(val controller: ActivityController<out Activity>, val parent: Activity?, val intent: Intent?)
    private val stack = ArrayList<Entry>()
    private val services = HashMap<String, Service>()
    private val app get() = RuntimeEnvironment.getApplication()
    private var asked: ShadowActivity.PermissionsRequest? = null // the last permission request seen
    private var pending: ShadowActivity.PermissionsRequest? = null
    private var toast: CharSequence? = null
    private var shown: Dialog? = null
    private val posted = HashMap<String, Notification>() // the notifications seen, by tag and id
    private val nm get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val launch get() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    @Test
    fun run() {
        start(launch, null)
        settle(1000)
        println("ready: ${top()?.javaClass?.simpleName}")
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> "); System.out.flush()
            val line = input.readLine() ?: break
            if (System.getProperty("device.echo") != null) println(line)
            if (line.isBlank()) continue
            if (line.trim() == "quit") break
            try {
                command(line.trim())
            } catch (e: Throwable) {
                println("error: ${e.javaClass.simpleName}: ${e.message}")
            }
        }
    }

    private fun top(): Activity? = stack.lastOrNull()?.controller?.get()

    private fun start(intent: Intent, parent: Activity?) {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        @Suppress("UNCHECKED_CAST")
        val cls = name?.let { runCatching { Class.forName(it) as Class<out Activity> }.getOrNull() }
        // A permission request opens no screen here. It stays in pending until a 'dialog Allow' or
        // 'dialog Deny' command answers it, whereas Android shows its own permission activity over
        // the app.
        if (intent.action == "androidx.activity.result.contract.action.REQUEST_PERMISSIONS" || intent.action == "android.content.pm.action.REQUEST_PERMISSIONS") return // answered by 'dialog Allow'
        if (cls == null) { println("-> outside the app (browser or system): ${intent.action ?: ""} ${intent.data ?: name ?: ""}"); return }
        stack.lastOrNull()?.controller?.pause()?.stop()
        // Only FLAG_ACTIVITY_CLEAR_TASK changes the stack. Other intent flags and launch modes are
        // ignored, so each start builds a new activity and pushes it on top. On Android,
        // single-top or clear-top, for example, can reuse or remove instances.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.forEach { it.controller.destroy() }
            stack.clear()
        }
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack.add(Entry(controller, parent, intent))
        println("-> ${cls.simpleName}")
    }

    private fun startService(intent: Intent) {
        val name = intent.component?.className ?: return
        val service = services.getOrPut(name) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(name) as Class<out Service>, intent).create().get()
        }
        // The start id is the number of distinct services created so far, so repeated starts of
        // one service reuse the same id, and the flags are always 0. Android gives each start
        // request a new id.
        service.onStartCommand(intent, 0, services.size)
    }

    /** Idles the main looper (its clock keeping time) and follows what the app started, for at
     *  least [min] ms and until the app's network, database and image work is done (at most [max] ms). */
    private fun settle(min: Long, max: Long = 20000) {
        val start = System.currentTimeMillis()
        var quiet = 0
        while (System.currentTimeMillis() - start < max && (System.currentTimeMillis() - start < min || quiet < 8)) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(25))
            // Bounded, so that a screen that posts to itself without end doesn't stop the device.
            val looper = shadowOf(Looper.getMainLooper())
            for (i in 0 until 2000) if (looper.isIdle) break else looper.runOneTask()
            follow()
            quiet = if (busy()) 0 else quiet + 1
            Thread.sleep(25)
        }
    }

    /** Whether a thread runs the app's requests, queries or image loads (the long-lived sockets aside). */
    private fun busy() = Thread.getAllStackTraces().any { (t, stack) ->
        t !== Thread.currentThread() && t.state == Thread.State.RUNNABLE && "socket.io" !in t.name &&
            stack.none { ".ws." in it.className || "WebSocket" in it.className } &&
            stack.any { f -> listOf("okhttp3.", "retrofit2.", "com.bumptech.glide.", "androidx.room.", "com.dalnetro.").any { f.className.startsWith(it) } }
    }

    private fun follow() {
        val shadowApp = shadowOf(app)
        while (true) {
            val service = shadowApp.nextStartedService ?: break
            runCatching { startService(service) }.onFailure { println("(service ${service.component?.shortClassName}: ${it.message})") }
        }
        while (true) {
            val next = shadowApp.nextStartedActivity ?: break
            start(next, top())
        }
        for (entry in stack.filter { it.controller.get().isFinishing }.reversed()) {
            val wasTop = entry === stack.last()
            stack.remove(entry)
            val finished = entry.controller.get()
            (if (wasTop) entry.controller.pause().stop() else entry.controller).destroy()
            val below = top()
            if (wasTop && below != null) {
                val shadow = shadowOf(finished)
                if (entry.parent === below && entry.intent != null) runCatching { shadowOf(below).receiveResult(entry.intent, shadow.resultCode, shadow.resultIntent) }
                stack.last().controller.restart().resume()
            }
            println("<- ${finished.javaClass.simpleName}" + if (!wasTop) "" else below?.let { " (now ${it.javaClass.simpleName})" } ?: " (app closed)")
        }
        dialog()?.takeIf { it !== shown }?.let { d ->
            shown = d
            println("(dialog: ${visible(d.window!!.decorView).filterIsInstance<TextView>().map { it.text }.filter { it.isNotBlank() }.joinToString(" | ").ifEmpty { "shown" }})")
        }
        ShadowToast.getTextOfLatestToast()?.takeIf { it !== toast }?.let { toast = it; println("(toast: $it)") }
        val now = nm.activeNotifications.sortedBy { it.notification.`when` }.associate { "${it.tag}/${it.id}" to it.notification }
        now.filter { posted[it.key] !== it.value }.values.forEach { println("(notification: ${summary(it)})") }
        posted.filterKeys { it !in now }.values.forEach { println("(notification gone: ${summary(it)})") }
        posted.clear(); posted.putAll(now)
        top()?.let { shadowOf(it).lastRequestedPermission }?.takeIf { it !== asked }?.let {
            asked = it; pending = it
            println("(permission asked: ${it.requestedPermissions.joinToString { p -> p.substringAfterLast('.') }} - dialog Allow or dialog Deny)")
        }
    }

    /** Answers the pending permission request of the top activity, as the system's dialog does. */
    private fun answer(allow: Boolean) {
        val request = pending ?: error("no permission request")
        if (allow) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = IntArray(request.requestedPermissions.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        top()!!.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, result)
        pending = null
    }

    private fun summary(n: Notification) = listOfNotNull(n.extras.getCharSequence(Notification.EXTRA_TITLE), n.extras.getCharSequence(Notification.EXTRA_TEXT)).joinToString(" | ")

    /** Ends the app's process as a phone does: its activities, services, sockets and statics go, its
     *  data (preferences, database) and shown notifications stay; then the Application and the launcher activity start. */
    private fun restart() {
        dialog()?.dismiss(); shown = null; pending = null
        stack.reversed().forEach { (if (it === stack.last()) it.controller.pause().stop() else it.controller).destroy() }
        stack.clear()
        services.values.forEach { it.onDestroy() }
        services.clear()
        val shadowApp = shadowOf(app)
        while (shadowApp.nextStartedActivity != null || shadowApp.nextStartedService != null) continue
        // Android never calls Application.onTerminate on a real device when it ends a process.
        // Here it is called, and then onCreate runs again on the same Application object, where a
        // phone would create a new one.
        app.onTerminate()
        // onTerminate closes the socket.io socket; the push client's connection goes with the process.
        val target = Thread::class.java.getDeclaredField("target").apply { isAccessible = true }
        Thread.getAllStackTraces().keys.mapNotNull { target.get(it) as? WebSocketClient }.forEach { it.close() }
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        timber.log.Timber.uprootAll()
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        com.dalnetro.gabchat.Application.sharedPreferences = null
        com.dalnetro.gabchat.Application.BLOCKS = null
        println("(app process ended)")
        app.onCreate()
        start(launch, null)
    }

    /** The top activity's last shown dialog still showing: dialogs stack, closing one uncovers the one below. */
    private fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && activityOf(it.context) === top() }

    private tailrec fun activityOf(c: Context?): Activity? = if (c is Activity || c !is ContextWrapper) c as? Activity else activityOf(c.baseContext)

    private fun root(): View = dialog()?.window?.decorView ?: top()?.window?.decorView ?: error("no screen")

    private fun idOf(name: String): Int = app.resources.getIdentifier(name, "id", app.packageName).takeIf { it != 0 }
        ?: app.resources.getIdentifier(name, "id", "android").takeIf { it != 0 } ?: error("unknown id $name")

    /** The visible view with that id name, else the one with that tag (views built in code have no id name). */
    private fun find(name: String, from: View = root()): View =
        visible(from).firstOrNull { nameOf(it) == name } ?: from.findViewWithTag(name) ?: error("no view $name on screen")

    /** The id name of a resource id (generated view and menu ids have none). */
    private fun itemName(id: Int) = if (id ushr 24 == 0) null else runCatching { app.resources.getResourceEntryName(id) }.getOrNull()

    private fun nameOf(view: View): String? =
        itemName(view.id) ?: view.tag as? String

    private fun visible(v: View): Sequence<View> = sequence {
        if (v.visibility != View.VISIBLE) return@sequence
        yield(v)
        if (v is ViewGroup && v !is BottomNavigationView) for (i in 0 until v.childCount) {
            // A ViewPager holds the pages beside the shown one too: only the shown page is seen.
            val lp = v.getChildAt(i).layoutParams
            if (v is ViewPager && lp is ViewPager.LayoutParams && !lp.isDecor && pagePosition.getInt(lp) != v.currentItem) continue
            yieldAll(visible(v.getChildAt(i)))
        }
    }

    private fun command(line: String) {
        val parts = line.split(" ", limit = 4)
        val arg = { i: Int -> parts.getOrNull(i) ?: error("missing argument") }
        when (parts[0]) {
            "help" -> println(HELP)
            "screen" -> { print(root()); return }
            // As a touch: a view that takes no clicks passes it to the nearest parent that does.
            "tap" -> find(arg(1)).let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } ?: v }.performClick()
            "type" -> (find(arg(1)) as TextView).text = line.split(" ", limit = 3).getOrElse(2) { "" }
            "row" -> {
                val list = find(arg(1)) as RecyclerView
                val pos = arg(2).toInt()
                list.scrollToPosition(pos); settle(100, 100)
                val row = list.findViewHolderForAdapterPosition(pos)?.itemView ?: error("no row $pos")
                (if (parts.size > 3) find(parts[3], row) else row).performClick()
            }
            "menu" -> {
                val key = line.substringAfter(' ')
                val nav = visible(root()).filterIsInstance<BottomNavigationView>().firstOrNull()
                val item = nav?.menu?.let { m -> (0 until m.size()).map(m::getItem).firstOrNull { itemName(it.itemId) == key || it.title.toString().equals(key, true) } }
                if (item != null) nav.selectedItemId = item.itemId else shadowOf(top()!!).clickMenuItem(idOf(key))
            }
            "tab" -> (find(arg(1)) as TabLayout).let { it.getTabAt(arg(2).toInt())?.select() }
            "page" -> (find(arg(1)) as ViewPager).currentItem = arg(2).toInt()
            "dialog" -> {
                val text = line.substringAfter(' ')
                if (pending != null && text.lowercase() in listOf("allow", "deny")) answer(text.equals("allow", true))
                else visible(root()).filterIsInstance<TextView>().firstOrNull { it.text.toString().equals(text, true) && it.isClickable }
                    ?.performClick() ?: error("no button '$text'")
            }
            "notification" -> {
                val all = nm.activeNotifications.sortedByDescending { it.notification.`when` } // as the status bar lists them
                val pos = parts.getOrNull(1)?.toInt() ?: run { all.forEachIndexed { i, s -> println("  [$i] ${summary(s.notification)}") }; return }
                val s = all.getOrNull(pos) ?: error("no notification $pos")
                // As the system does on a tap: send its content intent, and cancel it if it cancels itself.
                (s.notification.contentIntent ?: error("notification $pos opens nothing")).send()
                if (s.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) nm.cancel(s.tag, s.id)
            }
            "restart" -> restart()
            "back" -> dialog()?.let { it.onBackPressed() } ?: top()?.onBackPressed()
            "wait" -> parts.getOrNull(1)?.toLong()?.let { settle(it, it) }
            "shot" -> {
                if (!ShadowView.useRealGraphics()) { println("error: no screenshot: Robolectric's native graphics don't run here (${System.getProperty("os.name")} ${System.getProperty("os.arch")})"); return }
                val v = root()
                val bitmap = Bitmap.createBitmap(maxOf(v.width, 1), maxOf(v.height, 1), Bitmap.Config.ARGB_8888)
                v.draw(Canvas(bitmap))
                FileOutputStream(File(arg(1))).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("saved ${arg(1)}")
            }
            else -> println("error: unknown command '${parts[0]}' (help lists them)")
        }
        settle(300)
    }

    private fun print(v: View) {
        println("== ${dialog()?.let { "dialog over " } ?: ""}${top()?.javaClass?.simpleName}")
        for (view in visible(v)) {
            (view.parent as? RecyclerView)?.let { println("  [row ${it.getChildAdapterPosition(view)}]") }
            val name = nameOf(view)
            val text = when (view) {
                is CompoundButton -> "${view.text} [${if (view.isChecked) "on" else "off"}]"
                is TextView -> (view.text?.takeIf { it.isNotEmpty() } ?: view.hint?.let { "($it)" })?.toString()?.replace("\n", " ")
                is RecyclerView -> "${view.adapter?.itemCount ?: 0} rows"
                is android.webkit.WebView -> view.url
                is BottomNavigationView -> (0 until view.menu.size()).map { view.menu.getItem(it) }
                    .joinToString { "${itemName(it.itemId)?.plus(" ") ?: ""}'${it.title}'${if (it.isChecked) " [on]" else ""}" }
                else -> null
            }
            if (text.isNullOrEmpty() && (name == null || !view.isClickable && view !is RecyclerView && view !is ViewPager && view !is TabLayout)) continue
            println("  ${name ?: "-"} ${view.javaClass.simpleName}${if (text.isNullOrEmpty()) "" else ": $text"}")
        }
    }

    companion object {
        private val pagePosition = ViewPager.LayoutParams::class.java.getDeclaredField("position").apply { isAccessible = true }

        /** Start: the server replacement (unless one runs), the host setting, then the app. */
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("gabchat.host", System.getProperty("gabchat.host", "127.0.0.1"))
            val os = System.getProperty("os.name").lowercase()
            val native = System.getProperty("os.arch") in listOf("amd64", "x86_64") || (os.startsWith("mac") && System.getProperty("os.arch") == "aarch64")
            if (native && System.getProperty("robolectric.graphicsMode") == null) System.setProperty("robolectric.graphicsMode", "NATIVE")
            gabchat.server.Server.start()
            val result = JUnitCore.runClasses(Device::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
