package app.ads.nativead

import android.view.LayoutInflater
import com.telrania.babytotsie.R
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * Inflates the unified ad layout for a loaded ad and shows it in the loader's container.
 */
class UnifiedAdCallback(private val presenter: NativeAdLoader) : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
        // Keeps the loader's reference on the ad currently shown.
        presenter.nativeAd = unifiedNativeAd

        val container = presenter.container

        val adViewContainer = LayoutInflater.from(presenter.context).inflate(R.layout.ad_unified_main, null) as UnifiedNativeAdView

        presenter.populateAdView(unifiedNativeAd, adViewContainer)

        // Clearing first leaves exactly one ad view in the container, so a later ad replaces the
        // earlier one.
        container.removeAllViews()
        container.addView(adViewContainer)
    }

}
