/*
 * Bridges a package selection in the more-apps list to the share screen: the chosen package name
 * goes, together with the held activity, to ShareActivity.shareToPackage.
 */
package app.share;

import com.telrania.babytotsie.share.ShareActivity;

import app.moreapps.list.MoreAppsAdapter;

public final class ShareTargetCallback implements MoreAppsAdapter.PackageSelectListener {

    public final ShareActivity activity;

    public ShareTargetCallback(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPackageSelected(final String target) {
        ShareActivity.shareToPackage(activity, target);
    }
}
