/*
 * Fetches the ad apps list in two stages. The constructor asks RemoteJsonLoader for the url tied
 * to an id, and AdAppsLoaderListener then calls loadAdApps with that url.
 */
package app.remote.content;

import app.cloud.callback.RemoteJsonLoader;
import app.promo.model.AdAppsModel;
import com.telrania.babytotsie.MyApplication;
import com.telrania.babytotsie.networking.utils.ApiService;

import retrofit2.Call;

public final class AdAppsLoader {
    public final Listener listener;
    public Call<AdAppsModel> request;
    public final RemoteJsonLoader loader;

    public AdAppsLoader(int id, Listener listener) {
        this.listener = listener;
        this.loader = new RemoteJsonLoader();
        this.loader.loadJson(id, new AdAppsLoaderListener(this));
    }

    public final void loadAdApps(String url) {
        // Each call replaces the stored request with a new Retrofit call. Its callback carries
        // this loader and the url.
        this.request = MyApplication.getOrCreateRetrofit().create(ApiService.class).getAdApps(url);
        Call<AdAppsModel> call = this.request;
        if (call != null) {
            call.enqueue(new AdAppsCallback(this, url));
        }
    }

    /**
     * Marker type. AdAppsCallback casts it to NativeAdCallback.
     */
    public interface Listener {
    }
}
