/*
 * Runs the home screen: it wires the start, collage and promo buttons, fills a four-column grid of
 * promoted apps, rotates app ads through a Handler, and loads an interstitial ad. The activity is
 * the view for the NativeAdController it creates, and showBanner, showNativeAd and
 * showInterstitial are the view side of that interface, storing or showing the model they receive.
 * Classes in other packages reach the activity's state through the static accessors at the end.
 * onDestroy cancels pending loads and ad rotation, and the back key opens an exit dialog only once
 * more-apps data has arrived and the network is up.
 */
package com.telrania.babytotsie.main;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrania.babytotsie.PreviewActivity;
import com.telrania.babytotsie.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;

import app.ads.InterstitialHelper;
import app.view.ids.ViewIds;
import app.filter.image.NetworkUtils;
import app.main.AdRotator;
import app.main.InstalledAppCallback;
import app.main.LaunchAppCallback;
import app.main.MainAdListener;
import app.main.NativeAdController;
import app.moreapps.list.MoreAppsAdapter;
import app.remote.content.AdAppsLoader;
import app.remote.content.MoreAppsLoader;
import app.promo.model.AdAppsModel;
import app.promo.model.MoreAppsModel;

import java.util.HashMap;

import retrofit2.Call;

import unnamed.MainActivityClickHandler;
import unnamed.MainDialogClickHandler;

public final class MainActivity extends AppCompatActivity implements NativeAdController.AdView {
    /**
     * Created in onCreate with this activity as its view; onDestroy reads its three loader fields
     * to cancel them.
     */
    public NativeAdController mMainPresenter;

    /**
     * Null until showNativeAd runs, so onDestroy checks it before removing the rotation callback.
     */
    public Handler handler;

    /**
     * Index of the promo image now shown; the ad click handler checks it against the list size
     * before use.
     */
    public int clickedIndex;
    /**
     * Index of the promo image the rotation shows next.
     */
    public int position;

    /**
     * Created once in onCreate and reused on each back press, which resets its content view.
     */
    public Dialog dialogExit;

    /**
     * Loaded once in onCreate with the full-screen unit id and handed to other classes through
     * getInterstitialAd and getInterstitialHelper.
     */
    public InterstitialAd mInterstitialAd;

    public RecyclerView rvMoreApps;
    /**
     * Set only when the exit dialog is built, so onDestroy guards against null before clearing its
     * adapter.
     */
    public RecyclerView rvExit;

    /**
     * Set through showInterstitial; while it is null the back key skips the exit dialog and leaves
     * the screen normally.
     */
    public MoreAppsModel moreAppsModel;
    public NetworkUtils mNetworkUtils;

    /**
     * The same instance is posted by showNativeAd and removed in onDestroy, which is what lets
     * removeCallbacks find it.
     */
    public final AdRotator showAdRunnable = new AdRotator(this);

    /**
     * Null until showNativeAd; the ad click listener treats null as no data.
     */
    public AdAppsModel adAppsModel;

    /**
     * Passed to PreviewActivity as the FREESTYLE extra.
     */
    public boolean freestyle;

    public boolean getFreestyle() {
        return freestyle;
    }

    public void setFreestyle(boolean freestyle) {
        this.freestyle = freestyle;
    }

    @Override
    public void showNativeAd(AdAppsModel adAppsModel) {
        this.adAppsModel = adAppsModel;
        // The no-argument Handler binds to the calling thread's Looper, and a new one is made on
        // each call.
        this.handler = new Handler();
        // Start rotating the app ads right away
        this.handler.postDelayed(this.showAdRunnable, 0);
    }

    @Override
    public void showInterstitial(MoreAppsModel moreAppsModel) {
        this.moreAppsModel = moreAppsModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Initialises the Mobile Ads SDK before any ad request made later in this method.
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));

        this.mMainPresenter = new NativeAdController(this);
        mNetworkUtils = new NetworkUtils();

        rvMoreApps = findViewById(R.id.rv_more_apps);

        rvMoreApps.setNestedScrollingEnabled(false);
        // Four columns for the home promo grid; the exit dialog grid uses three.
        rvMoreApps.setLayoutManager(new GridLayoutManager(this, 4));

        // Start clears the freestyle flag and collage sets it; both show a loaded interstitial
        // first.
        ((ImageView) findCachedView(ViewIds.iv_start)).setOnClickListener(new MainActivityClickHandler(1, this));

        ((ImageView) findCachedView(ViewIds.collage)).setOnClickListener(new MainActivityClickHandler(0, this));

        ((ImageView) findCachedView(ViewIds.iv_ad)).setOnClickListener(v -> {
            // Falls back to this app's own store page when no ad data has arrived or the index
            // is past the end of the list.
            if (adAppsModel != null
                    && adAppsModel.promoAds
                    .size() > clickedIndex) {
                // With three promo ads, indexes 0 to 2 open the matching appId, while index 3
                // fails the size check and opens this app's own package.
                String mPackageName = adAppsModel.promoAds
                        .get(clickedIndex)
                        .appId;
                openStore(mPackageName);
            } else {
                openStore(getPackageName());
            }
        });

        // Each of the three cards gets its own Animation instance loaded from the same scale
        // resource.
        View cv_start = findViewById(R.id.cv_start);
        Animation iv_start_anim = AnimationUtils.loadAnimation(this, R.anim.scale);
        cv_start.setAnimation(iv_start_anim);

        View cv_collage = findViewById(R.id.cv_collage);
        Animation collage_anim = AnimationUtils.loadAnimation(this, R.anim.scale);
        cv_collage.setAnimation(collage_anim);

        View cv_ad = findViewById(R.id.cv_ad);
        Animation animAds = AnimationUtils.loadAnimation(this, R.anim.scale);
        cv_ad.setAnimation(animAds);

        dialogExit = new Dialog(this);

        // These loaders are the ones onDestroy cancels if they are still pending.
        mMainPresenter.loadFirstBanner();
        mMainPresenter.loadSecondBanner();
        mMainPresenter.loadNativeAd();
        // Only a notice; the loads above start whether or not the network is available.
        if (!mNetworkUtils.isNetworkAvailable(this)) {
            showSnackbar("please enable internet for more cool apps");
        }

        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_mob_full));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new MainAdListener(this));
    }

    @Override
    public void onDestroy() {
        // Detaches the grid's adapter, which was built with this activity.
        rvMoreApps.setAdapter(null);
        MoreAppsLoader moreAppsLoader = mMainPresenter.firstBanner;
        if (moreAppsLoader != null) {
            moreAppsLoader.cancelLoading();
        }
        MoreAppsLoader exitAppsLoader = mMainPresenter.secondBanner;
        if (exitAppsLoader != null) {
            exitAppsLoader.cancelLoading();
        }
        // The native ad loader has two parts to stop: its loader's query and the Retrofit call,
        // which is null if no request was made.
        AdAppsLoader adAppsLoader = mMainPresenter.nativeAd;
        if (adAppsLoader != null) {
            adAppsLoader.loader.cancelQuery();
            Call<AdAppsModel> call = adAppsLoader.request;
            if (call != null) {
                call.cancel();
            }
        }
        if (handler != null) {
            // Drops pending posts of the rotation runnable so it cannot run after the activity is
            // destroyed.
            handler.removeCallbacks(showAdRunnable);
        }
        if (rvExit != null) {
            rvExit.setAdapter(null);
        }
        super.onDestroy();
    }

    /**
     * Opens the Play Store details page for the package, limited to the Play Store app by
     * setPackage; if that app is missing, startActivity throws ActivityNotFoundException and a
     * snackbar is shown instead.
     */
    public void openStore(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            intent.setPackage("com.android.vending");
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            showSnackbar("Unable to find play store app");
        }
    }

    @Override
    public void onBackPressed() {
        // Without network or without more-apps data, the back key behaves as usual and finishes
        // the screen.
        if (mNetworkUtils.isNetworkAvailable(this) && moreAppsModel != null) {
            // Setting the content view again rebuilds the dialog's views, so rvExit and both
            // button listeners are looked up and attached anew on every press.
            dialogExit.setContentView(R.layout.dialog_exit);
            // Back presses and outside taps do not dismiss it, leaving the two text buttons to
            // close it.
            dialogExit.setCancelable(false);
            rvExit = dialogExit.findViewById(R.id.rvExit);
            if (rvExit != null) {
                rvExit.setLayoutManager(new GridLayoutManager(this, 3));
            }
            ((TextView) dialogExit.findViewById(R.id.tv_exit)).setOnClickListener(new MainDialogClickHandler(0, this));
            ((TextView) dialogExit.findViewById(R.id.tv_cancel)).setOnClickListener(new MainDialogClickHandler(1, this));
            if (rvExit != null) {
                // The exit grid uses InstalledAppCallback while the home grid uses
                // LaunchAppCallback, both with the same item layout.
                rvExit.setAdapter(new MoreAppsAdapter(this, getLayoutInflater(), moreAppsModel, R.layout.item_rv_more_apps_preview, new InstalledAppCallback(this)));
            }
            dialogExit.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The freestyle flag is read at the moment of the call, so a caller has to set it before
     * opening the preview.
     */
    public void openPreviewActivity() {
        Intent previewInt = new Intent(MainActivity.this, PreviewActivity.class);
        previewInt.putExtra("FREESTYLE", getFreestyle());
        startActivity(previewInt);
    }

    @Override
    public void showBanner(MoreAppsModel moreAppsModel) {
        // Replaces any adapter already on the home grid with one for the given model.
        rvMoreApps.setAdapter(new MoreAppsAdapter(this, getLayoutInflater(), moreAppsModel, R.layout.item_rv_more_apps_preview, new LaunchAppCallback(this)));
    }

    public void showSnackbar(String text) {
        // The snackbar is anchored to the cached root layout.
        Snackbar.make((LinearLayout) findCachedView(ViewIds.nsv_root), text, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Raw map from view id to View, created lazily on the first lookup.
     */
    public HashMap viewCache;

    /**
     * Each id is looked up once and the cached View returned afterwards; a null from findViewById
     * is stored too, but get then returns null, so that lookup repeats next time.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View result = (View) viewCache.get(id);
        if (result == null) {
            result = this.findViewById(id);
            viewCache.put(id, result);
        }
        return result;
    }

    /**
     * Returns the same field as getAppResponse.
     */
    public static AdAppsModel getAdAppsModel(MainActivity activity) {
        return activity.adAppsModel;
    }

    public static void setClickedIndex(MainActivity activity, int clickedIndex) {
        activity.clickedIndex = clickedIndex;
    }

    /**
     * Reads clickedIndex, the index the ad click listener checks against the promo list.
     */
    public static int getCurrentAdIndex(MainActivity activity) {
        return activity.clickedIndex;
    }

    public static int getPosition(MainActivity activity) {
        return activity.position;
    }

    public static void setPosition(MainActivity activity, int position) {
        activity.position = position;
    }

    public static Handler getHandler(MainActivity activity) {
        return activity.handler;
    }

    public static InterstitialAd getInterstitialAd(MainActivity activity) {
        return activity.mInterstitialAd;
    }

    /**
     * Builds a new InterstitialHelper on every call, each wrapping the current mInterstitialAd.
     */
    public static InterstitialHelper getInterstitialHelper(MainActivity activity) {
        return new InterstitialHelper(activity.mInterstitialAd);
    }

    public static NetworkUtils getNetworkHelper(MainActivity activity) {
        return activity.mNetworkUtils;
    }

    public static AdAppsModel getAppResponse(MainActivity activity) {
        return activity.adAppsModel;
    }

    public static Dialog getExitDialog(MainActivity activity) {
        return activity.dialogExit;
    }

    public static void openPreview(MainActivity activity) {
        activity.openPreviewActivity();
    }

    public static void openStore(MainActivity activity, String packageName) {
        activity.openStore(packageName);
    }

    /**
     * Behaves exactly like openStore: the value is put into the Play Store details link as a
     * package name.
     */
    public static void openLink(MainActivity activity, String packageName) {
        activity.openStore(packageName);
    }

    /**
     * Shows a short toast with the activity as context.
     */
    public static void showToast(MainActivity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
