// Device stand-in: the host's part of a phone, on Robolectric. It launches the app from its
// manifest's launcher activity, follows the activities and services the app starts, idles the
// main looper while the app's network and database work finishes, and takes typed commands,
// one a line, from standard input (see HELP below and README.md).
package gabchat.device

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

const val HELP = """commands:
  screen                      print the top activity or dialog: id, type and text of each visible view
  tap ID                      click the view with that id name
  type ID TEXT                replace the text of an input
  row LIST POS [ID]           click row POS of a list (or the view ID inside that row)
  menu ID                     choose an options-menu or bottom-navigation item by id name
  tab ID POS                  select tab POS of a TabLayout
  page ID POS                 show page POS of a ViewPager
  dialog TEXT                 click the button with that text in the showing dialog
  back                        press back
  wait [MS]                   let the app work (default 2000 ms)
  shot FILE.png               save a screenshot (needs -Drobolectric.graphicsMode=NATIVE)
  quit"""

/** Runs one app instance until standard input ends. */
@RunWith(RobolectricTestRunner::class)
class Device {
    private class Entry(val controller: ActivityController<out Activity>, val parent: Activity?, val intent: Intent?)
    private val stack = ArrayList<Entry>()
    private val services = HashMap<String, Service>()
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun run() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(launch, null)
        settle(3000)
        println("ready: ${top()?.javaClass?.simpleName}")
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> "); System.out.flush()
            val line = input.readLine() ?: break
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
        if (name == null) { println("(intent not handled here: ${intent.action} ${intent.data})"); return }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<out Activity>
        stack.lastOrNull()?.controller?.pause()?.stop()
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
        service.onStartCommand(intent, 0, services.size)
    }

    /** Idles the main looper and follows what the app started, for about [ms] milliseconds. */
    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            follow()
            Thread.sleep(25)
        }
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
        while (stack.isNotEmpty() && top()!!.isFinishing) {
            val entry = stack.removeAt(stack.size - 1)
            val finished = entry.controller.get()
            entry.controller.pause().stop().destroy()
            val below = top()
            if (below != null && entry.parent === below && entry.intent != null) {
                val shadow = shadowOf(finished)
                runCatching { shadowOf(below).receiveResult(entry.intent, shadow.resultCode, shadow.resultIntent) }
            }
            below?.let { stack.last().controller.restart().resume() }
            println("<- ${finished.javaClass.simpleName}" + (below?.let { " (now ${it.javaClass.simpleName})" } ?: " (app closed)"))
        }
    }

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun root(): View = dialog()?.window?.decorView ?: top()?.window?.decorView ?: error("no screen")

    private fun idOf(name: String): Int {
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        return if (id != 0) id else app.resources.getIdentifier(name, "id", "android").takeIf { it != 0 } ?: error("unknown id $name")
    }

    private fun find(name: String, from: View = root()): View {
        val id = idOf(name)
        return visible(from).firstOrNull { it.id == id } ?: from.findViewById(id) ?: error("no view $name on screen")
    }

    private fun visible(v: View): Sequence<View> = sequence {
        if (v.visibility != View.VISIBLE) return@sequence
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(visible(v.getChildAt(i)))
    }

    private fun command(line: String) {
        val parts = line.split(" ", limit = 4)
        val arg = { i: Int -> parts.getOrNull(i) ?: error("missing argument") }
        when (parts[0]) {
            "help" -> println(HELP)
            "screen" -> { print(root()); return }
            "tap" -> find(arg(1)).performClick()
            "type" -> (find(arg(1)) as TextView).text = line.split(" ", limit = 3).getOrElse(2) { "" }
            "row" -> {
                val list = find(arg(1)) as RecyclerView
                val pos = arg(2).toInt()
                list.scrollToPosition(pos); shadowOf(Looper.getMainLooper()).idle()
                val row = list.findViewHolderForAdapterPosition(pos)?.itemView ?: error("no row $pos")
                (if (parts.size > 3) find(parts[3], row) else row).performClick()
            }
            "menu" -> {
                val id = idOf(arg(1))
                val nav = visible(root()).filterIsInstance<BottomNavigationView>().firstOrNull { it.menu.findItem(id) != null }
                if (nav != null) nav.selectedItemId = id else shadowOf(top()!!).clickMenuItem(id)
            }
            "tab" -> (find(arg(1)) as TabLayout).let { it.getTabAt(arg(2).toInt())?.select() }
            "page" -> (find(arg(1)) as ViewPager).currentItem = arg(2).toInt()
            "dialog" -> {
                val text = line.substringAfter(' ')
                visible(root()).filterIsInstance<TextView>().firstOrNull { it.text.toString().equals(text, true) && it.isClickable }
                    ?.performClick() ?: error("no button '$text'")
            }
            "back" -> dialog()?.let { it.onBackPressed() } ?: top()?.onBackPressed()
            "wait" -> { settle(parts.getOrNull(1)?.toLong() ?: 2000); return }
            "shot" -> {
                val v = root()
                val bitmap = Bitmap.createBitmap(maxOf(v.width, 1), maxOf(v.height, 1), Bitmap.Config.ARGB_8888)
                v.draw(Canvas(bitmap))
                FileOutputStream(File(arg(1))).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("saved ${arg(1)}")
            }
            else -> println("error: unknown command '${parts[0]}' (help lists them)")
        }
        settle(1500)
    }

    private fun print(v: View) {
        println("== ${dialog()?.let { "dialog over " } ?: ""}${top()?.javaClass?.simpleName}")
        for (view in visible(v)) {
            val name = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val text = when (view) {
                is CompoundButton -> "${view.text} [${if (view.isChecked) "on" else "off"}]"
                is TextView -> view.text?.toString()?.replace("\n", " ")
                is RecyclerView -> "${view.adapter?.itemCount ?: 0} rows"
                else -> null
            }
            if (name == null && text.isNullOrEmpty()) continue
            println("  ${name ?: "-"} ${view.javaClass.simpleName}${if (text.isNullOrEmpty()) "" else ": $text"}")
        }
    }

    companion object {
        /** Start: the server replacement (unless one runs), the host setting, then the app. */
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("gabchat.host", System.getProperty("gabchat.host", "127.0.0.1"))
            gabchat.server.Server.start()
            val result = JUnitCore.runClasses(Device::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
