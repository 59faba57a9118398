/*
 * Delivers the borders request result to the LoadErrorHandler that BordersLoader holds as its
 * listener. A response first hides the loading indicator, then shows either the borders or "Server
 * error". A failure passes the throwable's message, or "Server error" when it has none, to the
 * handler's onError.
 */
package app.remote.content;

import app.effects.actions.LoadErrorHandler;
import app.promo.model.BordersModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BordersCallback implements Callback<BordersModel> {
    public final BordersLoader bordersLoader;

    @Override public void onResponse(Call<BordersModel> call, Response<BordersModel> response) {
        if (call == null)
            throw null;
        if (response == null)
            throw null;
        BordersLoader.BordersListener listener = bordersLoader.listener;
       
            BordersModel bordersModel = response.body();
     // The cast requires the listener to be a LoadErrorHandler, which gives access to both its
     // presenter's view and its onError.
     LoadErrorHandler loadErrorHandler = (LoadErrorHandler) listener;

            loadErrorHandler.presenter.view.hideLoading();
            // Retrofit gives a null body for an unsuccessful HTTP status, so that case also shows
            // the error text.
            if (bordersModel != null) {
                loadErrorHandler.presenter.view.showBorders(bordersModel);
              } else {
                loadErrorHandler.presenter.view.showError("Server error");
               }
        
    }

    @Override public void onFailure(Call<BordersModel> call, Throwable t) {
        if (call == null)
            throw null;
        if (t == null)
            throw null;
        BordersLoader.BordersListener listener = bordersLoader.listener;
        
        String str = t.getMessage();
            if (str == null) {
                str = "Server error";
            }
           
            LoadErrorHandler loadErrorHandler = (LoadErrorHandler) listener;
        
      
            loadErrorHandler.onError(str);
        
    }

    public BordersCallback(BordersLoader bordersLoader) {
        this.bordersLoader = bordersLoader;
    }
}
