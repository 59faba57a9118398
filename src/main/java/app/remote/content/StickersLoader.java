/*
 * Fetches stickers in two stages: the constructor resolves a url for the id through
 * RemoteJsonLoader, then loadStickers enqueues the Retrofit call. Lookup errors and request
 * failures both reach the listener's onError, and success reaches onLoaded.
 */
package app.remote.content;

import app.cloud.callback.RemoteJsonLoader;
import app.promo.model.StickersModel;
import com.telrania.babytotsie.MyApplication;
import com.telrania.babytotsie.networking.utils.ApiService;

import retrofit2.Call;

public final class StickersLoader {
    public Call<StickersModel> request;
    public final StickersListener listener;
    public final RemoteJsonLoader loader;

    public StickersLoader(int id, StickersListener listener) {
        this.listener = listener;
        this.loader = new RemoteJsonLoader();
        this.loader.loadJson(id, new StickersLoaderListener(this));
    }

    public final void loadStickers(String url) {
        // Each invocation replaces the stored request with the new call.
        this.request = MyApplication.getOrCreateRetrofit().create(ApiService.class).getStickers(url);
        Call<StickersModel> call = this.request;
        if (call != null) {
            call.enqueue(new StickersCallback(this));
        }
    }

    public interface StickersListener {
        void onLoaded(StickersModel stickersModelList);

        void onError(String str);
    }
}
