/*
 * Creates a MoreAppsLoader with a ResultListener bound to this presenter and keeps it in request.
 * Models loaded through that listener reach the ShareView given at construction. Calling
 * loadMoreApps again replaces the stored loader.
 */
package app.share;

import app.remote.content.MoreAppsLoader;
import app.promo.model.MoreAppsModel;

public final class SharePresenter {

    public final ShareView view;

    public MoreAppsLoader request;

    public SharePresenter(ShareView view) {
        this.view = view;
    }

    public interface ShareView {

        void onLoaded(final MoreAppsModel model);
    }

    public final void loadMoreApps() {
        request = new MoreAppsLoader(1581, new ResultListener(this));
    }
}
