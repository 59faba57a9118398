/*
 * Loads one native ad as soon as the object is built, then shows it in the given container. The
 * init block configures an AdLoader builder with the ad callback, video-capable native options and
 * an ad listener, builds it, and sends a request that carries extras for the mediation adapter.
 * When an ad arrives, UnifiedAdCallback stores it in nativeAd, inflates the ad layout, and calls
 * populateAdView to bind it. It then replaces whatever the container held. Because of this order,
 * the container and context must be usable before the constructor runs.
 */
package app.ads.nativead

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.telrania.babytotsie.R
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * Encapsulates logic needed to load native ads and populate a [LinearLayout].
 */
class NativeAdLoader(
    val context: Context,
    val container: LinearLayout,
    adUnit: String,
    var listener: AdLoadListener?) {

    /**
     * Holds the builder, not the built loader. The init block configures it in place and then
     * builds a separate loader from it.
     */
    val adLoader: AdLoader.Builder
    /**
     * Null until UnifiedAdCallback receives an ad. After that it holds the most recently delivered
     * ad.
     */
    var nativeAd : UnifiedNativeAd? = null

    interface AdLoadListener {
        fun onAdReady()
    }

    init {

        // The request starts inside init, so creating a NativeAdLoader immediately triggers a
        // network load.
        adLoader = AdLoader.Builder(context, adUnit)
        adLoader.forUnifiedNativeAd(UnifiedAdCallback(this))
        val nativeAdOptionsBuilder = NativeAdOptions.Builder()
        nativeAdOptionsBuilder.setVideoOptions(VideoOptions.Builder().build())
        adLoader.withNativeAdOptions(nativeAdOptionsBuilder.build())
        adLoader.withAdListener(NativeAdListener(this))
        // build() runs only after every option is set. Options added to the builder afterwards
        // would not reach this loader.
        val builtLoader = adLoader.build()

        // These extras are attached under the FacebookAdapter class, so they affect only requests
        // that mediation routes through that adapter.
        val facebookAdapterBundle = Bundle()
        facebookAdapterBundle.putBoolean("expandable_icon", false)

        val adRequestBuilder = AdRequest.Builder()
        adRequestBuilder.addNetworkExtrasBundle(FacebookAdapter::class.java, facebookAdapterBundle)

        builtLoader.loadAd(adRequestBuilder.build())
    }

    /**
     * Assumes adView contains children with the ad_* ids. The lookups come first so the SDK knows
     * which view shows each asset before any content is set.
     */
    fun populateAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {

        // The cast fails if the ad_media child is not a MediaView.
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd.headline
        // Optional text assets that are missing are made INVISIBLE rather than GONE, so they keep
        // their space and the layout does not shift.
        if (nativeAd.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        // The icon uses GONE, unlike the other assets, so a missing icon frees its space in the
        // layout.
        if (nativeAd.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon.drawable
            )
            adView.iconView.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }

        // starRating is a Double, and RatingBar needs a Float. For example, 4.5 becomes a rating
        // of 4.5f.
        if (nativeAd.starRating == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }

        // This call comes last, after every asset view has been assigned and filled, so the ad is
        // registered against the finished view.
        adView.setNativeAd(nativeAd)
    }

}
