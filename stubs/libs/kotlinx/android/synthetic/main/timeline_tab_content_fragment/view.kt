// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions) properties of layout timeline_tab_content_fragment on View: each finds the view with the id of its name.
package kotlinx.android.synthetic.main.timeline_tab_content_fragment.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalnetro.gabchat.R

val View.timeline_content_rv get() = findViewById<RecyclerView>(R.id.timeline_content_rv)
val View.timeline_content_refresh get() = findViewById<SwipeRefreshLayout>(R.id.timeline_content_refresh)
val View.timeline_content_refresh_button get() = findViewById<View>(R.id.timeline_content_refresh_button)
val View.timeline_content_empty get() = findViewById<View>(R.id.timeline_content_empty)
val View.timeline_content_root get() = findViewById<View>(R.id.timeline_content_root)
