// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions) properties of layout shop_content_fragment on Fragment: each finds the view with the id of its name.
package kotlinx.android.synthetic.main.shop_content_fragment

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.R
import kotlinx.android.synthetic.FragmentViews

/**
 * Every access repeats the lookup through FragmentViews.find. Inside the fragment's own class, the
 * plugin's generated code caches found views and clears them in onDestroyView.
 */
val Fragment.sticker_rv_recommend get() = FragmentViews.find<RecyclerView>(this, R.id.sticker_rv_recommend)
val Fragment.sticker_rv_new get() = FragmentViews.find<RecyclerView>(this, R.id.sticker_rv_new)
val Fragment.sticker_rv_popular get() = FragmentViews.find<RecyclerView>(this, R.id.sticker_rv_popular)
val Fragment.sticker_coins_text get() = FragmentViews.find<TextView>(this, R.id.sticker_coins_text)
val Fragment.shop_image_promotion get() = FragmentViews.find<ImageView>(this, R.id.shop_image_promotion)
val Fragment.sticker_fragment_root get() = FragmentViews.find<View>(this, R.id.sticker_fragment_root)
val Fragment.sticker_see_new get() = FragmentViews.find<View>(this, R.id.sticker_see_new)
val Fragment.sticker_see_popular get() = FragmentViews.find<View>(this, R.id.sticker_see_popular)
val Fragment.sticker_see_recommend get() = FragmentViews.find<View>(this, R.id.sticker_see_recommend)
val Fragment.sticker_search_button get() = FragmentViews.find<View>(this, R.id.sticker_search_button)
val Fragment.sticker_coins_icon get() = FragmentViews.find<View>(this, R.id.sticker_coins_icon)
val Fragment.sticker_search_edit_text get() = FragmentViews.find<EditText>(this, R.id.sticker_search_edit_text)
