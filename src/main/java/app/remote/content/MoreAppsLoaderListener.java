/*
 * Hands the url that RemoteJsonLoader resolves to MoreAppsLoader so the request can start. Lookup
 * errors are null-checked and dropped, so the listener hears nothing on that path.
 */
package app.remote.content;

import app.cloud.callback.RemoteJsonLoader;

public final class MoreAppsLoaderListener implements RemoteJsonLoader.JsonResponseListener {
    public final MoreAppsLoader moreAppsLoader;

    public MoreAppsLoaderListener(MoreAppsLoader moreAppsLoader) {
        this.moreAppsLoader = moreAppsLoader;
    }

    @Override
    public void onSuccess(String url, int id) {
        if (url == null) {
            throw null;
        }
        this.moreAppsLoader.loadMoreApps(url);
    }

    @Override
    public void onError(String message) {
        if (message == null) {
            throw null;
        }
    }
}
