/*
 * Starts remote loads for a native ad and two more-apps banners. Each load creates a loader with a
 * callback bound to this controller, and the callbacks report to the view held here.
 */
package app.main;

import app.promo.model.AdAppsModel;
import app.promo.model.MoreAppsModel;
import app.remote.content.AdAppsLoader;
import app.remote.content.MoreAppsLoader;

public final class NativeAdController {

    /**
     * Each load method replaces its own field, so calling it again drops the reference to the
     * earlier loader.
     */
    public AdAppsLoader nativeAd;
    public MoreAppsLoader firstBanner;
    public MoreAppsLoader secondBanner;

    public final AdView view;

    /**
     * A null view is rejected by the Kotlin runtime check before anything is stored.
     */
    public NativeAdController(AdView view) {
        if (view == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        }

        this.view = view;

    }

    public final void loadNativeAd() {
        nativeAd = new AdAppsLoader(1583, new NativeAdCallback(this));
    }

    public final void loadFirstBanner() {
        // Both banner loads pass the same number; they differ only in their callback.
        firstBanner = new MoreAppsLoader(1581, new FirstBannerCallback(this));
    }

    public final void loadSecondBanner() {
        // The second banner's callback shows its result through showInterstitial rather than
        // showBanner.
        secondBanner = new MoreAppsLoader(1581, new SecondBannerCallback(this));
    }

    public interface AdView {
        void showNativeAd(AdAppsModel nativeAd);

        void showBanner(MoreAppsModel banner);

        void showInterstitial(MoreAppsModel ad);
    }
}
