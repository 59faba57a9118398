/*
 * Handles the closing of the main screen's interstitial ad. It requests a new ad on the same
 * interstitial object, then sends the user on to the preview.
 */
package app.main;

import com.telrania.babytotsie.main.MainActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class MainAdListener extends AdListener {
    public final MainActivity activity;

    @Override
    public void onAdClosed() {
        InterstitialAd interstitialAd = MainActivity.getInterstitialAd(this.activity);
        // The next ad is requested before leaving, so a later show has a fresh ad to load from.
        AdRequest request = (new AdRequest.Builder()).build();
        interstitialAd.loadAd(request);
        MainActivity.openPreview(this.activity);
    }

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }
}
