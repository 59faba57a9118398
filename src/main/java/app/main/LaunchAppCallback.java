/*
 * Opens the store page of a selected app package on the main screen. A null package name is
 * rejected before the activity is asked to open the store.
 */
package app.main;

import com.telrania.babytotsie.main.MainActivity;

import app.moreapps.list.MoreAppsAdapter;

public final class LaunchAppCallback implements MoreAppsAdapter.PackageSelectListener {
    public final MainActivity activity;

    @Override
    public void onPackageSelected(String packageName) {
        // The Kotlin runtime check throws on null, so openStore only ever receives a non-null
        // name.
        if (packageName == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(packageName, "packageName");
            throw null;
        } else {
            MainActivity.openStore(activity,packageName);
        }
    }

    public LaunchAppCallback(MainActivity activity) {
        this.activity = activity;
    }
}
