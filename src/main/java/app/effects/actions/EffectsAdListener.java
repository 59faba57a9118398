/*
 * Runs when an interstitial ad is dismissed: it requests the next ad, then resumes the step the
 * activity put off, chosen by the activity's current mode.
 */
package app.effects.actions;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.telrania.babytotsie.effects.EffectsActivity;

import app.view.ids.ViewIds;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class EffectsAdListener extends AdListener {
    public EffectsAdListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        InterstitialAd interstitialAd = EffectsActivity.getInterstitialAd(this.activity);
        AdRequest request = (new AdRequest.Builder()).build();

        // The same interstitial object is reloaded at once so that a fresh ad is ready the next
        // time it is shown.
        interstitialAd.loadAd(request);
        // Modes 1 to 3 load content by id; any other mode saves the composed image
        switch (EffectsActivity.getMode(this.activity)) {
            case 1:
                // The ids 294, 295 and 296 go to the presenter unchanged.
                EffectsActivity.getEffectsPresenter(this.activity).loadEffect(294);
                break;
            case 2:
                EffectsActivity.getEffectsPresenter(this.activity).loadEffect(295);
                break;
            case 3:
                EffectsActivity.getEffectsPresenter(this.activity).loadEffect(296);
                break;
            default:
                ((FrameLayout) this.activity.findCachedView(ViewIds.fl_save)).setDrawingCacheEnabled(true);
                EffectsPresenter presenter = EffectsActivity.getEffectsPresenter(this.activity);
                FrameLayout saveLayout = (FrameLayout) this.activity.findCachedView(ViewIds.fl_save);
                Bitmap bitmap = Bitmap.createBitmap(saveLayout.getDrawingCache());
                presenter.saveImage(bitmap, this.activity);
                ((FrameLayout) this.activity.findCachedView(ViewIds.fl_save)).setDrawingCacheEnabled(false);
        }

    }

    public final EffectsActivity activity;
}
