/*
 * Bridges RemoteJsonLoader to AdAppsLoader. A resolved url starts the ad apps request, while an
 * error message is only checked for null and then ignored.
 */
package app.remote.content;

import app.cloud.callback.RemoteJsonLoader;

public final class AdAppsLoaderListener implements RemoteJsonLoader.JsonResponseListener {
    public final AdAppsLoader adAppsLoader;

    public AdAppsLoaderListener(AdAppsLoader adAppsLoader) {
        this.adAppsLoader = adAppsLoader;
    }

    @Override
    public void onSuccess(String url, int id) {
        if (url == null) {
            throw null;
        }
        this.adAppsLoader.loadAdApps(url);
    }

    @Override
    public void onError(String message) {
        if (message == null) {
            throw null;
        }
    }
}
