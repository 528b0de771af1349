// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions) properties of layout fragment_sticker_selected on Fragment: each finds the view with the id of its name.
package kotlinx.android.synthetic.main.fragment_sticker_selected

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.R
import kotlinx.android.synthetic.FragmentViews

val Fragment.sticker_selected_rv get() = FragmentViews.find<RecyclerView>(this, R.id.sticker_selected_rv)
