// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions) properties of layout profile_fragment on Fragment: each finds the view with the id of its name.
package kotlinx.android.synthetic.main.profile_fragment

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dalnetro.gabchat.R
import kotlinx.android.synthetic.FragmentViews

/**
 * Each read looks the view up again through FragmentViews.find. Inside the fragment's own class,
 * the plugin's generated code caches found views per fragment and clears that cache in
 * onDestroyView.
 */
val Fragment.profile_root get() = FragmentViews.find<View>(this, R.id.profile_root)
val Fragment.block_desc get() = FragmentViews.find<TextView>(this, R.id.block_desc)
val Fragment.silent_options get() = FragmentViews.find<CompoundButton>(this, R.id.silent_options)
val Fragment.night_options get() = FragmentViews.find<ImageView>(this, R.id.night_options)
val Fragment.night_options_switch get() = FragmentViews.find<CompoundButton>(this, R.id.night_options_switch)
val Fragment.profile_picture get() = FragmentViews.find<ImageView>(this, R.id.profile_picture)
val Fragment.profile_premium_text get() = FragmentViews.find<TextView>(this, R.id.profile_premium_text)
val Fragment.profile_email get() = FragmentViews.find<TextView>(this, R.id.profile_email)
val Fragment.profile_name get() = FragmentViews.find<TextView>(this, R.id.profile_name)
val Fragment.profile_status_account get() = FragmentViews.find<TextView>(this, R.id.profile_status_account)
val Fragment.profile_coins get() = FragmentViews.find<TextView>(this, R.id.profile_coins)
val Fragment.profile_top_up get() = FragmentViews.find<View>(this, R.id.profile_top_up)
val Fragment.profile_store get() = FragmentViews.find<View>(this, R.id.profile_store)
val Fragment.profile_premium get() = FragmentViews.find<View>(this, R.id.profile_premium)
val Fragment.profile_sticker_mine get() = FragmentViews.find<View>(this, R.id.profile_sticker_mine)
val Fragment.profile_prangko_mine get() = FragmentViews.find<View>(this, R.id.profile_prangko_mine)
val Fragment.block_root get() = FragmentViews.find<View>(this, R.id.block_root)
val Fragment.silent_root get() = FragmentViews.find<View>(this, R.id.silent_root)
val Fragment.credits_root get() = FragmentViews.find<View>(this, R.id.credits_root)
val Fragment.term_of_user_root get() = FragmentViews.find<View>(this, R.id.term_of_user_root)
val Fragment.copyright_root get() = FragmentViews.find<View>(this, R.id.copyright_root)
val Fragment.feedback_root get() = FragmentViews.find<View>(this, R.id.feedback_root)
val Fragment.logout_root get() = FragmentViews.find<View>(this, R.id.logout_root)
