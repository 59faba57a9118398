/*
 * Rotates the promo icon on the main screen. Each run loads the icon at the activity's current
 * position into the ad image view and advances the position, wrapping to zero at the end of the
 * list. It then posts itself on the activity's handler to run again after three seconds. The
 * position and clicked index are state on the activity that this runnable reads and writes.
 */
package app.main;

import android.os.Handler;
import android.widget.ImageView;

import com.telrania.babytotsie.main.MainActivity;

import app.view.ids.ViewIds;
import app.promo.model.AdAppsModel;
import com.squareup.picasso.Picasso;

import kotlin.jvm.internal.Intrinsics;

public final class AdRotator implements Runnable {
    public final MainActivity activity;

    public void run() {
        // With no model, the whole step is skipped, including the repost, so the rotation stops
        // until it is started again.
        if (MainActivity.getAdAppsModel(this.activity) != null) {
            // The clicked index is recorded before the position advances, so it matches the icon
            // this run shows.
            MainActivity.setClickedIndex(this.activity, MainActivity.getPosition(this.activity));
            Picasso picasso = Picasso.get();
            StringBuilder builder = new StringBuilder();
            AdAppsModel model = MainActivity.getAdAppsModel(this.activity);
            if (model == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            StringBuilder urlBuilder = builder.append(model.iconUrl);
            model = MainActivity.getAdAppsModel(this.activity);
            if (model == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // The URL is the model's iconUrl followed by the icon name of the entry at the current
            // position.
            picasso.load(urlBuilder.append(model.promoAds.get(MainActivity.getPosition(this.activity)).icon).toString())
                    .into((ImageView) this.activity.findCachedView(ViewIds.iv_ad), null);
            // For a list of three entries, showing entry 2 moves the position to 3. The check
            // below then sets it back to 0.
            MainActivity.setPosition(this.activity, MainActivity.getPosition(this.activity) + 1);
            int position = MainActivity.getPosition(this.activity);
            AdAppsModel currentModel = MainActivity.getAdAppsModel(this.activity);
            if (currentModel == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // wrap around to the first promo image
            if (position == currentModel.promoAds.size()) {
                MainActivity.setPosition(this.activity, 0);
            }

            Handler handler = MainActivity.getHandler(this.activity);
            if (handler != null) {
                // Each run schedules the next, every 3000 ms, as long as the activity has a
                // handler.
                handler.postDelayed(this, 3000L);
            }
        }
    }

    public AdRotator(MainActivity activity) {
        this.activity = activity;
    }
}
