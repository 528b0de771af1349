// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions) properties of layout activity_reply on Activity: each finds the view with the id of its name.
package kotlinx.android.synthetic.main.activity_reply

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalnetro.gabchat.R

/**
 * Each read calls findViewById anew; the plugin's generated code, used within an Activity
 * subclass, keeps found views in a per-activity cache instead.
 */
val Activity.reply_toolbar get() = findViewById<Toolbar>(R.id.reply_toolbar)
val Activity.keyboard_edit_text get() = findViewById<EditText>(R.id.keyboard_edit_text)
val Activity.reply_rec_view get() = findViewById<RecyclerView>(R.id.reply_rec_view)
val Activity.reply_comment_back get() = findViewById<View>(R.id.reply_comment_back)
val Activity.reply_root get() = findViewById<View>(R.id.reply_root)
val Activity.i_load_more get() = findViewById<TextView>(R.id.i_load_more)
val Activity.i_progress_load get() = findViewById<View>(R.id.i_progress_load)
val Activity.keyboard_sticker get() = findViewById<ImageView>(R.id.keyboard_sticker)
val Activity.reply_scroll get() = findViewById<NestedScrollView>(R.id.reply_scroll)
val Activity.reply_swipe get() = findViewById<SwipeRefreshLayout>(R.id.reply_swipe)
val Activity.keyboard_send get() = findViewById<View>(R.id.keyboard_send)
val Activity.v_preview_post_back get() = findViewById<View>(R.id.v_preview_post_back)
val Activity.v_preview_post_image get() = findViewById<ImageView>(R.id.v_preview_post_image)
val Activity.v_preview_post_content get() = findViewById<TextView>(R.id.v_preview_post_content)
