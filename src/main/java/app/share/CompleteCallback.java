/*
 * Ad-load listener whose ready callback does nothing, so a loaded ad triggers no action.
 */
package app.share;

import app.ads.nativead.NativeAdLoader;

public final class CompleteCallback implements NativeAdLoader.AdLoadListener {
    @Override
    public void onAdReady() {
    }
}
