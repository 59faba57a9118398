// Stand-in for Google Mobile Ads (an ad service that isn't served): a native ad loader that serves
// no ad. A request ends in no fill, unless a test has handed it an ad through fill().
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    private static UnifiedNativeAd pendingAd;

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener;
    private final AdListener adListener;

    AdLoader(Builder builder) {
        adLoadedListener = builder.adLoadedListener;
        adListener = builder.adListener;
    }

    /** Test hook: the next native ad request is answered with this ad. */
    public static void fill(UnifiedNativeAd ad) {
        pendingAd = ad;
    }

    public void loadAd(AdRequest request) {
        UnifiedNativeAd ad = pendingAd;
        pendingAd = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad == null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
                return;
            }
            if (adLoadedListener != null) {
                adLoadedListener.onUnifiedNativeAdLoaded(ad);
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public static final class Builder {
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener;
        AdListener adListener;

        /**
         * Both arguments are ignored here, while the real builder loads ads for this ad unit id.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            adLoadedListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
