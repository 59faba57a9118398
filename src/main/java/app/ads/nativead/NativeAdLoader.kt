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
import d.h.b.b.a.b.j
import d.h.b.b.a.c_2
import d.h.b.b.a.d_2
import d.h.b.b.a.k
import d.h.b.b.g.a.Ub

/**
 * Encapsulates logic needed to load native ads and populate a [LinearLayout].
 */
class NativeAdLoader(
    val context: Context,
    val container: LinearLayout,
    adUnit: String,
    var listener: AdLoadListener?) {

    val adLoader: c_2.a_2
    /**
     * Null until the callback delivers an ad, then replaced by each newer ad.
     */
    var nativeAd : j? = null

    interface AdLoadListener {
        fun onAdReady()
    }

    init {

        // All loader setup, the callback, options and cleaner, goes on this builder before it is
        // built below.
        adLoader = c_2.a_2(context, adUnit)
        adLoader.a(UnifiedAdCallback(this))
        val nativeAdOptionsBuilder = d.h.b.b.a.b.c_2.a_2()
        nativeAdOptionsBuilder.a(k(k.a_2(), null))
        adLoader.a(nativeAdOptionsBuilder.a())
        adLoader.a(PendingSaveCleaner(this))
        val builtLoader = adLoader.a()

        val facebookAdapterBundle = Bundle()
        // Extras for the adapter class passed to the request, with the icon set as not expandable.
        facebookAdapterBundle.putBoolean("expandable_icon", false)

        val adRequestBuilder = d_2.a_2()
        adRequestBuilder.a(FacebookAdapter::class.java, facebookAdapterBundle)

        // The request starts during construction, so the callback can run any time after the
        // constructor returns.
        builtLoader.a(adRequestBuilder.a())
    }

    fun populateAdView(nativeAd: j, adView: UnifiedNativeAdView) {

        // The ids must exist in the inflated layout with these view types, or the casts here
        // throw.
        adView.mediaView = adView.findViewById(R.id.ad_media) as MediaView
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd.d()
        // Missing text fields use INVISIBLE so they keep their space in the layout. Only the icon
        // uses GONE.
        if (nativeAd.b() == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.b()
        }

        if (nativeAd.c() == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.c()
        }

        // The icon is read through this cast, so an ad of any other class throws
        // ClassCastException.
        if ((nativeAd as Ub).c == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.c.b
            )
            adView.iconView.visibility = View.VISIBLE
        }

        if (nativeAd.e() == null) {
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.e()
        }

        if (nativeAd.g() == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.g()
        }

        if (nativeAd.f() == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.f()!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }

        if (nativeAd.a() == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.a()
            adView.advertiserView.visibility = View.VISIBLE
        }

        // The ad is bound last, after every asset view has been assigned and filled.
        adView.setNativeAd(nativeAd)
    }

}
