// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions) properties of layout item_notification on View: each finds the view with the id of its name.
package kotlinx.android.synthetic.main.item_notification.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalnetro.gabchat.R

val View.item_notification_root get() = findViewById<View>(R.id.item_notification_root)
val View.item_notification_image get() = findViewById<ImageView>(R.id.item_notification_image)
val View.item_notification_title get() = findViewById<TextView>(R.id.item_notification_title)
val View.item_notification_content get() = findViewById<TextView>(R.id.item_notification_content)
val View.item_notification_time get() = findViewById<TextView>(R.id.item_notification_time)
