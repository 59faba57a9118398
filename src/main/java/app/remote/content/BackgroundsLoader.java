/*
 * Fetches background categories in two stages. The constructor resolves a url for the given id
 * through RemoteJsonLoader, and BackgroundsLoaderListener passes it to loadBackgrounds, which
 * enqueues the Retrofit call with a BackgroundsCallback that reads this loader's listener.
 */
package app.remote.content;

import app.cloud.callback.RemoteJsonLoader;
import app.promo.model.BgCategoryModel;
import com.telrania.babytotsie.MyApplication;
import com.telrania.babytotsie.networking.utils.ApiService;

import retrofit2.Call;

public final class BackgroundsLoader {
    public Call<BgCategoryModel> request;
    public final BackgroundsListener listener;
    public final RemoteJsonLoader loader;

    public BackgroundsLoader(int id, BackgroundsListener listener) {
        this.listener = listener;
        this.loader = new RemoteJsonLoader();
        this.loader.loadJson(id, new BackgroundsLoaderListener(this));
    }

    public final void loadBackgrounds(String url) {
        // Overwrites any earlier request reference. The previous call is not cancelled here.
        this.request = MyApplication.getOrCreateRetrofit().create(ApiService.class).getBackgrounds(url);
        Call<BgCategoryModel> call = this.request;
        if (call != null) {
            call.enqueue(new BackgroundsCallback(this));
        }
    }

    public interface BackgroundsListener {
    }
}
