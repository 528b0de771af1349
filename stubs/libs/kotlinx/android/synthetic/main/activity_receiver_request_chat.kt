// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions) properties of layout activity_receiver_request_chat on Activity: each finds the view with the id of its name.
package kotlinx.android.synthetic.main.activity_receiver_request_chat

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.dalnetro.gabchat.R

/**
 * Each read repeats findViewById, unlike the plugin's generated code inside an Activity subclass,
 * which caches found views per activity.
 */
val Activity.r_req_chat_toolbar get() = findViewById<Toolbar>(R.id.r_req_chat_toolbar)
val Activity.r_req_chat_progress get() = findViewById<View>(R.id.r_req_chat_progress)
val Activity.r_req_chat_reject get() = findViewById<View>(R.id.r_req_chat_reject)
val Activity.r_req_chat_accept get() = findViewById<View>(R.id.r_req_chat_accept)
val Activity.r_req_chat_root get() = findViewById<View>(R.id.r_req_chat_root)
val Activity.r_req_chat_content get() = findViewById<TextView>(R.id.r_req_chat_content)
val Activity.s_req_chat_preview get() = findViewById<TextView>(R.id.s_req_chat_preview)
val Activity.s_req_chat_preview_sticker get() = findViewById<ImageView>(R.id.s_req_chat_preview_sticker)
val Activity.r_req_chat_prangko get() = findViewById<ImageView>(R.id.r_req_chat_prangko)
val Activity.r_req_chat_nickname get() = findViewById<TextView>(R.id.r_req_chat_nickname)
val Activity.r_req_chat_time get() = findViewById<TextView>(R.id.r_req_chat_time)
val Activity.r_req_chat_sticker get() = findViewById<ImageView>(R.id.r_req_chat_sticker)
