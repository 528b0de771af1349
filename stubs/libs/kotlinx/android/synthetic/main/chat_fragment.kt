// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions) properties of layout chat_fragment on Fragment: each finds the view with the id of its name.
package kotlinx.android.synthetic.main.chat_fragment

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dalnetro.gabchat.R
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.FragmentViews

val Fragment.chat_toolbar get() = FragmentViews.find<Toolbar>(this, R.id.chat_toolbar)
val Fragment.chat_tab_layout get() = FragmentViews.find<TabLayout>(this, R.id.chat_tab_layout)
val Fragment.chat_view_pager get() = FragmentViews.find<ViewPager>(this, R.id.chat_view_pager)
