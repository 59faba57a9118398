/*
 * Fetches the more-apps list. The constructor starts a RemoteJsonLoader lookup for the id,
 * MoreAppsLoaderListener feeds the resolved url to loadMoreApps, and MoreAppsCallback reports the
 * body to the listener.
 */
package app.remote.content;

import app.cloud.callback.RemoteJsonLoader;
import app.promo.model.MoreAppsModel;
import com.telrania.babytotsie.MyApplication;
import com.telrania.babytotsie.networking.utils.ApiService;

import retrofit2.Call;

public final class MoreAppsLoader {
    public Call<MoreAppsModel> request;
    public final MoreAppsListener listener;
    public final RemoteJsonLoader loader;

    public MoreAppsLoader(int id, MoreAppsListener listener) {
        this.listener = listener;
        this.loader = new RemoteJsonLoader();
        this.loader.loadJson(id, new MoreAppsLoaderListener(this));
    }

    public final void loadMoreApps(String url) {
        this.request = MyApplication.getOrCreateRetrofit().create(ApiService.class).getMoreApps(url);
        Call<MoreAppsModel> call = this.request;
        if (call != null) {
            call.enqueue(new MoreAppsCallback(this));
        }
    }

    /**
     * Stops both stages: the url lookup and, if one was enqueued, the Retrofit call. A cancelled
     * call reports to onFailure, which ignores it.
     */
    public final void cancelLoading() {
        this.loader.cancelQuery();
        Call<MoreAppsModel> call = this.request;
        if (call != null) {
            call.cancel();
        }
    }

    public interface MoreAppsListener {
        void onLoaded(MoreAppsModel moreAppsModelList);
    }
}
