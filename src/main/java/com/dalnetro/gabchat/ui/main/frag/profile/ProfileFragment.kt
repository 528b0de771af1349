/*
 * Renders the profile and settings screen from the view model's LiveData, picking a light or dark
 * layout. On activity creation it first wires every tap to an activity, a browser page or a
 * view-model action. It then maps the user, block count, silent and night mode data and one-shot
 * state events onto views, and finally loads the user and the block list. Premium status gates the
 * silent and night controls in two places: in bind, when a user arrives, and in the mode
 * observers, each time a mode value changes.
 */
package com.dalnetro.gabchat.ui.main.frag.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.base.BaseFragment
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.User
import com.dalnetro.gabchat.ui.block.BlockActivity
import com.dalnetro.gabchat.ui.browser.openBrowserLink
import com.dalnetro.gabchat.ui.coins.CoinsActivity
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.ui.premium.PremiumActivity
import com.dalnetro.gabchat.ui.shopmine.minesticker.MineStickerActivity
import com.dalnetro.gabchat.ui.shopmine.mineprangko.MinePrangkoActivity
import com.dalnetro.gabchat.ui.splash.SplashActivity
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.isPremium
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.showLogOut
import kotlinx.android.synthetic.main.profile_fragment.*
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Days
import ru.ldralighieri.corbind.view.clicks
import timber.log.Timber

class ProfileFragment : BaseFragment<ProfileViewModel>(ProfileViewModel::class.java) {

    companion object {
        /**
         * Takes no arguments, so the fragment relies on the view model rather than on arguments
         * for its data.
         */
        fun newInstance() = ProfileFragment()
    }

    override fun getLayoutIdDark(): Int? =
        R.layout.profile_fragment_dark
    override fun getLayoutId(): Int =
        R.layout.profile_fragment

    override fun onInject() {
        // Injection happens only when an activity and its application are attached and component
        // returns non-null; otherwise nothing is injected.
        activity?.application?.let {
            component(it)?.inject(this)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        createMenuEvent()
        createSettingsMenu()
        with(viewModel) {
            user.observe(viewLifecycleOwner) {
                // Null user emissions are ignored, so views keep their last bound values.
                it?.let { bind(it) }
            }
            // EventObserver delivers each state event to this block, which maps it to a snackbar,
            // a jump to the splash screen or a restart dialog.
            state.observe(viewLifecycleOwner, EventObserver {
                when (it) {
                    is ProfileState.Error -> Snackbar.make(profile_root, it.message, Snackbar.LENGTH_SHORT).show()
                    ProfileState.Splash -> {
                        val intent = Intent(requireContext(), SplashActivity::class.java)
                        // NEW_TASK with CLEAR_TASK removes the whole existing back stack, so the
                        // splash screen becomes the only activity and Back cannot return here.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                    }
                    // Neither an outside tap nor Back closes this dialog; only Restart does, and
                    // it finishes the host activity.
                    ProfileState.RequestRestart -> MaterialDialog(requireContext()).show {
                        cancelOnTouchOutside(false)
                        cancelable(false)
                        title(text = "Restart this app?")
                        message(text = "We need to restart the apps to apply the theme")
                        positiveButton(text = "Restart") { md ->
                            md.dismiss()
                            requireActivity().finish()
                        }
                    }
                }
            })
            blockCount.observe(viewLifecycleOwner) {
                // A count of 3 displays as "3 users".
                block_desc.text = "$it users"
            }
            silentMode.observe(viewLifecycleOwner) {
                // A free user sees the switch hidden with INVISIBLE, which keeps its layout space;
                // if silent mode arrives as true, it is forced back to false, and this observer
                // then runs again with false.
                if (user.value!!.isPremium()) {
                    silent_options.visibility = View.VISIBLE
                    silent_options.isChecked = it
                } else {
                    silent_options.visibility = View.INVISIBLE
                    if (it) viewModel.changeSilentMode(false)
                }
            }
            nightMode.observe(viewLifecycleOwner) {
                // Premium users get the live switch; others get an upgrade icon in its place.
                if (user.value!!.isPremium()) {
                    night_options.visibility = View.GONE
                    night_options_switch.visibility = View.VISIBLE
                    night_options_switch.isChecked = it
                } else {
                    night_options.visibility = View.VISIBLE
                    night_options_switch.visibility = View.GONE
                    night_options.setImageResource(R.drawable.ic_profile_update_premium_blue)
                }
            }
            // Both loads run one after the other inside a single coroutine, so the block list is
            // loaded only after loadUser returns.
            this@ProfileFragment.launch {
                loadUser()
                loadBlock()
            }
        }
    }

    private fun bind(user: User) {
        val strProfile = Media.downloadProfile(user.profileName)
        Glide.with(this@ProfileFragment).load(strProfile).into(profile_picture)
        // Days.daysBetween counts whole days only: from 1st 12:00 to a premiumValid of 11th 08:00
        // it gives 9, shown as "Premium Account\n9 Days".
        val isPremium = if (user.isPremium()) "Premium Account\n${Days.daysBetween(DateTime.now(), DateTime.parse(user.premiumValid)).days} Days"
        else "Free Account"
        val premiumText = if (user.isPremium()) "Already Premium"
        else "Upgrade Premium"
        profile_premium_text.text = premiumText
        profile_email.text = user.nicknameName
        profile_name.text = user.username
        profile_status_account.text = isPremium
        if (user.isPremium()) {
            night_options_switch.isEnabled = true
            night_options.visibility = View.GONE
            night_options_switch.visibility = View.VISIBLE
        } else {
            night_options_switch.isEnabled = false
            night_options_switch.visibility = View.GONE
            night_options.visibility = View.VISIBLE
            // Free users always have night mode forced off each time a user is bound.
            viewModel.changeNightMode(false, true)
        }
        // The switch's checked state comes from shared.nightMode, not from the nightMode LiveData.
        night_options_switch.isChecked = shared.nightMode
        profile_coins.text = user.coins.toString()
    }

    private fun createMenuEvent() {
        // Each clicks call suspends while it collects taps, so every view needs its own launch; in
        // one coroutine, only the first view would ever respond.
        launch {
            profile_top_up.clicks {
                startActivity(Intent(context, CoinsActivity::class.java))
            }
        }
        launch {
            profile_store.clicks {
                (activity as? MainActivity)?.moveStore()
            }
        }
        launch {
            profile_premium.clicks {
                startActivity(Intent(context, PremiumActivity::class.java))
            }
        }
        launch {
            profile_sticker_mine.clicks {
                startActivity(Intent(context, MineStickerActivity::class.java))
            }
        }
        launch {
            profile_prangko_mine.clicks {
                startActivity(Intent(context, MinePrangkoActivity::class.java))
            }
        }
    }

    private fun createSettingsMenu() {
        launch {
            block_root.clicks {
                startActivity(Intent(context, BlockActivity::class.java))
            }
        }
        launch {
            silent_root.clicks {
                if (viewModel.user.value!!.isPremium()) {
                    viewModel.changeSilentMode(null)
                } else {
                    // Non-premium users only see a short toast, posted through runOnUiThread.
                    requireActivity().runOnUiThread {
                        Toast.makeText(
                            requireActivity().applicationContext,
                            "Fitur ini hanya tersedia untuk user Premium.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
        launch {
            silent_options.clicks {
                // Taps from non-premium users are ignored without any message.
                if (viewModel.user.value!!.isPremium())
                    viewModel.changeSilentMode(null)
            }
        }
        launch {
            night_options_switch.clicks {
                viewModel.changeNightMode()
            }
        }
        launch {
            credits_root.clicks {
                openBrowserLink(requireContext(), "https://docs.example/page_privacy.html")
            }
        }
        launch {
            term_of_user_root.clicks {
                openBrowserLink(requireContext(), "https://docs.example/page_tos.html")
            }
        }
        launch {
            copyright_root.clicks {
                openBrowserLink(requireContext(), "https://docs.example/page_contact.html")
            }
        }
        launch {
            feedback_root.clicks {
                openBrowserLink(requireContext(), "https://docs.example/page_feedback.html")
            }
        }
        launch {
            logout_root.clicks {
                // The first callback runs on confirm and triggers logout; the second runs on
                // reject and only logs.
                showLogOut(requireContext(), {
                    viewModel.logOut()
                }, {
                    Timber.i("Reject to logout")
                })
            }
        }
    }
}
