package app.effects.actions;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.telrania.babytotsie.effects.EffectsActivity;

import app.view.ids.ViewIds;

import d.h.b.b.a.b_2;
import d.h.b.b.a.d_2;
import d.h.b.b.a.i_2;

/**
 * Runs the pending action once the interstitial ad callback fires, then reloads the ad.
 */
public final class SaveRunnable extends b_2 {
    public SaveRunnable(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        i_2 interstitialAd = EffectsActivity.getInterstitialAd(this.activity);
        d_2 request = (new d_2.a_2()).a();

        // Requests a fresh interstitial before acting, so the next action has one ready.
        interstitialAd.a.a(request.a);
        // Modes 1 to 3 load content by id; any other mode saves the composed image
        switch (EffectsActivity.getMode(this.activity)) {
            case 1:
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
                // The drawing cache must be on before getDrawingCache, or it may return null.
                EffectsPresenter presenter = EffectsActivity.getEffectsPresenter(this.activity);
                FrameLayout saveLayout = (FrameLayout) this.activity.findCachedView(ViewIds.fl_save);
                // Copied so the bitmap survives the cache being turned off just below.
                Bitmap bitmap = Bitmap.createBitmap(saveLayout.getDrawingCache());
                presenter.saveImage(bitmap, this.activity);
                ((FrameLayout) this.activity.findCachedView(ViewIds.fl_save)).setDrawingCacheEnabled(false);
        }

    }

    public final EffectsActivity activity;
}
