package app.ads.nativead;

import com.google.android.gms.ads.AdListener;

/**
 * Passes a successful native ad load on to the loader's listener.
 */
public final class NativeAdListener extends AdListener {
    public final NativeAdLoader loader;
    /**
     * A failed load is ignored, so the loader's listener only ever hears about ads that loaded.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLoaded() {
        // Forwards the callback to the loader's listener only when one is set; with no listener
        // the call is dropped.
        if (loader.getListener() != null){
            loader.getListener().onAdReady();
        }
    }

    public NativeAdListener(NativeAdLoader loader) {
        this.loader = loader;
    }
}
