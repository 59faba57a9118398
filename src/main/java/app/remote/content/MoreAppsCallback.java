/*
 * Passes the more-apps response body to the MoreAppsLoader listener through onLoaded. Failures are
 * only null-checked and never reach the listener.
 */
package app.remote.content;

import app.promo.model.MoreAppsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MoreAppsCallback implements Callback<MoreAppsModel> {
    public final MoreAppsLoader moreAppsLoader;

    public MoreAppsCallback(MoreAppsLoader moreAppsLoader) {
        this.moreAppsLoader = moreAppsLoader;
    }

    @Override
    public void onResponse(Call<MoreAppsModel> call, Response<MoreAppsModel> response) {
        if (call == null) {
            throw null;
        } else if (response == null) {
            throw null;
        } else {
            MoreAppsLoader.MoreAppsListener listener = this.moreAppsLoader.listener;
            if (listener != null) {
                // The body is null for an unsuccessful HTTP status, so onLoaded can receive null
                // and its implementations must handle that.
                listener.onLoaded(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<MoreAppsModel> call, Throwable th) {
        if (call == null) {
            throw null;
        } else if (th == null) {
            throw null;
        }
    }
}
