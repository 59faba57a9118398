/*
 * Links RemoteJsonLoader to SubBackgroundsLoader. A resolved url starts the sub-backgrounds
 * request, and a lookup error goes to the listener's onError as a SubBackgroundsScreen, so both
 * failure paths end in the same handler.
 */
package app.remote.content;

import app.cloud.callback.RemoteJsonLoader;
import app.edit.listeners.SubBackgroundsScreen;

public final class SubBackgroundsLoaderListener implements RemoteJsonLoader.JsonResponseListener {
    public final SubBackgroundsLoader subBackgroundsLoader;

    public SubBackgroundsLoaderListener(SubBackgroundsLoader subBackgroundsLoader) {
        this.subBackgroundsLoader = subBackgroundsLoader;
    }

    @Override
    public void onSuccess(String url, int id) {
        if (url == null) {
            throw null;
        }
        this.subBackgroundsLoader.loadSubBackgrounds(url);
    }

    @Override
    public void onError(String message) {
        if (message == null) {
            throw null;
        }
        SubBackgroundsLoader.SubBackgroundsListener listener = this.subBackgroundsLoader.listener;
        // Without a listener, the error is dropped. The cast requires a SubBackgroundsScreen.
        if (listener != null) {
            ((SubBackgroundsScreen) listener).onError(message);
        }
    }
}
