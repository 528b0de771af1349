// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions) properties of layout item_chat on View: each finds the view with the id of its name.
package kotlinx.android.synthetic.main.item_chat.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalnetro.gabchat.R

val View.item_chat_image_prangko get() = findViewById<ImageView>(R.id.item_chat_image_prangko)
val View.item_chat_profile get() = findViewById<ImageView>(R.id.item_chat_profile)
val View.item_chat_nickname get() = findViewById<TextView>(R.id.item_chat_nickname)
val View.item_chat_content get() = findViewById<TextView>(R.id.item_chat_content)
