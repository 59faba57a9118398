/*
 * Receives the more-apps load result and passes a non-null model on to the presenter's view,
 * dropping a null result so the view only sees loaded data.
 */
package app.share;

import app.remote.content.MoreAppsLoader;
import app.promo.model.MoreAppsModel;

public final class ResultListener implements MoreAppsLoader.MoreAppsListener {

    public final SharePresenter presenter;

    public ResultListener(SharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(MoreAppsModel model) {
        if (model != null)
            presenter.view.onLoaded(model);
    }
}
