/*
 * Links RemoteJsonLoader to BordersLoader. A resolved url starts the borders request, and a lookup
 * error goes straight to the listener's onError as a LoadErrorHandler.
 */
package app.remote.content;

import app.cloud.callback.RemoteJsonLoader;
import app.effects.actions.LoadErrorHandler;

public final class BordersLoaderListener implements RemoteJsonLoader.JsonResponseListener {
    public final BordersLoader bordersLoader;

    @Override public void onSuccess(String url, int id) {
        if (url == null)
            throw null;
        // Starts the Retrofit call. The id argument is not used.
        bordersLoader.loadBorders(url);
    }

    @Override public void onError(String errors) {
        if (errors == null)
            throw null;
        LoadErrorHandler loadErrorHandler = (LoadErrorHandler) bordersLoader.listener;
        loadErrorHandler.onError(errors);
      
    }

    public BordersLoaderListener(BordersLoader bordersLoader) {
        this.bordersLoader = bordersLoader;
    }
}
