/*
 * Delivers the sub-background request result to the SubBackgroundsScreen that SubBackgroundsLoader
 * holds as its listener. A response hides the progress indicator, then shows either the model or
 * an error text when the body is null. A failure passes the message, or "Server error", to the
 * screen's onError and cancels the call.
 */
package app.remote.content;

import app.edit.listeners.SubBackgroundsScreen;
import app.promo.model.BgSubCategoryModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SubBackgroundsCallback implements Callback<BgSubCategoryModel> {
    public final SubBackgroundsLoader subBackgroundsLoader;

    public SubBackgroundsCallback(SubBackgroundsLoader subBackgroundsLoader) {
        this.subBackgroundsLoader = subBackgroundsLoader;
    }

    @Override
    public void onResponse(Call<BgSubCategoryModel> call, Response<BgSubCategoryModel> response) {
        if (call == null) {
            throw null;
        } else if (response == null) {
            throw null;
        } else {
            SubBackgroundsLoader.SubBackgroundsListener listener = this.subBackgroundsLoader.listener;
            if (listener != null) {
                BgSubCategoryModel bgSubCategoryModel = response.body();
                // The listener must be a SubBackgroundsScreen; a listener of another type throws
                // ClassCastException.
                SubBackgroundsScreen subBackgroundsScreen = (SubBackgroundsScreen) listener;
                subBackgroundsScreen.presenter.view.hideProgress();
                // A null body also covers unsuccessful HTTP statuses, which Retrofit reports
                // through onResponse.
                if (bgSubCategoryModel != null) {
                    subBackgroundsScreen.presenter.view.showSubBackgrounds(bgSubCategoryModel);
                } else {
                    subBackgroundsScreen.presenter.view.showError("failed to load backgrounds..");
                }
            }
        }
    }

    @Override
    public void onFailure(Call<BgSubCategoryModel> call, Throwable th) {
        if (call == null) {
            throw null;
        } else if (th == null) {
            throw null;
        } else {
            SubBackgroundsLoader.SubBackgroundsListener listener = this.subBackgroundsLoader.listener;
            if (listener != null) {
                String message = th.getMessage();
                if (message == null) {
                    message = "Server error";
                }
                ((SubBackgroundsScreen) listener).onError(message);
            }
            // The call is cancelled even when no listener is set.
            call.cancel();
        }
    }
}
