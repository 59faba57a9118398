/*
 * Reports the stickers request result to the StickersLoader listener. The body, possibly null,
 * goes to onLoaded, and a failure goes to onError with the throwable's message, or "Server error"
 * when it has none.
 */
package app.remote.content;

import app.promo.model.StickersModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StickersCallback implements Callback<StickersModel> {
    public final StickersLoader stickersLoader;

    @Override
    public void onResponse(Call<StickersModel> call, Response<StickersModel> response) {
        if (call == null) {
            throw null;
        } else if (response == null) {
            throw null;
        } else {
            StickersLoader.StickersListener listener = this.stickersLoader.listener;
            if (listener != null) {
                // Retrofit gives a null body for an unsuccessful status, so onLoaded can receive
                // null here.
                listener.onLoaded(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<StickersModel> call, Throwable th) {
        if( call == null) {
            throw null;
        } if  (th == null) {
            throw null;
        }
        // Null arguments throw before the listener is read. Without a listener, the failure is
        // dropped.
        StickersLoader.StickersListener listener = this.stickersLoader.listener;
        if (listener != null) {
            String message = th.getMessage();
            if (message == null) {
                message = "Server error";
            }
            listener.onError(message);
        }
    }

    public StickersCallback(StickersLoader stickersLoader) {
        super();
        this.stickersLoader = stickersLoader;
    }
}
