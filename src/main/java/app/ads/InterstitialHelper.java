package app.ads;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The screen's interstitial ad as the click handlers reach it: they show it first when it has
 * loaded.
 */
public final class InterstitialHelper {
    public final InterstitialAd interstitial;

    public InterstitialHelper(InterstitialAd interstitial) {
        this.interstitial = interstitial;
    }

    /**
     * Reports the wrapped ad's own loaded state; nothing here starts a load.
     */
    public boolean isLoaded() {
        return interstitial.isLoaded();
    }
}
