/*
 * Handles three buttons on the main screen through the host MainActivity. Indexes 0 and 1 set the
 * host's freestyle flag to true or false, then either show a loaded interstitial or start
 * PreviewActivity with that flag as the FREESTYLE extra. Index 2 opens the current promo app's
 * link, but only when online and after a promo response has arrived. Other indexes throw
 * NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.telrania.babytotsie.PreviewActivity;
import com.telrania.babytotsie.main.MainActivity;
import app.promo.model.AdAppsModel;

// One listener class serves several buttons; index picks the action.
public final class MainActivityClickHandler implements View.OnClickListener {
    public final int index;
    public final Object host;

    public MainActivityClickHandler(int index, Object host) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        if (index != 0) {
            if (index == 1) {
                ((MainActivity) this.host).setFreestyle(false);
                // The flag is set before this check, so the preview gets the matching flag whether
                // it starts here or later.
                if (MainActivity.getInterstitialHelper((MainActivity) this.host).isLoaded()) {
                    MainActivity.getInterstitialHelper((MainActivity) this.host).interstitial.show();
                } else {
                    Intent intent = new Intent((MainActivity) this.host, PreviewActivity.class);
                    // The extra is read back through getFreestyle, so it carries false here.
                    intent.putExtra("FREESTYLE", ((MainActivity) this.host).getFreestyle());
                    ((MainActivity) this.host).startActivity(intent);
                }
            } else if (index == 2) {
                // Both a network and a non-null promo response are needed; if either is missing
                // only a toast is shown.
                if (MainActivity.getNetworkHelper((MainActivity) this.host).isNetworkAvailable((MainActivity) this.host) && MainActivity.getAppResponse((MainActivity) this.host) != null) {
                    MainActivity mainActivity = (MainActivity) this.host;
                    AdAppsModel appResponse = MainActivity.getAppResponse(mainActivity);
                    // The host's current ad index picks the promo entry whose appId is passed to
                    // openLink.
                    MainActivity.openLink(mainActivity, appResponse.promoAds.get(MainActivity.getCurrentAdIndex((MainActivity) this.host)).appId);
                } else {
                    MainActivity.showToast((MainActivity) this.host, "No Internet connection");
                }
            } else {
                // throw null raises NullPointerException for any index other than 0, 1 or 2.
                throw null;
            }
        } else {
            ((MainActivity) this.host).setFreestyle(true);
            if (MainActivity.getInterstitialHelper((MainActivity) this.host).isLoaded()) {
                MainActivity.getInterstitialHelper((MainActivity) this.host).interstitial.show();
            } else {
                Intent intent = new Intent((MainActivity) this.host, PreviewActivity.class);
                // Carries true here, the value set just above.
                intent.putExtra("FREESTYLE", ((MainActivity) this.host).getFreestyle());
                ((MainActivity) this.host).startActivity(intent);
            }
        }
    }
}
