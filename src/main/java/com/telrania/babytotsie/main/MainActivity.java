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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.a.m;

import com.telrania.babytotsie.PreviewActivity;
import com.telrania.babytotsie.R;
import com.google.android.material.snackbar.Snackbar;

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
import d.h.b.b.a.d_2;
import d.h.b.b.a.i_2;
import d.h.b.b.g.a.B;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Screen that receives promo and ad data through NativeAdController.AdView and hands it to the
 * views and the exit dialog.
 */
public final class MainActivity extends m implements NativeAdController.AdView {
    public NativeAdController mMainPresenter;

    public Handler handler;

    public int clickedIndex;
    /**
     * Index into the ad model's link list for the ad image; the click handler checks it against
     * the list size before use.
     */
    public int position;

    public Dialog dialogExit;

    public i_2 mInterstitialAd;

    public RecyclerView rvMoreApps;
    public RecyclerView rvExit;

    public MoreAppsModel moreAppsModel;
    public NetworkUtils mNetworkUtils;

    public final AdRotator showAdRunnable = new AdRotator(this);

    public AdAppsModel adAppsModel;

    public boolean freestyle;

    public boolean isFreestyle() {
        return freestyle;
    }

    public void setFreestyle(boolean freestyle) {
        this.freestyle = freestyle;
    }

    @Override
    public void showNativeAd(AdAppsModel adAppsModel) {
        // The handler is created here, so onDestroy only has a handler to clear once this callback
        // has run.
        this.adAppsModel = adAppsModel;
        this.handler = new Handler();
        // Start rotating the app ads right away
        this.handler.postDelayed(this.showAdRunnable, 0);
    }

    @Override
    public void showInterstitial(MoreAppsModel moreAppsModel) {
        // Only stored; a non-null model is what lets onBackPressed show the exit dialog.
        this.moreAppsModel = moreAppsModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        B.a().a(this, getResources().getString(R.string.admob_app_id), null, null);

        this.mMainPresenter = new NativeAdController(this);
        mNetworkUtils = new NetworkUtils();

        rvMoreApps = findViewById(R.id.rv_more_apps);

        rvMoreApps.setNestedScrollingEnabled(false);
        rvMoreApps.setLayoutManager(new GridLayoutManager(this, 4));

        ((ImageView) findCachedView(ViewIds.iv_start)).setOnClickListener(view -> {
            // Only the start button clears the flag; the collage button reuses whatever value it
            // last had.
            setFreestyle(false);
            openPreviewActivity();
        });

        ((ImageView) findCachedView(ViewIds.collage)).setOnClickListener(view -> openPreviewActivity());

        ((ImageView) findCachedView(ViewIds.iv_ad)).setOnClickListener(v -> {
            // Falls back to this app's own store page when no ad data has arrived or the position
            // is past the end of the list.
            if (adAppsModel != null
                    && adAppsModel.getLinks()
                    .size() > position) {
                String mPackageName = adAppsModel.getLinks()
                        .get(position)
                        .getPackageName();
                openStore(mPackageName);
            } else {
                openStore(getPackageName());
            }
        });

        View cv_start = findViewById(R.id.cv_start);
        Animation iv_start_anim = AnimationUtils.loadAnimation(this, R.anim.scale);
        cv_start.setAnimation(iv_start_anim);

        View cv_collage = findViewById(R.id.cv_collage);
        Animation collage_anim = AnimationUtils.loadAnimation(this, R.anim.scale);
        cv_collage.setAnimation(collage_anim);

        View cv_ad = findViewById(R.id.cv_ad);
        Animation animAds = AnimationUtils.loadAnimation(this, R.anim.scale);
        cv_ad.setAnimation(animAds);

        // One dialog instance is reused; each back press resets its content view and listeners.
        dialogExit = new Dialog(this);

        mMainPresenter.loadMoreApps();
        mMainPresenter.loadExitApps();
        mMainPresenter.loadAdApps();
        // The loaders are started even when offline; the snackbar only informs the user.
        if (!mNetworkUtils.isNetworkAvailable(this)) {
            showSnackbar("please enable internet for more cool apps");
        }

        mInterstitialAd = new i_2(getApplicationContext());
        mInterstitialAd.a(getResources().getString(R.string.ad_mob_full));
        d_2 adRequest = new d_2.a_2().a();
        mInterstitialAd.a.a(adRequest.a);
        mInterstitialAd.a(new MainAdListener(this));
    }

    @Override
    public void onDestroy() {
        // The adapter is detached before the loaders are cancelled.
        rvMoreApps.setAdapter(null);
        MoreAppsLoader moreAppsLoader = mMainPresenter.moreAppsLoader;
        if (moreAppsLoader != null) {
            moreAppsLoader.cancel();
        }
        MoreAppsLoader exitAppsLoader = mMainPresenter.exitAppsLoader;
        if (exitAppsLoader != null) {
            exitAppsLoader.cancel();
        }
        AdAppsLoader adAppsLoader = mMainPresenter.adAppsLoader;
        if (adAppsLoader != null) {
            adAppsLoader.delegate.cancel();
            Call<AdAppsModel> call = adAppsLoader.call;
            if (call != null) {
                call.cancel();
            }
        }
        // Stops the ad rotation so the runnable does not run against a destroyed activity.
        if (handler != null) {
            handler.removeCallbacks(showAdRunnable);
        }
        if (rvExit != null) {
            rvExit.setAdapter(null);
        }
        // The superclass teardown runs last, after all pending work is cancelled.
        super.onDestroy();
    }

    public void openStore(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            // Restricting the intent to the Play Store package throws ActivityNotFoundException
            // when that app is missing, and the catch block handles that case.
            intent.setPackage("com.android.vending");
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            showSnackbar("Unable to find play store app");
        }
    }

    @Override
    public void onBackPressed() {
        // The exit dialog needs both a connection and loaded data; otherwise back behaves
        // normally.
        if (mNetworkUtils.isNetworkAvailable(this) && moreAppsModel != null) {
            dialogExit.setContentView(R.layout.dialog_exit);
            // Not cancelable, so only the exit or cancel buttons close it.
            dialogExit.setCancelable(false);
            rvExit = dialogExit.findViewById(R.id.rvExit);
            if (rvExit != null) {
                rvExit.setLayoutManager(new GridLayoutManager(this, 3));
            }
            ((TextView) dialogExit.findViewById(R.id.tv_exit)).setOnClickListener(view -> {
                //closing application
                finish();
                // The qualified super call skips this override; a plain onBackPressed call would
                // reopen the dialog.
                MainActivity.super.onBackPressed();
            });
            ((TextView) dialogExit.findViewById(R.id.tv_cancel)).setOnClickListener(view -> dialogExit.dismiss());
            if (rvExit != null) {
                rvExit.setAdapter(new MoreAppsAdapter(this, getLayoutInflater(), moreAppsModel, R.layout.item_rv_more_apps_preview, new InstalledAppCallback(this)));
            }
            dialogExit.show();
        } else {
            super.onBackPressed();
        }
    }

    public void openPreviewActivity() {
        Intent previewInt = new Intent(MainActivity.this, PreviewActivity.class);
        // PreviewActivity reads the flag under the key "FREESTYLE".
        previewInt.putExtra("FREESTYLE", isFreestyle());
        startActivity(previewInt);
    }

    @Override
    public void showBanner(MoreAppsModel moreAppsModel) {
        rvMoreApps.setAdapter(new MoreAppsAdapter(this, getLayoutInflater(), moreAppsModel, R.layout.item_rv_more_apps_preview, new LaunchAppCallback(this)));
    }

    public void showSnackbar(String text) {
        // The root view must be a LinearLayout or this cast fails.
        Snackbar.a((LinearLayout) findCachedView(ViewIds.nsv_root), text, 0).g();
    }

    public HashMap viewCache;

    /**
     * Missing ids are looked up again on every call, because a cached null reads as a miss.
     */
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View result = (View) viewCache.get(i);
        if (result == null) {
            result = this.findViewById(i);
            viewCache.put(i, result);
        }
        return result;
    }
}
