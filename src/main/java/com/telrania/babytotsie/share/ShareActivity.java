/*
 * Shows share options for an image whose path arrives in the IMAGE_PATH extra. Each share builds
 * an ACTION_SEND intent pinned to one target package, with a FileProvider content URI from Android
 * N on and a file URI below that. A rating dialog shows until a "count" preference is written, a
 * grid of other apps fills in when SharePresenter calls back onLoaded, and a native ad loads only
 * when the network is up. The static methods that take the activity let the external click
 * handlers and callbacks reach its state. onDestroy detaches the grid, destroys a loaded ad and
 * cancels a pending more-apps request.
 */
package com.telrania.babytotsie.share;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.babytotsie.R;
import com.facebook.share.ShareApi;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.snackbar.Snackbar;

import app.view.ids.ViewIds;
import app.ads.nativead.NativeAdLoader;
import app.moreapps.list.MoreAppsAdapter;
import app.filter.image.NetworkUtils;
import app.remote.content.MoreAppsLoader;
import app.promo.model.MoreAppsModel;
import app.share.CancelClickListener;
import app.share.CompleteCallback;
import app.share.FinishClickListener;
import app.share.SharePresenter;
import app.share.ShareTargetCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kotlin.text.StringsKt;

import unnamed.ShareClickHandler;
import unnamed.ShareFeedbackClickHandler;

public final class ShareActivity extends AppCompatActivity implements SharePresenter.ShareView {

    public Dialog ratingDialog;
    public RecyclerView rvMoreApps;
    public SharePresenter sharePresenter;
    public NativeAdLoader nativeAd;
    public NetworkUtils networkUtils;
    public String imagePath;
    public SharedPreferences preferences;

    public HashMap viewCache;

    /**
     * Writing count = 1 makes the count check in onCreate skip the rating dialog on later visits.
     * If preferences is still null, as it is before onCreate assigns it, nothing is written.
     * apply() stores the value asynchronously.
     */
    public static final void onFeedbackOptionSelected(ShareActivity activity) {
        SharedPreferences sharedPreferences = activity.preferences;
        SharedPreferences.Editor editor;
        if (sharedPreferences != null) {
            editor = sharedPreferences.edit();
        } else {
            editor = null;
        }
        if (editor != null) {
            editor.putInt("count", 1);
        }
        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Needs the target app installed and enabled and a non-null imagePath; otherwise the snackbar
     * shows the "not available" text. When both hold, an intent that does not resolve returns
     * silently. Only an ActivityNotFoundException falls through to the snackbar, with the message
     * assigned before the try.
     */
    public static final void shareToFacebook(ShareActivity activity) {
        String message;
        if (activity.isAppInstalled("com.facebook.katana") && activity.imagePath != null) {
            message = "Unable to find play store app";
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(activity.imagePath))
                        : Uri.fromFile(new File(activity.imagePath)));
                intent.setPackage("com.facebook.katana");
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    // The SDK post in shareViaSdk is attempted before the share sheet starts. It
                    // is a separate upload, independent of the intent.
                    activity.shareViaSdk();
                    activity.startActivity(intent);
                }
                return;
            } catch (ActivityNotFoundException unused) {}
        } else {
            message = "Facebook app not available";
        }
        activity.showSnackbar(message);
    }

    /**
     * Same checks and URI rules as shareToFacebook, but no SDK post is made.
     */
    public static final void shareToInstagram(ShareActivity activity) {
        String message;
        if (activity.isAppInstalled("com.instagram.android") && activity.imagePath != null) {
            message = "Unable to find play store app";
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(activity.imagePath))
                        : Uri.fromFile(new File(activity.imagePath)));
                intent.setPackage("com.instagram.android");
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
                return;
            } catch (ActivityNotFoundException unused) {}
        } else {
            message = "Instagram app not available";
        }
        activity.showSnackbar(message);
    }

    /**
     * These static accessors expose private behaviour and fields to the click handler and callback
     * classes, which receive the activity as a parameter.
     */
    public static final NetworkUtils getNetworkHelper(ShareActivity activity) {
        return activity.networkUtils;
    }

    public static final String getImagePath(ShareActivity activity) {
        return activity.imagePath;
    }

    public static final void openPlayStore(ShareActivity activity, String packageName) {
        activity.openPlayStore(packageName);
    }

    public static final void showSnackbar(ShareActivity activity, String message) {
        activity.showSnackbar(message);
    }

    public static final Dialog getFeedbackDialog(ShareActivity activity) {
        return activity.ratingDialog;
    }

    public final void showSnackbar(String message) {
        // Anchors on ll_root, so it works only after setContentView has inflated the share layout.
        Snackbar.make(findViewById(R.id.ll_root), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * On the first call the map is created. A miss calls findViewById and stores the result. A
     * stored null reads as a miss, so an id with no view is looked up again each time.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        // A missing extra leaves imagePath null, and every share action then shows its "not
        // available" snackbar instead of sharing.
        this.imagePath = getIntent().getStringExtra("android.intent.extra.IMAGE_PATH");
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        ((ImageView) findViewById(R.id.iv_more)).startAnimation(loadAnimation);
        // getPreferences uses a file named after this activity, so the count is kept for this
        // screen only.
        this.preferences = getPreferences(MODE_PRIVATE);
        // getInt defaults to 0, so the dialog shows on every visit until onFeedbackOptionSelected
        // stores 1. It cannot be cancelled, so the user has to pick suggestions (handler index 0)
        // or rating (index 1).
        if (this.preferences.getInt("count", 0) == 0) {
            this.ratingDialog = new Dialog(this);
            this.ratingDialog.setContentView(R.layout.dialog_rating);
            this.ratingDialog.setCancelable(false);
            this.ratingDialog.show();
            TextView suggestions = (TextView) this.ratingDialog.findViewById(R.id.tv_suggestions);
            if (suggestions != null) {
                suggestions.setOnClickListener(new ShareFeedbackClickHandler(0, this));
            }
            TextView rating = (TextView) this.ratingDialog.findViewById(R.id.tv_rating);
            if (rating != null) {
                rating.setOnClickListener(new ShareFeedbackClickHandler(1, this));
            }
        }
        ((LinearLayout) findCachedViewById(ViewIds.ll_facebook)).setOnClickListener(new ShareClickHandler(0, this));
        ((LinearLayout) findCachedViewById(ViewIds.ll_instagram)).setOnClickListener(new ShareClickHandler(1, this));
        ((LinearLayout) findCachedViewById(ViewIds.ll_share)).setOnClickListener(new ShareClickHandler(2, this));
        ((LinearLayout) findCachedViewById(ViewIds.ll_more)).setOnClickListener(new ShareClickHandler(3, this));
        this.rvMoreApps = (RecyclerView) findViewById(R.id.rv_more_apps);
        // Lays the other apps out four to a row.
        this.rvMoreApps.setLayoutManager(new GridLayoutManager(this, 4));
        this.rvMoreApps.setNestedScrollingEnabled(false);
        // The presenter gets this activity as its ShareView. loadMoreApps later delivers its
        // result to onLoaded, and until then the grid has no adapter.
        this.sharePresenter = new SharePresenter(this);
        this.sharePresenter.loadMoreApps();
        this.networkUtils = new NetworkUtils();
        // Without a network, nativeAd stays null, which is why onDestroy checks it before touching
        // the ad.
        if (this.networkUtils.isNetworkAvailable(this)) {
            LinearLayout linearLayout = (LinearLayout) findCachedViewById(ViewIds.ll_native_ad_share);
            String string = getResources().getString(R.string.ad_mob_share_native);
            this.nativeAd = new NativeAdLoader(this, linearLayout, string, new CompleteCallback());
        } else {
            showSnackbar("please enable internet for more cool apps");
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly: Exit goes through FinishClickListener, Cancel
        // uses a shared listener instance, and the dialog cannot be dismissed any other way.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are you sure want to exit?");
        builder.setCancelable(false);
        builder.setPositiveButton("Exit", new FinishClickListener(this));
        builder.setNegativeButton("Cancel", CancelClickListener.instance);
        builder.create().show();
    }

    @Override
    public void onDestroy() {
        // Cleanup uses rvMoreApps and sharePresenter, both assigned in onCreate. The ad is
        // destroyed only if it actually loaded, and the presenter's pending request is cancelled
        // so it stops loading after the screen is gone.
        super.onDestroy();
        this.rvMoreApps.setAdapter(null);
        NativeAdLoader nativeAdLoader = this.nativeAd;
        if (nativeAdLoader != null) {
            UnifiedNativeAd loadedAd = nativeAdLoader.getNativeAd();
            if (loadedAd != null) {
                loadedAd.destroy();
            }
        }
        MoreAppsLoader moreAppsLoader = this.sharePresenter.request;
        if (moreAppsLoader != null) {
            moreAppsLoader.cancelLoading();
        }
    }

    // Posts the saved image through the Graph API when a token with a share content is available.
    public final void shareViaSdk() {
        // The photo is decoded again from imagePath.
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(BitmapFactory.decodeFile(imagePath))
                .setCaption("Give me my code or I will ... you know, do that thing you don't like!")
                .build();
        ShareApi shareApi = new ShareApi(new SharePhotoContent.Builder().addPhoto(photo).build());
        // Needs a current access token; without one nothing is sent.
        if (!shareApi.canShare()) {
            Log.w("ShareApi", "Insufficient permissions for sharing content via Api.");
            return;
        }
        // A null callback means the post's success or failure is not reported back to this
        // activity.
        shareApi.share(null);
    }

    /**
     * Shares the image to the given app, with the same checks and URI rules as the Facebook and
     * Instagram buttons.
     */
    public static final void shareToPackage(ShareActivity activity, String packageName) {
        // Unlike the two fixed targets, there is one message for every failure here, and an intent
        // that does not resolve does nothing.
        if (activity.isAppInstalled(packageName) && activity.imagePath != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(activity.imagePath))
                    : Uri.fromFile(new File(activity.imagePath)));
            intent.setPackage(packageName);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        } else {
            activity.showSnackbar("App not available");
        }
    }

    @Override
    public void onLoaded(MoreAppsModel moreAppsModel) {
        LayoutInflater layoutInflater = getLayoutInflater();
        this.rvMoreApps.setAdapter(new MoreAppsAdapter(this, layoutInflater, moreAppsModel, R.layout.item_rv_more_apps_preview, new ShareTargetCallback(this)));
    }

    /**
     * Walks every installed application visible to this app, with no extra flags. The name must
     * match exactly, since ignoreCase is false, and the app must be enabled, so a disabled package
     * counts as not installed.
     */
    public final boolean isAppInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(0);

        for (ApplicationInfo applicationInfo : installedApplications) {
            if (StringsKt.equals(applicationInfo.packageName, packageName, false) && applicationInfo.enabled) {
                return true;
            }
        }
        return false;
    }

    /**
     * The intent is pinned to the Play Store package. Without that app, ActivityNotFoundException
     * leads to the snackbar. packageName is appended to the URL unescaped.
     */
    public final void openPlayStore(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            StringBuilder sb = new StringBuilder();
            sb.append("https://play.google.com/store/apps/details?id=");
            sb.append(packageName);
            intent.setData(Uri.parse(sb.toString()));
            intent.setPackage("com.android.vending");
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            showSnackbar("Unable to find play store app");
        }
    }
}
