package app.remote.content;

import app.cloud.callback.RemoteJsonLoader;
import app.promo.model.BordersModel;
import com.telrania.babytotsie.MyApplication;
import com.telrania.babytotsie.networking.utils.ApiService;

import retrofit2.Call;

/**
 * Loads the borders list from the server side.
 * RemoteJsonLoader resolves the url for the given query, then Retrofit
 * fetches the list and BordersCallback passes the result on.
 */
public final class BordersLoader {
    public Call<BordersModel> request;
    public final BordersListener listener;
    public final RemoteJsonLoader loader;

    /**
     * A null callback throws NullPointerException before any loading starts.
     */
    public BordersLoader(int queryResId, BordersListener callback) {
        if (callback == null)
            throw null;
        loader = new RemoteJsonLoader();
        // Loading starts before listener is assigned; a synchronous callback from loadJson would
        // read a null listener.
        loader.loadJson(queryResId, new BordersLoaderListener(this));
        listener = callback;
    }
    /**
     * Enqueues the borders request for a resolved url; the result goes to BordersCallback.
     */
    public final void loadBorders(String url) {
        request = MyApplication.getOrCreateRetrofit().create(ApiService.class).getBorders(url);
        Call<BordersModel> call = request;
        if (call != null)
            call.enqueue(new BordersCallback(this));
    }
   
   public interface BordersListener {
    }
}
