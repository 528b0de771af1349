// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions) properties of layout item_thread on View: each finds the view with the id of its name.
package kotlinx.android.synthetic.main.item_thread.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalnetro.gabchat.R

val View.item_text_label get() = findViewById<TextView>(R.id.item_text_label)
val View.item_text_title get() = findViewById<TextView>(R.id.item_text_title)
val View.item_content get() = findViewById<TextView>(R.id.item_content)
val View.item_button_like get() = findViewById<ImageView>(R.id.item_button_like)
val View.item_button_message get() = findViewById<View>(R.id.item_button_message)
val View.item_button_option get() = findViewById<View>(R.id.item_button_option)
val View.item_button_share get() = findViewById<View>(R.id.item_button_share)
val View.item_image_prangko get() = findViewById<ImageView>(R.id.item_image_prangko)
val View.item_text_identity get() = findViewById<TextView>(R.id.item_text_identity)
val View.item_text_time get() = findViewById<TextView>(R.id.item_text_time)
val View.item_text_like_comment get() = findViewById<TextView>(R.id.item_text_like_comment)
