/*
 * Fetches sub-background categories. The constructor asks RemoteJsonLoader for the url tied to the
 * id, SubBackgroundsLoaderListener passes it to loadSubBackgrounds, and SubBackgroundsCallback
 * routes the result to the listener.
 */
package app.remote.content;

import app.cloud.callback.RemoteJsonLoader;
import app.promo.model.BgSubCategoryModel;
import com.telrania.babytotsie.MyApplication;
import com.telrania.babytotsie.networking.utils.ApiService;

import retrofit2.Call;

public final class SubBackgroundsLoader {
    public Call<BgSubCategoryModel> request;
    public final RemoteJsonLoader loader;
    public final SubBackgroundsListener listener;

    public SubBackgroundsLoader(int id, SubBackgroundsListener listener) {
        this.listener = listener;
        this.loader = new RemoteJsonLoader();
        this.loader.loadJson(id, new SubBackgroundsLoaderListener(this));
    }

    public final void loadSubBackgrounds(String url) {
        this.request = MyApplication.getOrCreateRetrofit().create(ApiService.class).getSubBackgrounds(url);
        Call<BgSubCategoryModel> call = this.request;
        if (call != null) {
            call.enqueue(new SubBackgroundsCallback(this));
        }
    }

    /**
     * Marker type. The callbacks cast the listener to SubBackgroundsScreen to reach its presenter
     * and its onError.
     */
    public interface SubBackgroundsListener {
    }
}
