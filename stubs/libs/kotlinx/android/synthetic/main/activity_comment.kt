// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions) properties of layout activity_comment on Activity: each finds the view with the id of its name.
package kotlinx.android.synthetic.main.activity_comment

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalnetro.gabchat.R

val Activity.comment_toolbar get() = findViewById<Toolbar>(R.id.comment_toolbar)
val Activity.comment_rec_view get() = findViewById<RecyclerView>(R.id.comment_rec_view)
val Activity.comment_scroll get() = findViewById<NestedScrollView>(R.id.comment_scroll)
val Activity.comment_load_more get() = findViewById<View>(R.id.comment_load_more)
val Activity.comment_swipe get() = findViewById<SwipeRefreshLayout>(R.id.comment_swipe)
