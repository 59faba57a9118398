/*
 * Hides the activity's splash image once a native ad reports it is ready; INVISIBLE keeps the
 * image's space in the layout, unlike GONE.
 */
package app.view.ids;

import android.view.View;

import com.telrania.babytotsie.PreviewActivity;

import app.ads.nativead.NativeAdLoader;

public class HideViewListener implements NativeAdLoader.AdLoadListener {
    public final PreviewActivity activity;

    public HideViewListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdReady() {
        activity.splashImage.setVisibility(View.INVISIBLE);
    }
}
