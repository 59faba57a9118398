/*
 * Forwards the url that RemoteJsonLoader resolves to BackgroundsLoader, which starts the
 * categories request.
 */
package app.remote.content;

import app.cloud.callback.RemoteJsonLoader;
import app.edit.listeners.BackgroundsScreen;

public final class BackgroundsLoaderListener implements RemoteJsonLoader.JsonResponseListener {
    public final BackgroundsLoader backgroundsLoader;

    public BackgroundsLoaderListener(BackgroundsLoader backgroundsLoader) {
        this.backgroundsLoader = backgroundsLoader;
    }

    @Override
    public void onSuccess(String url, int id) {
        if (url == null) {
            throw null;
        }
        this.backgroundsLoader.loadBackgrounds(url);
    }

    @Override
    public void onError(String message) {
        // A null message throws NullPointerException. Any other message ends here without reaching
        // the screen's view.
        if (message == null) {
            throw null;
        }
        BackgroundsLoader.BackgroundsListener listener = this.backgroundsLoader.listener;
        if (listener != null) {
            // Only the cast runs, so a listener of another type throws ClassCastException and
            // nothing is shown.
            BackgroundsScreen backgroundsScreen = (BackgroundsScreen) listener;
        }
    }
}
