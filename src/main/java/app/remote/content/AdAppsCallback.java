/*
 * Receives the Retrofit result of the ad apps request that AdAppsLoader enqueues, and hands a
 * usable body to the loader's listener. Failures only have their arguments checked for null.
 */
package app.remote.content;

import android.util.Log;

import app.main.NativeAdCallback;
import app.promo.model.AdAppsModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AdAppsCallback implements Callback<AdAppsModel> {
    public final AdAppsLoader adAppsLoader;
    public final String category;

    public AdAppsCallback(AdAppsLoader adAppsLoader, String category) {
        this.adAppsLoader = adAppsLoader;
        this.category = category;
    }

    @Override
    public void onResponse(Call<AdAppsModel> call, Response<AdAppsModel> response) {
        if (call == null) {
            throw null;
        } else if (response == null) {
            throw null;
        } else {
            AdAppsLoader.Listener listener = this.adAppsLoader.listener;
            if (listener != null) {
                AdAppsModel body = response.body();
                // The listener is taken to be a NativeAdCallback, so a Listener of any other type
                // throws ClassCastException here.
                NativeAdCallback nativeAdCallback = (NativeAdCallback) listener;
                List<?> list = body != null ? body.promoAds : null;
                // Shows the ad only when both the body and its promoAds list exist. An empty list
                // still passes this check.
                if (list != null) {
                    nativeAdCallback.controller.view.showNativeAd(body);
                }
            }
            // Logs the category, which AdAppsLoader fills with the request url, whether or not a
            // listener is set.
            Log.d("RESPONSEBODYADD", this.category);
        }
    }

    @Override
    public void onFailure(Call<AdAppsModel> call, Throwable th) {
        if (call == null) {
            throw null;
        } else if (th == null) {
            throw null;
        }
    }
}
