// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions) properties of layout view_text_item on View: each finds the view with the id of its name.
package kotlinx.android.synthetic.main.view_text_item.view

import android.view.View
import android.widget.TextView
import com.dalnetro.gabchat.R

val View.search_item_content get() = findViewById<TextView>(R.id.search_item_content)
val View.search_item_image get() = findViewById<View>(R.id.search_item_image)
