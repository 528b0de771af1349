// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions) properties of layout activity_create_thread on Activity: each finds the view with the id of its name.
package kotlinx.android.synthetic.main.activity_create_thread

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.R

/**
 * Each read calls findViewById again, while the plugin's generated code, used inside an Activity
 * subclass, keeps found views in a per-activity cache.
 */
val Activity.create_thread_message get() = findViewById<EditText>(R.id.create_thread_message)
val Activity.create_thread_text_count get() = findViewById<TextView>(R.id.create_thread_text_count)
val Activity.create_thread_title_count get() = findViewById<TextView>(R.id.create_thread_title_count)
val Activity.create_thread_title get() = findViewById<EditText>(R.id.create_thread_title)
val Activity.create_thread_switch_silent get() = findViewById<CompoundButton>(R.id.create_thread_switch_silent)
val Activity.create_post_prangko get() = findViewById<ImageView>(R.id.create_post_prangko)
val Activity.create_thread_category get() = findViewById<RecyclerView>(R.id.create_thread_category)
val Activity.create_thread_help get() = findViewById<View>(R.id.create_thread_help)
val Activity.create_thread_layout_prangko get() = findViewById<View>(R.id.create_thread_layout_prangko)
val Activity.create_thread_button_close get() = findViewById<View>(R.id.create_thread_button_close)
val Activity.create_thread_send get() = findViewById<View>(R.id.create_thread_send)
val Activity.create_thread_root get() = findViewById<View>(R.id.create_thread_root)
val Activity.textView55 get() = findViewById<TextView>(R.id.textView55)
