/*
 * Shows a list of Thread items mixed with native ad slots in a RecyclerView, using whatever list
 * handling BaseAdapter supplies. Any item whose uid is "ADS" is a placeholder: getItemViewType
 * maps it to the native_template layout, onCreateViewHolder uses that layout id to build an
 * AdsHolder, and onBindViewHolder fills it with a random ad from the list given to addAds. All
 * other items get a Holder, which fills in text, the prangko image, counters and the like icon.
 * Holder sends each tap to the listener as a Click value. Night mode picks the dark row layout and
 * the dark icons.
 */
package com.dalnetro.gabchat.adapter

import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.base.BaseAdapter
import com.dalnetro.gabchat.base.BaseViewHolder
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.load
import com.dalnetro.gabchat.utils.pretty
import com.dalnetro.gabchat.utils.toInstant
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference
import kotlinx.android.synthetic.main.item_thread.view.*
import timber.log.Timber

/**
 * The listener is passed to every Holder built here, so all thread rows report taps to this one
 * callback.
 */
class ThreadAdapter(private val listener: (Click) -> Unit) :
    BaseAdapter<Thread, BaseViewHolder>() {

    /**
     * Starts empty and is replaced as a whole by addAds. This call does not notify the adapter, so
     * ad rows that are already bound keep their ad until they are bound again.
     */
    private var ads: List<NativeAd> = emptyList()

    fun addAds(list: List<NativeAd>) {
        ads = list
    }

    /**
     * All "ADS" placeholders share the same uid, so DiffUtil treats any two of them as the same
     * item. Other threads match on uid first, then fall back to id.
     */
    override fun areItemsTheSame(oldItem: Thread, newItem: Thread): Boolean {
        if (oldItem.uid == newItem.uid) return true
        return oldItem.id == newItem.id
    }

    /**
     * Ad placeholders always count as unchanged. For threads, a difference in any listed field
     * returns false and causes a rebind. Changes to fields outside this list, such as author or
     * prangkoId, do not trigger a rebind.
     */
    override fun areContentsTheSame(oldItem: Thread, newItem: Thread): Boolean {
        if (oldItem.uid == "ADS" &&
                newItem.uid == "ADS") {
            return true
        } else {
            return !(oldItem.isLike != newItem.isLike ||
                    oldItem.code != newItem.code ||
                    oldItem.createAt != newItem.createAt ||
                    oldItem.tag != newItem.tag ||
                    oldItem.prangkoImage != newItem.prangkoImage ||
                    oldItem.stickerImage != newItem.stickerImage ||
                    oldItem.message != newItem.message ||
                    oldItem.likeCount != newItem.likeCount ||
                    oldItem.replyCount != newItem.replyCount ||
                    oldItem.storyCount != newItem.storyCount ||
                    oldItem.title != newItem.title ||
                    oldItem.nicknameName != newItem.nicknameName)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The cast holds because getItemViewType gives "ADS" items the native_template type, and
        // onCreateViewHolder turns that type into an AdsHolder.
        if (get(position).uid == "ADS") {
            val nativeView = holder as AdsHolder
            // A new random ad is picked on every bind, so scrolling back can show a different ad
            // in the same slot. With no ads loaded, nothing is bound and the slot keeps whatever
            // content it had before.
            ads.randomOrNull()?.let {
                nativeView.bind(it)
            }
        } else {
            val thread: Thread = get(position)
            (holder as Holder).bind(thread)
        }
    }

    /**
     * viewType is itself a layout resource id from getItemViewType, so it is inflated directly
     * without a lookup.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent,false)
        return when (viewType) {
            R.layout.native_template -> {
                AdsHolder(view)
            }
            else -> {
                // Every thread row in this adapter is built with ellipsize set to true, so it gets
                // the truncated, fixed-height content style.
                Holder(listener, view, true)
            }
        }
    }

    /**
     * The "ADS" check comes first, so ad slots use one layout whether or not night mode is on.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            get(position).uid == "ADS" -> {
                return R.layout.native_template
            }
            Application.isNightMode() -> {
                R.layout.item_thread_dark
            }
            else -> {
                R.layout.item_thread
            }
        }
    }

    /**
     * Holder is built with a fixed layout mode, and bind is then called again each time the row is
     * recycled for another thread.
     */
    class Holder(
        private val listener: (Click) -> Unit,
        view: View,
        private val ellipsize: Boolean,
    ) : BaseViewHolder(view) {

        /**
         * Holds the thread from the latest bind. It is null before the first bind, and the click
         * handlers do nothing in that state.
         */
        private var item: Thread? = null
        /**
         * Supplies the current user's id so that bind can label the user's own threads.
         */
        private val sharedPreferences: ISharedPreference = SharedPreference(itemView.context)

        init {
            // When true, content is held at exactly four lines, aligned to the bottom and cut off
            // with an ellipsis, and the title is one line. When false, content can grow without
            // limit and the labels use marquee.
            if (ellipsize) {
                itemView.item_text_label.ellipsize = TextUtils.TruncateAt.END
                itemView.item_text_title.ellipsize = TextUtils.TruncateAt.END
                itemView.item_content.ellipsize = TextUtils.TruncateAt.END
                itemView.item_content.maxLines = 4
                itemView.item_content.minLines = 4
                itemView.item_content.gravity = Gravity.BOTTOM
                itemView.item_content.ellipsize = TextUtils.TruncateAt.END
                itemView.item_text_title.setSingleLine()
            } else {
                itemView.item_text_label.ellipsize = TextUtils.TruncateAt.MARQUEE
                itemView.item_text_title.ellipsize = TextUtils.TruncateAt.MARQUEE
                itemView.item_content.maxLines = Integer.MAX_VALUE
                itemView.item_content.minLines = 1
            }

            // The click listeners are set once, but each one reads item when the tap happens, so
            // after recycling it reports whichever thread is currently bound.
            itemView.item_button_like.setOnClickListener {
                item?.let { thread ->
                    listener(Click.OnLike(thread))
                }
            }
            itemView.item_button_message.setOnClickListener {
                item?.let { thread ->
                    listener(Click.OnComment(thread))
                }
            }
            itemView.item_content.setOnClickListener {
                item?.let { thread ->
                    listener(Click.OnComment(thread))
                }
            }
            itemView.item_button_option.setOnClickListener {
                item?.let { thread ->
                    listener(Click.OnOptions(thread))
                }
            }
            itemView.item_button_share.setOnClickListener {
                item?.let { thread ->
                    listener(Click.OnShare(thread))
                }
            }
            itemView.item_image_prangko.setOnClickListener {
                item?.let { thread ->
                    listener(Click.OnPrangko(thread))
                }
            }
        }

        /**
         * INVISIBLE hides the button but keeps its space, so the rest of the row does not shift.
         */
        fun hideOptions() {
            itemView.item_button_option.visibility = View.INVISIBLE
        }

        fun bind(item: Thread) {
            this.item = item

            itemView.item_text_label.text = item.tag
            // The image Uri is built by Media.downloadPrangko from the prangko id and image value,
            // then loaded into the view by the load extension.
            val imageUri: Uri = Media.downloadPrangko(item.prangkoId, item.prangkoImage)
            itemView.item_image_prangko.load(imageUri)
            itemView.item_content.text = item.message
            itemView.item_text_title.text = item.title


            // If the stored id equals the thread's author, the row shows "- You" instead of the
            // author's nickname.
            if (sharedPreferences.loadMongoId() == item.author) {
                itemView.item_text_identity.text = "- You"
            } else {
                itemView.item_text_identity.text = item.nicknameName
            }

            // This raw value is replaced by the formatted time that is set at the end of bind.
            itemView.item_text_time.text = item.createAt

            // A zero count shows the bare word; otherwise the number comes first. For example,
            // likeCount 3, storyCount 0 and replyCount 12 produce "3 Like | Story | 12 Reply".
            var likeStat = ""
            if (item.likeCount == 0) {
                likeStat += "Like"
            } else {
                likeStat += "${item.likeCount} Like"
            }
            likeStat += " | "
            if (item.storyCount == 0) {
                likeStat += "Story"
            } else {
                likeStat += "${item.storyCount} Story"
            }
            likeStat += " | "
            if (item.replyCount == 0) {
                likeStat += "Reply"
            } else {
                likeStat += "${item.replyCount} Reply"
            }

            itemView.item_text_like_comment.text = likeStat

            // The like icon is one of four drawables, chosen by whether the thread is liked and
            // whether night mode is on.
            if (item.isLike) {
                val imageRes = if (Application.isNightMode()) {
                    R.drawable.ic_alpin_pinned_click_dark
                } else {
                    R.drawable.ic_alpin_pinned_click
                }
                itemView.item_button_like.setImageResource(imageRes)
            } else {
                val imageRes = if (Application.isNightMode()) {
                    R.drawable.ic_alpin_pinned_dark
                } else {
                    R.drawable.ic_alpin_pinned
                }
                itemView.item_button_like.setImageResource(imageRes)
            }
            // createAt is parsed with toInstant and shown in the form produced by pretty.
            itemView.item_text_time.text = toInstant(item.createAt).pretty()
        }
    }

    /**
     * Each variant carries the thread that was tapped. OnComment is sent from both the message
     * button and the content text.
     */
    sealed class Click {
        class OnLike(val item: Thread): Click()
        class OnOptions(val item: Thread): Click()
        class OnComment(val item: Thread): Click()
        class OnShare(val item: Thread): Click()
        class OnPrangko(val item: Thread): Click()
    }

    /**
     * Each bind rebuilds the whole ad view inside the template container rather than reusing it.
     */
    class AdsHolder(view: View): BaseViewHolder(view) {

        fun bind(item: NativeAd) {
            // The FrameLayout with id my_template inside native_template acts as the container for
            // the ad view.
            val parentView = itemView.findViewById<FrameLayout>(R.id.my_template)

            // The view is inflated with no parent and the container is cleared before adding it,
            // so the container holds exactly one ad view after each bind.
            val myView = LayoutInflater.from(itemView.context).inflate(R.layout.ad_unified_thread, null)
            populateNativeAdView(item, myView as NativeAdView)
            parentView.removeAllViews()
            parentView.addView(myView)
        }

        /**
         * Each asset view is first registered on the NativeAdView so the ads SDK knows which view
         * shows which asset. Each view is then filled, or hidden when the ad has no value for it.
         */
        private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
            val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
            adView.mediaView = mediaView
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

            (adView.headlineView as TextView).text = nativeAd.headline
            // The media view is left empty if the ad has no media content.
            nativeAd.mediaContent?.let { adView.mediaView!!.setMediaContent(it) }

            // INVISIBLE keeps the layout space for missing text assets, so the ad's layout stays
            // the same size.
            if (nativeAd.body == null) {
                adView.bodyView!!.visibility = View.INVISIBLE
            } else {
                adView.bodyView!!.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                adView.callToActionView!!.visibility = View.INVISIBLE
            } else {
                adView.callToActionView!!.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd.callToAction
            }

            // A missing icon uses GONE instead, so the space it would take up collapses.
            if (nativeAd.icon == null) {
                adView.iconView!!.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(
                    nativeAd.icon!!.drawable
                )
                adView.iconView!!.visibility = View.VISIBLE
            }

            if (nativeAd.price == null) {
                adView.priceView!!.visibility = View.INVISIBLE
            } else {
                adView.priceView!!.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }

            if (nativeAd.store == null) {
                adView.storeView!!.visibility = View.INVISIBLE
            } else {
                adView.storeView!!.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }

            // starRating is a Double and is converted to Float for the RatingBar.
            if (nativeAd.starRating == null) {
                adView.starRatingView!!.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
                adView.starRatingView!!.visibility = View.VISIBLE
            }

            if (nativeAd.advertiser == null) {
                adView.advertiserView!!.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView!!.visibility = View.VISIBLE
            }

            // Assign native ad object to the native view.
            adView.setNativeAd(nativeAd)

            // Get the video controller for the ad.
            val vc = nativeAd.mediaContent?.videoController

            // Logs whether or not this ad has a video asset.
            if (vc != null && vc.hasVideoContent()) {
                // The callback only logs when the video ends and then passes control on to the
                // base implementation.
                vc.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
                    override fun onVideoEnd() {
                        Timber.i("Video content end")
                        super.onVideoEnd()
                    }
                })
            } else {
                Timber.i("There is no video content")
            }
        }
    }
}
