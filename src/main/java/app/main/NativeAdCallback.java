/*
 * Serves as the AdAppsLoader listener for a native ad request and keeps the controller that
 * created it.
 */
package app.main;

import app.remote.content.AdAppsLoader;

public final class NativeAdCallback implements AdAppsLoader.Listener {

    public final NativeAdController controller;

    public NativeAdCallback(NativeAdController controller) {
        this.controller = controller;
    }
}
