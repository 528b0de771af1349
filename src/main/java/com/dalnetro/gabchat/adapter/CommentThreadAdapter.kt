/*
 * Shows a list of comment threads with native ad rows mixed in, where any item whose uid is "ADS"
 * is an ad slot and every other item is a comment. getItemViewType picks a layout from the
 * sticker, the message and night mode, and uses that layout id as the view type.
 * onCreateViewHolder inflates it and chooses AdsHolder or Holder, and onBindViewHolder binds the
 * row. The adapter shares three pieces of state across binds: the ad pool set by addAds, the end
 * flag set by isEmpty, and forceRefresh, which collects the ids of rows bound in the last
 * position. All user actions and load-more requests reach the caller through one listener as Click
 * values.
 */
package com.dalnetro.gabchat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.base.BaseAdapter
import com.dalnetro.gabchat.base.BaseViewHolder
import com.dalnetro.gabchat.data.model.CommentThread
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.load
import com.dalnetro.gabchat.utils.pretty
import com.dalnetro.gabchat.utils.selectorAssert
import com.dalnetro.gabchat.utils.toInstant
import timber.log.Timber

/**
 * The listener is handed to every comment Holder, and onLoad also calls it, so it receives every
 * Click subtype.
 */
class CommentThreadAdapter(
    private val listener: (Click) -> Unit
) : BaseAdapter<CommentThread, BaseViewHolder>() {
    /**
     * Passed to the last comment row as isEnd. When it is true, that row hides its bottom frame
     * instead of showing the dotted line.
     */
    private var isEmpty = false
    /**
     * Ids of items that were bound as the last row. areContentsTheSame reports them as changed.
     * Entries are never removed here, and the same id can be added more than once, which is
     * harmless because any() needs only one match.
     */
    private val forceRefresh = arrayListOf<String>()
    /**
     * Pool of loaded ads. Each ad row draws one at random every time it binds, so a rebound ad row
     * may show a different ad.
     */
    private var ads = listOf<NativeAd>()

    /**
     * Replaces the whole pool and rebinds every row, so ad rows already on screen draw from the
     * new list.
     */
    fun addAds(list: List<NativeAd>) {
        this.ads = list
        notifyDataSetChanged()
    }

    override fun areContentsTheSame(oldItem: CommentThread, newItem: CommentThread): Boolean {
        // The forced check comes first, so a row that was once last always counts as changed. That
        // lets it redraw its bottom line when it is no longer last.
        if (forceRefresh.any { it == oldItem.id || it == newItem.id }) return false

        // Any two ad slots compare equal whatever their other fields hold. Comment rows compare
        // only the fields drawn by Holder.bind.
        return if (oldItem.uid == "ADS" && newItem.uid == "ADS") {
            true
        } else {
            oldItem.uid == newItem.uid
                    && oldItem.message == newItem.message
                    && oldItem.nicknameName == newItem.nicknameName
                    && oldItem.stickerImage == newItem.stickerImage
                    && oldItem.createAt == newItem.createAt
                    && oldItem.profileName == newItem.profileName
                    && oldItem.replyCount == newItem.replyCount
        }
    }

    override fun areItemsTheSame(oldItem: CommentThread, newItem: CommentThread): Boolean {
        // Any two ad slots count as the same item even if their ids differ. Comment rows match by
        // id.
        return if (oldItem.uid == "ADS" && newItem.uid == "ADS") {
            true
        } else {
            oldItem.id == newItem.id
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // True only for the final position. For example, with 10 items only position 9 is last.
        val isLast = kotlin.run {
            if (position == items.size - 1) {
                true
            } else {
                false
            }
        }
        val item = get(position)

        // Recorded at bind time so later content checks treat this item as changed.
        if (isLast) forceRefresh.add(item.id)

        // The casts depend on getItemViewType giving item_reply_ads for the same item, which makes
        // onCreateViewHolder build an AdsHolder. When the pool is empty, randomOrNull returns null
        // and the ad row is not bound.
        if (item.uid == "ADS") {
            val adsHolder = holder as AdsHolder
            ads.randomOrNull()?.also { adsHolder.bind(it) }
        } else {
            (holder as Holder).bind(
                item = item,
                isLast = isLast,
                isEnd = this@CommentThreadAdapter.isEmpty
            )
        }
    }

    /**
     * Only the last row reads the flag, so only that position is asked to rebind.
     */
    fun isEmpty(isEmpty: Boolean) {
        this.isEmpty = isEmpty
        notifyItemChanged(items.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The view type is itself a layout id, so it can be inflated directly.
        val view = LayoutInflater.from(parent.context).inflate(
            viewType,
            parent,
            false
        )
        // Only the ad layout gets an AdsHolder. Every comment layout, light or dark, gets a
        // Holder.
        val holder = if (viewType == R.layout.item_reply_ads) {
            AdsHolder(view)
        } else {
            Holder(listener, view)
        }

        return holder
    }

    override fun getItemViewType(position: Int): Int {
        return kotlin.run {
            val item = get(position)
            // Order matters: the ad check comes before any content check. After it, a non-empty
            // sticker plus a non-empty message gives the text-and-sticker layout, and a sticker
            // alone gives the sticker layout. A message alone, or neither, gives the text layout.
            // Each case has a dark variant when Application.isNightMode() is true.
            if (item.uid == "ADS") {
                R.layout.item_reply_ads
            } else if (item.stickerImage != "" && item.message != "") {
                if (Application.isNightMode())
                    R.layout.item_reply_text_sticker_dark
                else
                    R.layout.item_reply_text_sticker
            } else if (item.stickerImage != "" && item.message == "") {
                if (Application.isNightMode())
                    R.layout.item_reply_sticker_dark
                else
                    R.layout.item_reply_sticker
            } else if (item.stickerImage == "" && item.message != "") {
                if (Application.isNightMode())
                    R.layout.item_reply_text_dark
                else
                    R.layout.item_reply_text
            } else {
                // A row with neither a sticker nor a message still uses the text layout, and
                // Holder.bind sets its content to the empty message.
                if (Application.isNightMode())
                    R.layout.item_reply_text_dark
                else
                    R.layout.item_reply_text
            }
        }
    }

    override fun onLoad() {
        // Load-more requests are forwarded to the same listener that receives clicks.
        listener(Click.OnLoadMore)
    }

    /**
     * Events sent to the listener: View when a comment row is tapped, Options from the option
     * button, OnSticker from a sticker image, and OnLoadMore from onLoad.
     */
    sealed class Click {
        object OnLoadMore : Click()
        class View(val item: CommentThread) : Click()
        class Options(val item: CommentThread) : Click()
        class OnSticker(val item: CommentThread) : Click()
    }

    class AdsHolder(view: View) : BaseViewHolder(view) {
        init {
            // Converts 20 dp to pixels, rounding to the nearest pixel. For example, density 2.75
            // gives 55 + 0.5 = 55.5, which becomes 55, and imageView2 is made 55 by 55.
            val px: Int = ((20 * itemView.context.resources.displayMetrics.density + 0.5f).toInt())
            val layoutParams = itemView.findViewById<ImageView>(R.id.imageView2).layoutParams
            if (layoutParams != null) {
                layoutParams.width = px
                layoutParams.height = px
                // The params are assigned back so the view picks up the new size.
                itemView.findViewById<ImageView>(R.id.imageView2).layoutParams = layoutParams
            }
        }

        fun bind(item: NativeAd) {
            val layout = itemView.findViewById<FrameLayout>(R.id.ad_frame)
            // A new ad view is inflated on every bind, and the frame is cleared before it is
            // added, so a reused holder never stacks two ads.
            val adView = LayoutInflater.from(itemView.context)
                .inflate(R.layout.ad_unified_thread, null) as NativeAdView
            populateNativeAdView(item, adView)

            layout.removeAllViews()
            layout.addView(adView)

            // Ad rows always show the solid bottom line, because the last-row dotted or hidden
            // variants only apply to comment rows.
            val frameBottom = itemView.findViewById<FrameLayout>(R.id.view)
            frameBottom.removeAllViews()
            frameBottom.addView(
                LayoutInflater.from(itemView.context)
                    .inflate(
                        selectorAssert(R.layout.bottom_line_dark, R.layout.bottom_line),
                        null,
                        false
                    )
            )
            frameBottom.visibility = View.VISIBLE
        }

        /**
         * Populates a [NativeAdView] object with data from a given
         * [NativeAd].
         *
         * @param nativeAd the object containing the ad's assets
         * @param adView the view to be populated
         */
        private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
            // Set the media view.
            adView.mediaView = adView.findViewById(R.id.ad_media)

            // Set other ad assets.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

            (adView.headlineView as TextView).text = nativeAd.headline
            // The media view is left empty if the ad has no media content, and no video
            // controller is read below then.
            nativeAd.mediaContent?.let { adView.mediaView!!.mediaContent = it }

            // Each optional asset follows the same pattern: when it is missing its view is hidden,
            // and otherwise it is filled and shown. INVISIBLE keeps the view's space in the
            // layout. The icon alone uses GONE, so a missing icon takes no space. The !! casts
            // require every asset id to exist in ad_unified_thread.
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

            if (nativeAd.icon == null) {
                adView.iconView!!.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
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

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd)

            // Get the video controller for the ad.
            val mediaContent = nativeAd.mediaContent
            // This is null when the ad has no media content, which then falls through to the "no
            // video" log.
            val vc = mediaContent?.videoController

            // Logs whether or not this ad has a video asset.
            if (vc != null && vc.hasVideoContent()) {
                // The callback only logs the end of playback and does not change the row.
                vc.videoLifecycleCallbacks =
                    object : VideoController.VideoLifecycleCallbacks() {
                        override fun onVideoEnd() {
                            Timber.i("Video content end")
                            super.onVideoEnd()
                        }
                    }
            } else {
                Timber.i("There is no video content")
            }
        }
    }

    /**
     * Binds one comment row. It remembers its current item so that listeners set once, or set on
     * an earlier bind, report the item shown now.
     */
    class Holder(
        private val listener: (Click) -> Unit,
        view: View
    ) : BaseViewHolder(view) {
        init {
            // The item is read when the tap happens, not when the listener is set. A rebound
            // holder therefore reports its new item, and a tap before the first bind does nothing.
            itemView.setOnClickListener {
                item?.also { listener(Click.View(item = it)) }
            }

            val px: Int = ((20 * itemView.context.resources.displayMetrics.density + 0.5f).toInt())
            val layoutParams = itemView.findViewById<ImageView>(R.id.imageView2).layoutParams
            if (layoutParams != null) {
                layoutParams.width = px
                layoutParams.height = px
                itemView.findViewById<ImageView>(R.id.imageView2).layoutParams = layoutParams
            }
        }

        /**
         * For example, replyCount 3 shows "-------- View 3 reply", and 0 or any negative count
         * shows "-------- Reply". The option listener is reset on each bind and reads the item at
         * click time.
         */
        private fun inflateReply() {
            if (item!!.replyCount > 0) {
                itemView.findViewById<TextView>(R.id.item_text_reply_count).text =
                    StringBuilder("-------- View ${item!!.replyCount} reply")
            } else {
                itemView.findViewById<TextView>(R.id.item_text_reply_count).text =
                    StringBuilder("-------- Reply")
            }

            itemView.findViewById<ImageButton>(R.id.item_button_option).setOnClickListener {
                listener(
                    Click.Options(
                        item = item!!
                    )
                )
            }
        }

        /**
         * Stays null until bind runs. The inflate helpers use !!, so they must only run after bind
         * has set it.
         */
        private var item: CommentThread? = null

        fun bind(item: CommentThread, isLast: Boolean, isEnd: Boolean) {
            // Must be set first, because every helper called below reads this field instead of the
            // parameter.
            this.item = item

            itemView.findViewById<TextView>(R.id.item_text_title).text = item.nicknameName
            itemView.findViewById<TextView>(R.id.item_text_time).text = item.createAt.toInstant().pretty()
            itemView.findViewById<TextView>(R.id.item_text_identity).visibility = View.VISIBLE
            // The identity label is cleared and made visible on every bind, so a reused view never
            // keeps old text.
            itemView.findViewById<TextView>(R.id.item_text_identity).text = StringBuilder("")

            // These branches mirror getItemViewType, so each helper finds its view ids in the
            // layout that was inflated. The last branch also covers an empty sticker with an empty
            // message, which shows an empty text.
            if (item.stickerImage != "" && item.message != "") {
                inflateTextSticker()
            } else if (item.stickerImage != "" && item.message == "") {
                inflateSticker()
            } else if (item.stickerImage == "") {
                inflateText()
            }

            inflateReply()

            // Not last: solid line. Last with isEnd true: the frame is emptied and made INVISIBLE,
            // keeping its space. Last with isEnd false: dotted line. The frame is always cleared
            // first because holders are reused.
            if (isLast) {
                if (isEnd) {
                    val frameBottom = itemView.findViewById<FrameLayout>(R.id.view)
                    frameBottom.removeAllViews()
                    frameBottom.visibility = View.INVISIBLE
                } else {
                    val frameBottom = itemView.findViewById<FrameLayout>(R.id.view)
                    frameBottom.removeAllViews()
                    frameBottom.addView(
                        LayoutInflater.from(itemView.context)
                            .inflate(
                                selectorAssert(R.layout.bottom_line_dot_dark, R.layout.bottom_line_dot),
                                null,
                                false
                            )
                    )
                    frameBottom.visibility = View.VISIBLE
                }
            } else {
                val frameBottom = itemView.findViewById<FrameLayout>(R.id.view)
                frameBottom.removeAllViews()
                frameBottom.addView(
                    LayoutInflater.from(itemView.context)
                        .inflate(
                            selectorAssert(R.layout.bottom_line_dark, R.layout.bottom_line),
                            null,
                            false
                        )
                )
                frameBottom.visibility = View.VISIBLE
            }
        }

        /**
         * Used only by the sticker-only layout. Tapping the sticker sends OnSticker with the item
         * current at tap time.
         */
        private fun inflateSticker() {
            itemView.findViewById<ImageView>(R.id.view_comment_sticker).load(
                Media.downloadSticker(item!!.stickerId, item!!.stickerImage)
            )

            itemView.findViewById<ImageView>(R.id.view_comment_sticker).setOnClickListener {
                item?.also { listener(Click.OnSticker(item = it)) }
            }
        }

        private fun inflateText() {
            itemView.findViewById<TextView>(R.id.view_text_content).text = item!!.message
        }

        /**
         * The text-and-sticker layout uses its own view ids, distinct from the sticker-only
         * layout, so this helper cannot share inflateSticker.
         */
        private fun inflateTextSticker() {
            itemView.findViewById<ImageView>(R.id.view_comment_sticker_sticker).load(
                Media.downloadSticker(item!!.stickerId, item!!.stickerImage)
            )
            itemView.findViewById<ImageView>(R.id.view_comment_sticker_sticker).setOnClickListener {
                item?.also { listener(Click.OnSticker(item = it)) }
            }
            itemView.findViewById<TextView>(R.id.view_comment_sticker_text_content).text = item!!.message
        }
    }
}
