/*
 * Connects RemoteJsonLoader to StickersLoader. A resolved url starts the stickers request, and a
 * lookup error is forwarded to the listener's onError.
 */
package app.remote.content;

import app.cloud.callback.RemoteJsonLoader;

public final class StickersLoaderListener implements RemoteJsonLoader.JsonResponseListener {
    public final StickersLoader stickersLoader;

    public StickersLoaderListener(StickersLoader stickersLoader) {
        this.stickersLoader = stickersLoader;
    }

    @Override
    public void onSuccess(String url, int id) {
        if  (url == null) {
            throw null;
        }
        this.stickersLoader.loadStickers(url);
    }

    @Override
    public void onError(String message) {
        if (message == null) {
            throw null;
        }
        StickersLoader.StickersListener listener = this.stickersLoader.listener;
        // A missing listener drops the error. A null message has already thrown above.
        if (listener != null) {
            listener.onError(message);
        }
    }
}
