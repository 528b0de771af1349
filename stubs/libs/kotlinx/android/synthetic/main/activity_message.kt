// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions) properties of layout activity_message on Activity: each finds the view with the id of its name.
package kotlinx.android.synthetic.main.activity_message

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.R

/**
 * Every access repeats findViewById; the plugin's generated code, read inside an Activity
 * subclass, caches each found view for that activity.
 */
val Activity.chat_toolbar get() = findViewById<Toolbar>(R.id.chat_toolbar)
val Activity.chat_rv get() = findViewById<RecyclerView>(R.id.chat_rv)
val Activity.chat_root get() = findViewById<View>(R.id.chat_root)
val Activity.keyboard_send get() = findViewById<View>(R.id.keyboard_send)
val Activity.keyboard_edit_text get() = findViewById<EditText>(R.id.keyboard_edit_text)
val Activity.keyboard_sticker get() = findViewById<ImageView>(R.id.keyboard_sticker)
val Activity.v_preview_pending_chat_body get() = findViewById<View>(R.id.v_preview_pending_chat_body)
val Activity.v_preview_pending_chat_close get() = findViewById<View>(R.id.v_preview_pending_chat_close)
val Activity.v_preview_pending_chat_image get() = findViewById<ImageView>(R.id.v_preview_pending_chat_image)
val Activity.v_preview_pending_chat_sticker get() = findViewById<ImageView>(R.id.v_preview_pending_chat_sticker)
val Activity.v_preview_pending_chat_content get() = findViewById<TextView>(R.id.v_preview_pending_chat_content)
val Activity.adView get() = findViewById<android.widget.FrameLayout>(R.id.adView)
