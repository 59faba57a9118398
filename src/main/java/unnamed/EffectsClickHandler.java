/*
 * Routes taps on the effects screen to actions on the host EffectsActivity, picked by the index
 * given at construction. Cases 2, 3 and 4 set the host's overlay type to 1, 2 or 3 and move the
 * shared touch listener between the main and bokeh image views. They then need a network
 * connection, and either show a loaded interstitial or ask the effects presenter to load an
 * effect. Case 6 reads that overlay type back to decide which overlay to clear, so it depends on
 * which of cases 2 to 4 ran last. Cases 0 and 7 swap the alpha panel and its toggle button.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telrania.babytotsie.R;
import com.telrania.babytotsie.effects.EffectsActivity;

import jp.co.cyberagent.android.gpuimage.GPUImage;

// One listener class serves several buttons; index picks the action.
public final class EffectsClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 to 7 are handled, and any other value throws on click.
     */
    public final int index;
    /**
     * Cast to EffectsActivity in every case; another type fails with ClassCastException at tap
     * time.
     */
    public final Object host;

    public EffectsClickHandler(int index, Object host) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // Hides the alpha panel and shows the toggle that reopens it; case 7 does the
                // reverse.
                LinearLayout ll_alpha = (LinearLayout) ((EffectsActivity) this.host).findCachedViewById(R.id.ll_alpha);
                // The alpha panel and its toggle button are swapped.
                ll_alpha.setVisibility(View.GONE);
                EffectsActivity.getAlphaButton((EffectsActivity) this.host).setVisibility(View.VISIBLE);
                break;
            case 1:
                LinearLayout ll_effects = (LinearLayout) ((EffectsActivity) this.host).findCachedViewById(R.id.ll_effects);
                EffectsActivity.selectTab((EffectsActivity) this.host, ll_effects);
                // Records option 1, then resetPanels runs before the tool layouts are shown again.
                EffectsActivity.setCurrentOption((EffectsActivity) this.host, 1);
                EffectsActivity.resetPanels((EffectsActivity) this.host);
                // The filter and effects tools appear only when the host has a bitmap; with none
                // loaded, this case only switches the tab and resets panels.
                if (EffectsActivity.getBitmap((EffectsActivity) this.host) != null) {
                    EffectsActivity.getFilterToolsLayout((EffectsActivity) this.host).setVisibility(View.VISIBLE);
                    EffectsActivity.getEffectsToolsLayout((EffectsActivity) this.host).setVisibility(View.VISIBLE);
                    GPUImage imageProcessor = EffectsActivity.getImageProcessor((EffectsActivity) this.host);
                    // A null image processor is skipped, so the tools can be shown without the
                    // processor getting the bitmap.
                    if (imageProcessor != null) {
                        imageProcessor.setImage(EffectsActivity.getBitmap((EffectsActivity) this.host));
                    }
                }
                break;
            case 2:
                LinearLayout ll_border = (LinearLayout) ((EffectsActivity) this.host).findCachedViewById(R.id.ll_border);
                EffectsActivity.selectTab((EffectsActivity) this.host, ll_border);
                EffectsActivity.setCurrentOption((EffectsActivity) this.host, 2);
                // Overlay type 1 makes the main image take touches and the bokeh image drop them;
                // case 6 later treats type 1 as the border overlay.
                EffectsActivity.setOverlayType((EffectsActivity) this.host, 1);
                ((ImageView) ((EffectsActivity) this.host).findCachedViewById(R.id.image_main_bitmap)).setOnTouchListener(EffectsActivity.getTouchListener((EffectsActivity) this.host));
                ((ImageView) ((EffectsActivity) this.host).findCachedViewById(R.id.image_bokeh_bitmap)).setOnTouchListener(null);
                EffectsActivity.resetPanels((EffectsActivity) this.host);
                // Without a network only a toast is shown; with one, a loaded interstitial is
                // shown instead of loading effect 294, so the effect is loaded here only when no
                // ad is ready.
                if (EffectsActivity.getNetworkHelper((EffectsActivity) this.host).isNetworkAvailable((EffectsActivity) this.host)) {
                    if (EffectsActivity.getInterstitialHelper((EffectsActivity) this.host).isLoaded()) {
                        EffectsActivity.getInterstitialHelper((EffectsActivity) this.host).interstitial.show();
                    } else {
                        EffectsActivity.getEffectsPresenter((EffectsActivity) this.host).loadEffect(294);
                    }
                } else {
                    ((EffectsActivity) this.host).showToast("No Internet Connection");
                }
                break;
            case 3:
                LinearLayout ll_bokeh = (LinearLayout) ((EffectsActivity) this.host).findCachedViewById(R.id.ll_bokeh);
                EffectsActivity.selectTab((EffectsActivity) this.host, ll_bokeh);
                EffectsActivity.setCurrentOption((EffectsActivity) this.host, 3);
                // Types 2 and 3 both hand touches to the bokeh image view, not the main one.
                EffectsActivity.setOverlayType((EffectsActivity) this.host, 2);
                ((ImageView) ((EffectsActivity) this.host).findCachedViewById(R.id.image_main_bitmap)).setOnTouchListener(null);
                ((ImageView) ((EffectsActivity) this.host).findCachedViewById(R.id.image_bokeh_bitmap)).setOnTouchListener(EffectsActivity.getTouchListener((EffectsActivity) this.host));
                EffectsActivity.resetPanels((EffectsActivity) this.host);
                if (EffectsActivity.getNetworkHelper((EffectsActivity) this.host).isNetworkAvailable((EffectsActivity) this.host)) {
                    if (EffectsActivity.getInterstitialHelper((EffectsActivity) this.host).isLoaded()) {
                        EffectsActivity.getInterstitialHelper((EffectsActivity) this.host).interstitial.show();
                    } else {
                        // Same network and interstitial gate as case 2, but requests effect 295.
                        EffectsActivity.getEffectsPresenter((EffectsActivity) this.host).loadEffect(295);
                    }
                } else {
                    ((EffectsActivity) this.host).showToast("No Internet Connection");
                }
                break;
            case 4:
                LinearLayout ll_space = (LinearLayout) ((EffectsActivity) this.host).findCachedViewById(R.id.ll_space);
                EffectsActivity.selectTab((EffectsActivity) this.host, ll_space);
                EffectsActivity.setCurrentOption((EffectsActivity) this.host, 4);
                // Same listener routing as case 3, with overlay type 3.
                EffectsActivity.setOverlayType((EffectsActivity) this.host, 3);
                ((ImageView) ((EffectsActivity) this.host).findCachedViewById(R.id.image_main_bitmap)).setOnTouchListener(null);
                ((ImageView) ((EffectsActivity) this.host).findCachedViewById(R.id.image_bokeh_bitmap)).setOnTouchListener(EffectsActivity.getTouchListener((EffectsActivity) this.host));
                EffectsActivity.resetPanels((EffectsActivity) this.host);
                if (EffectsActivity.getNetworkHelper((EffectsActivity) this.host).isNetworkAvailable((EffectsActivity) this.host)) {
                    if (EffectsActivity.getInterstitialHelper((EffectsActivity) this.host).isLoaded()) {
                        EffectsActivity.getInterstitialHelper((EffectsActivity) this.host).interstitial.show();
                    } else {
                        // Requests effect 296 when online and no interstitial is loaded.
                        EffectsActivity.getEffectsPresenter((EffectsActivity) this.host).loadEffect(296);
                    }
                } else {
                    ((EffectsActivity) this.host).showToast("No Internet Connection");
                }
                break;
            case 5:
                FrameLayout flBorders = (FrameLayout) ((EffectsActivity) this.host).findCachedViewById(R.id.fl_borders);
                // Hides the borders container and leaves the current overlay image in place.
                flBorders.setVisibility(View.GONE);
                break;
            case 6:
                // Example: after case 2 the type is 1, so the border view's background is cleared;
                // after case 3 or 4 the type is 2 or 3, so the bokeh view's bitmap is set to null.
                if (EffectsActivity.getOverlayType((EffectsActivity) this.host) == 1) {
                    ImageView image_border_bitmap = (ImageView) ((EffectsActivity) this.host).findCachedViewById(R.id.image_border_bitmap);
                    image_border_bitmap.setBackground(null);
                } else {
                    ((ImageView) ((EffectsActivity) this.host).findCachedViewById(R.id.image_bokeh_bitmap)).setImageBitmap(null);
                }
                FrameLayout flBorders2 = (FrameLayout) ((EffectsActivity) this.host).findCachedViewById(R.id.fl_borders);
                // The borders container is hidden only after the overlay has been cleared.
                flBorders2.setVisibility(View.GONE);
                break;
            case 7:
                // view is the clicked toggle itself, hidden as the alpha panel is shown.
                view.setVisibility(View.GONE);
                LinearLayout ll_alpha2 = (LinearLayout) ((EffectsActivity) this.host).findCachedViewById(R.id.ll_alpha);
                ll_alpha2.setVisibility(View.VISIBLE);
                break;
            default:
                // throw null raises NullPointerException for any index outside 0 to 7.
                throw null;
        }
    }
}
