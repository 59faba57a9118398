/*
 * Passes a loaded more-apps model to the controller's view as a banner, but only when the model
 * and its promoAds list are both non-null.
 */
package app.main;

import app.remote.content.MoreAppsLoader;
import app.promo.model.MoreAppsModel;

public final class FirstBannerCallback implements MoreAppsLoader.MoreAppsListener {

    @Override
    public void onLoaded(MoreAppsModel model) {

        if ((model != null ? model.promoAds : null) != null) {
            controller.view.showBanner(model);
        }
    }

    public final NativeAdController controller;

    public FirstBannerCallback(NativeAdController controller) {
        this.controller = controller;
    }
}
