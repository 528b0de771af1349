/*
 * Shows a promo pop-up that cannot be cancelled, built from the "pop_up" remote config JSON. It
 * picks the premium or free entry. Glide loads that entry's image into the custom view. Tapping
 * the view posts the entry's url on the returned LiveData, while the close button only dismisses.
 * Both paths set the Application's pop-up-dismissed flag to true. Every show call on one instance
 * returns the same LiveData object.
 */
package com.dalnetro.gabchat.utils

import android.content.Context
import android.widget.ImageButton
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.utils.livedata.Event
import timber.log.Timber

class PopInfoDialog(private val context: Context) {
    private var materialDialog: MaterialDialog? = null

    /**
     * Shared by all show calls on this instance; postValue lets a value be delivered from any
     * thread.
     */
    private val event: MutableLiveData<Event<String>> by lazy {
        MutableLiveData()
    }

    fun show(isPremium: Boolean): LiveData<Event<String>> {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val remoteConfig = firebaseRemoteConfig.getString("pop_up")
        // The result is dereferenced directly, so the config must parse to an object holding both
        // premium and free.
        val config = Gson().fromJson(remoteConfig, PopUpConfig::class.java)
        val data = if (isPremium) config.premium else config.free

        Timber.i("Load url ${data.url}")
        Timber.i("Load image ${data.image}")
        val dialog = MaterialDialog(context)
        // Night mode selects the dark variant of the same pop-up layout.
        val view = if (Application.isNightMode()) R.layout.view_pop_up_info_dark else R.layout.view_pop_up_info
        dialog.customView(viewRes = view, noVerticalPadding = true)
        val customView = dialog.getCustomView()
        Glide.with(customView)
            .load(data.image)
            .into(customView.findViewById<ImageView>(R.id.pop_image))
        // A tap anywhere on the content opens the offer: the url is wrapped in an Event for
        // observers, and then the dialog closes.
        customView.setOnClickListener {
            event.postValue(data.url.toEvent())
            dialog.dismiss()
            (dialog.context.applicationContext as Application).setPopUpDismiss(true)
        }
        customView.findViewById<ImageButton>(R.id.pop_button_close).setOnClickListener {
            dialog.dismiss()
            (dialog.context.applicationContext as Application).setPopUpDismiss(true)
        }
        // Back presses and outside taps are blocked, so the two listeners above are the only exits
        // this class offers, and each sets the dismissed flag.
        dialog.cancelOnTouchOutside(false)
        dialog.cancelable(false)
        dialog.show()
        materialDialog = dialog
        // Returned as soon as the dialog shows; a url arrives later, only if the user taps the
        // content.
        return event
    }
}
