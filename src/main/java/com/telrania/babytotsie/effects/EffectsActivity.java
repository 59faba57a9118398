/*
 * Hosts the photo effects screen: it loads the image passed in the launch intent, scaled to fit
 * the screen, and shows it both as a plain image and through a GPUImage GL view for live
 * filtering. Four tabs and several buttons are wired to numbered EffectsClickHandler instances,
 * and borders and bokeh overlays are layered on the image through applyBorder. EffectsPresenter
 * does the loading and saving work and calls back through the EffectsView methods here, such as
 * showBorders, showProgress and showSavedImage. Helper classes in other packages reach the
 * activity's fields through the static accessors near the end. A view cache keyed by id spares
 * repeated findViewById lookups.
 */
package com.telrania.babytotsie.effects;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.babytotsie.R;
import com.telrania.babytotsie.filters.FiltersActivity;
import com.telrania.babytotsie.template.TemplateSelectActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;

import app.ads.InterstitialHelper;
import app.dialog.MessageDialog;
import app.view.ids.ViewIds;
import app.effects.actions.ActivityHolderListener;
import app.effects.actions.BokehSeekBarListener;
import app.effects.actions.CancelClickListener;
import app.editor.core.actions.EffectListener;
import app.effects.actions.EffectsPresenter;
import app.effects.actions.FinishClickListener;
import app.effects.actions.EffectsAdListener;
import app.effects.actions.list.BordersAdapter;
import app.effects.actions.list.EffectsAdapter;
import app.filter.image.BitmapLoader;
import app.filter.image.EraseTouchListener;
import app.filter.image.FilterType;
import app.filter.image.NetworkUtils;
import app.remote.content.BordersLoader;
import app.promo.model.BordersModel;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import java.util.HashMap;

import retrofit2.Call;

import unnamed.EffectsClickHandler;

/**
 * Implements the presenter's view contract, so EffectsPresenter drives the dialogs, snackbars and
 * navigation below.
 */
public final class EffectsActivity extends AppCompatActivity
        implements EffectsPresenter.EffectsView {

    public ImageView effectsImage;
    public TextView effectsText;
    public ImageView borderImage;
    public TextView borderText;
    public ImageView bokehImage;
    public TextView bokehText;
    public ImageView spaceImage;
    public TextView spaceText;
    /**
     * Tab currently shown at full scale; selectTab shrinks it when another tab is picked.
     */
    public LinearLayout selectedTab;
    public MessageDialog progressDialog;
    public EffectsPresenter effectsPresenter;
    public GPUImage imageEditor;
    public RecyclerView bordersRecycler;
    public RecyclerView effectsRecycler;
    /**
     * Starts at 1 and is set to 5 on the save path; applyBorder draws a border background only
     * when it is 1 and a bokeh overlay for any other value.
     */
    public int mode = 1;
    public ImageView blendImage;
    public int primaryColor, primaryTextColor;
    public InterstitialAd interstitialAd;
    public GLSurfaceView effectsView;
    /**
     * The edited image; it is replaced when a filter is baked in through the Done action.
     */
    public Bitmap currentBitmap;
    public EraseTouchListener touchListener;
    public NetworkUtils networkUtils;
    /**
     * Created lazily by findCachedView, so it is null until the first lookup.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public void showSavedImage(String path) {
        // Passes the saved file path on under the same extra key this screen reads, plus the
        // template flag it was launched with, defaulting to false.
        Intent localIntent = new Intent(this, FiltersActivity.class);
        localIntent.putExtra("android.intent.extra.IMAGE_PATH", path);
        localIntent.putExtra("TEMPLATE", getIntent().getBooleanExtra("templatemode", false));
        startActivity(localIntent);
        // Finishing removes this screen from the back stack, so back from the next screen does not
        // return to the edited state.
        finish();
    }

    @Override
    public void showProgress(String message) {
        // Dismissing first lets the dialog be shown again with the new message when a progress
        // step is already on screen.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.message = message;
        progressDialog.show();
    }

    @Override
    public void showError(String message) {
        Snackbar snackBar = Snackbar
                .make(this.findViewById(R.id.fl_root),
                        message,
                        Snackbar.LENGTH_SHORT);
        View viewSnackBar = snackBar.getView();
        FrameLayout.LayoutParams paramsSnackBar =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The top margin comes from the full display height minus 2.5 action bars: for a 1920 px
        // tall display and a 168 px action bar it is 1920 - 420 = 1500 px. If the theme has no
        // actionBarSize the height stays 0 and the margin equals the display height.
        Resources r = getResources();
        DisplayMetrics displayMetrics = r.getDisplayMetrics();
        int statusHeight = displayMetrics.heightPixels;
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, this.getResources().getDisplayMetrics());
        }

        // place the snackbar two and a half action bar heights above the bottom of the screen
        paramsSnackBar.setMargins(0, statusHeight - (int) (actionBarHeight * 2.5), 0, 0);
        viewSnackBar.setLayoutParams(paramsSnackBar);
        snackBar.show();
    }

    @Override
    public void showBorders(BordersModel rxModel) {
        // A new adapter is built for each model, so each call replaces the previous border list.
        bordersRecycler.setAdapter(new BordersAdapter(this, rxModel, new ActivityHolderListener(this)));
        this.findCachedView(ViewIds.fl_borders).setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_effects);
        primaryColor = ContextCompat.getColor(this, R.color.colorPrimary);
        primaryTextColor = ContextCompat.getColor(this, R.color.colorPrimaryText);
        // The toolbar must be set as the support action bar before getSupportActionBar can return
        // it for the up button and title set below.
        this.setSupportActionBar((Toolbar) this.findCachedView(ViewIds.toolbar_effects));
        ActionBar action = this.getSupportActionBar();
        if (action != null) {
            action.setDisplayHomeAsUpEnabled(true);
        }

        ActionBar homeAction = this.getSupportActionBar();
        if (homeAction != null) {
            homeAction.setDisplayShowHomeEnabled(true);
        }

        ActionBar titleAction = this.getSupportActionBar();
        if (titleAction != null) {
            titleAction.setTitle("Effects");
        }

        effectsView = (GLSurfaceView) findViewById(R.id.sv_effects);

        Intent localIntent = this.getIntent();
        String picturePath = localIntent.getStringExtra("android.intent.extra.IMAGE_PATH");
        Bitmap bitmap = null;

        // Without an image path no bitmap is loaded and imageEditor stays null; the Done path
        // checks for that null.
        if (picturePath != null) {
            Resources localResources = this.getResources();
            DisplayMetrics localDisplayMetrics = localResources.getDisplayMetrics();
            BitmapLoader localBitmapLoader = new BitmapLoader();
            int maxWidth = localDisplayMetrics.widthPixels;
            int maxHeight = localDisplayMetrics.heightPixels;
            TypedValue tv = new TypedValue();
            int actionBarHeight = 0;
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                // The action bar height is doubled to leave room for the toolbar and the bottom
                // tab row; with a 1080 x 1920 display and a 168 px bar the bitmap is limited to
                // 1080 x 1584.
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, this.getResources().getDisplayMetrics()) * 2;
            }
            bitmap = localBitmapLoader.loadScaledBitmap(picturePath, maxWidth, maxHeight - actionBarHeight);
            // The save frame is sized exactly to the scaled bitmap and centred, so a drawing-cache
            // capture of it has the image's size rather than the screen's.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
            layoutParams.gravity = Gravity.CENTER;
            FrameLayout localFlSave = (FrameLayout) this
                    .findCachedView(ViewIds.fl_save);
            localFlSave.setLayoutParams(layoutParams);
            currentBitmap = bitmap;
            ((ImageView) findCachedView(ViewIds.image_main_bitmap)).setImageBitmap(currentBitmap);

            // The GL view renders the same bitmap with CENTER_INSIDE, matching the centred plain
            // image underneath.
            imageEditor = new GPUImage(this);
                imageEditor.setGLSurfaceView(effectsView);
                imageEditor.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
                imageEditor.setImage(currentBitmap);
        }

        localIntent = this.getIntent();
        Bundle extras = localIntent.getExtras();
        if (extras == null) {
            // The launch intent must carry extras; without any, onCreate ends here with a
            // NullPointerException.
            throw new NullPointerException();
        }

        boolean isTemplateMode = extras.getBoolean("templatemode");
        if (isTemplateMode) {
            int size = TemplateSelectActivity.selectedBitmaps.size();
            for (int i = 0; i < size; i++) {
            }
        }

        networkUtils = new NetworkUtils();
        progressDialog = new MessageDialog(this);
        progressDialog.setCancelable(false);
        effectsImage = (ImageView) findViewById(R.id.image_effects);
        borderImage = (ImageView) findViewById(R.id.image_border);
        bokehImage = (ImageView) findViewById(R.id.image_bokeh);
        spaceImage = (ImageView) findViewById(R.id.image_space);
        effectsText = (TextView) findViewById(R.id.text_effects);
        borderText = (TextView) findViewById(R.id.text_border);
        bokehText = (TextView) findViewById(R.id.text_bokeh);
        spaceText = (TextView) findViewById(R.id.text_space);
        // Passing -1 matches no case, so every tab starts in the plain text color until the first
        // tab is highlighted at the end of onCreate.
        applyTabColors(-1);
        effectsPresenter = new EffectsPresenter(this);
        // The integer given to each handler tells which control was pressed; the blend button
        // below uses 7 and the seek-bar back button 0.
        findCachedView(ViewIds.ll_effects).setOnClickListener(new EffectsClickHandler(1, this));
        findCachedView(ViewIds.ll_border).setOnClickListener(new EffectsClickHandler(2, this));
        findCachedView(ViewIds.ll_bokeh).setOnClickListener(new EffectsClickHandler(3, this));
        findCachedView(ViewIds.ll_space).setOnClickListener(new EffectsClickHandler(4, this));
        findCachedView(ViewIds.image_hide).setOnClickListener(new EffectsClickHandler(5, this));
        findCachedView(ViewIds.image_delete).setOnClickListener(new EffectsClickHandler(6, this));
        bordersRecycler = (RecyclerView) findViewById(R.id.rv_borders);
        // Borders are shown as a three-column grid.
        bordersRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        effectsRecycler = (RecyclerView) findViewById(R.id.rv_effects);
        // Effect thumbnails scroll sideways.
        effectsRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        effectsRecycler.setAdapter(new EffectsAdapter(this.getLayoutInflater(), new EffectListener(this)));

        blendImage = (ImageView) findViewById(R.id.image_blend);
        blendImage.setOnClickListener(new EffectsClickHandler(7, this));

        SeekBar alphaSeekBar = (SeekBar) findCachedView(ViewIds.sb_alpha);
        // Tints only the thumb of the alpha seek bar with the primary color.
        alphaSeekBar.getThumb().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        ((SeekBar) findCachedView(ViewIds.sb_alpha)).setOnSeekBarChangeListener(new BokehSeekBarListener(this));
        findCachedView(ViewIds.image_sb_back).setOnClickListener(new EffectsClickHandler(0, this));
        touchListener = new EraseTouchListener(null);

        // The ad listener is an EffectsAdListener, and the Done path shows this ad when it has loaded.
        interstitialAd = new InterstitialAd(this.getApplicationContext());
        interstitialAd.setAdUnitId(this.getResources().getString(R.string.ad_mob_sticker_full));
        AdRequest adRequest = (new AdRequest.Builder()).build();
        // The ad starts loading now so it may be ready by the time the user presses Done.
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new EffectsAdListener(this));
        // Opens on the first tab at full size and highlighted.
        selectTab((LinearLayout) findCachedView(ViewIds.ll_effects));
        applyTabColors(1);
    }

    @Override
    public void onDestroy() {
        // Detaching the adapter releases the adapter's hold on the activity before it is
        // destroyed.
        bordersRecycler.setAdapter(null);
        EffectsPresenter presenter = effectsPresenter;
        // A running save task is interrupted so it cannot deliver a result to a destroyed screen.
        if (presenter.saveTask != null && !presenter.saveTask.isCancelled()) {
            presenter.saveTask.cancel(true);
        }
        // Goes through the presenter's view, which is this activity, to close any progress dialog
        // still open.
        presenter.view.hideLoading();
        BordersLoader bordersLoader = presenter.loadTask;
        if (bordersLoader != null) {
            // Both the loader query and the network call are cancelled, so no borders result
            // arrives after teardown.
            bordersLoader.loader.cancelQuery();
            Call<BordersModel> call = bordersLoader.request;
            if (call != null) {
                call.cancel();
            }
        }
        super.onDestroy();
    }

    /**
     * Hides every editing panel and the GL preview, leaving the plain image view and any border or
     * bokeh layers visible.
     */
    public final void hideControls() {
        effectsRecycler.setVisibility(View.GONE);
        findCachedView(ViewIds.fl_borders).setVisibility(View.GONE);
        findCachedView(ViewIds.ll_alpha).setVisibility(View.GONE);
        blendImage.setVisibility(View.GONE);
        effectsView.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // A null item yields id 0, which is not the Done id and is handed to the superclass.
        int itemId = menuItem != null ? menuItem.getItemId() : 0;
        boolean handled = true;
        if (itemId != R.id.action_done) {
            handled = super.onOptionsItemSelected(menuItem);
        } else {
            // Done has two stages: while the effects strip is visible, it bakes the GL filter into
            // currentBitmap and closes the panels; a later press saves.
            if (effectsRecycler.getVisibility() == View.VISIBLE) {
                // With no image editor, currentBitmap becomes null and the image view is cleared.
                currentBitmap = imageEditor != null ? imageEditor.getBitmapWithFilterApplied() : null;
                ((ImageView) findCachedView(ViewIds.image_main_bitmap)).setImageBitmap(currentBitmap);
                hideControls();
            } else {
                // Marks the save stage before either showing the ad or saving directly.
                mode = 5;
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    FrameLayout saveFrame = (FrameLayout) findCachedView(ViewIds.fl_save);
                    saveFrame.setDrawingCacheEnabled(true);
                    // The cache is copied with createBitmap before caching is turned off, because
                    // turning it off discards the cached bitmap.
                    effectsPresenter.saveImage(Bitmap.createBitmap(saveFrame.getDrawingCache()), this);
                    saveFrame.setDrawingCacheEnabled(false);
                }
            }
        }

        return handled;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar's up arrow through the same exit confirmation as the back key.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_effects, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void hideLoading() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The old tab shrinks to 80 percent over 100 ms, and the new one grows to full size over 250
     * ms; each call becomes the reference for the next.
     */
    public final void selectTab(LinearLayout layout) {
        // shrink the previously selected tab and enlarge the new one
        if (selectedTab != null) {
            ViewPropertyAnimator withScaleY = selectedTab.animate();
            if (withScaleY != null) {
                ViewPropertyAnimator scaleX = withScaleY.scaleX(0.8F);
                if (scaleX != null) {
                    ViewPropertyAnimator scaleY = scaleX.scaleY(0.8F);
                    if (scaleY != null) {
                        ViewPropertyAnimator duration = scaleY.setDuration(100L);
                        if (duration != null) {
                            duration.start();
                        }
                    }
                }
            }
        }
        layout.animate().scaleX(1.0F).scaleY(1.0F).setDuration(250L).start();
        selectedTab = layout;
    }

    /**
     * Always hides the borders picker first, then picks the target layer from mode.
     */
    public final void applyBorder(Bitmap bitmap) {
        FrameLayout bordersFrame = (FrameLayout) this
                .findCachedView(ViewIds.fl_borders);
        bordersFrame.setVisibility(View.GONE);
        if (mode == 1) {
            BitmapDrawable bitmapBackground = new BitmapDrawable(this.getResources(),
                    bitmap);
            ImageView borderImage = (ImageView) this
                    .findCachedView(ViewIds.image_border_bitmap);
            // In mode 1 the bitmap is set as the background of the border image view.
            borderImage.setBackground(bitmapBackground);

        } else {
            // Any other mode shows the bitmap in the bokeh view and reveals the alpha slider,
            // which BokehSeekBarListener drives.
            ImageView bokehImageView = (ImageView) this.findCachedView(ViewIds.image_bokeh_bitmap);
            bokehImageView.setImageBitmap(bitmap);
            bokehImageView = (ImageView) this.findCachedView(ViewIds.image_bokeh_bitmap);
            bokehImageView.setVisibility(View.VISIBLE);
            LinearLayout alphaLayout = (LinearLayout) this.findCachedView(ViewIds.ll_alpha);
            alphaLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each id is looked up once and the same View is returned afterwards, so views must not be
     * replaced after their first lookup. A lookup that finds nothing stores null and is retried on
     * the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onBackPressed() {
        // The dialog cannot be dismissed by tapping outside, so the user must choose Exit or
        // Cancel; only Exit's listener gets the activity.
        AlertDialog.Builder configDialog = (new AlertDialog.Builder(this))
                .setTitle("Are you sure want to exit?")
                .setMessage("All of the changes will lost..!")
                .setCancelable(false)
                .setPositiveButton("Exit", new FinishClickListener(this))
                .setNegativeButton("Cancel", CancelClickListener.INSTANCE);
        configDialog.create().show();
    }

    /**
     * A fixed set of 24 FilterType constants in a set order, built per activity instance.
     */
    public final FilterType[] filterTypes = new FilterType[]{
            FilterType.ACV_AIMEI,
            FilterType.ACV_DANHUANG,
            FilterType.ACV_DANLAN,
            FilterType.ACV_FUGU,
            FilterType.ACV_GAOLENG,
            FilterType.ACV_HUAIJIU,
            FilterType.ACV_JIAOPIAN,
            FilterType.ACV_KEAI,
            FilterType.ACV_LOMO,
            FilterType.ACV_MORENJIAQIANG,
            FilterType.ACV_NUANXIN,
            FilterType.ACV_QINGXIN,
            FilterType.ACV_RIXI,
            FilterType.ACV_WENNUAN,
            FilterType.ACV_CURVES01,
            FilterType.ACV_CURVES02,
            FilterType.ACV_CURVES03,
            FilterType.ACV_AQUA,
            FilterType.ACV_ARROW,
            FilterType.ACV_BERRY,
            FilterType.ACV_GREEN,
            FilterType.ACV_MIXED,
            FilterType.ACV_YELLOW,
            FilterType.ACV_ZEEBRA
    };

    /**
     * Resets all four tabs to the text color, then tints only the chosen one: 1 effects, 2 border,
     * 3 bokeh, 4 space. Any other value leaves none highlighted.
     */
    public final void applyTabColors(int position) {
        effectsImage.setColorFilter(primaryTextColor);
        borderImage.setColorFilter(primaryTextColor);
        bokehImage.setColorFilter(primaryTextColor);
        spaceImage.setColorFilter(primaryTextColor);
        effectsText.setTextColor(primaryTextColor);
        borderText.setTextColor(primaryTextColor);
        bokehText.setTextColor(primaryTextColor);
        spaceText.setTextColor(primaryTextColor);
        switch (position) {
            case 1: {
                effectsImage.setColorFilter(primaryColor);
                effectsText.setTextColor(primaryColor);
                break;
            }

            case 2: {
                borderImage.setColorFilter(primaryColor);
                borderText.setTextColor(primaryColor);
                break;
            }

            case 3: {
                bokehImage.setColorFilter(primaryColor);
                bokehText.setTextColor(primaryColor);
                break;
            }

            case 4: {
                spaceImage.setColorFilter(primaryColor);
                spaceText.setTextColor(primaryColor);
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * Same lookup as findCachedView, under a second name.
     */
    public View findCachedViewById(int id) {
        return findCachedView(id);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The static methods below let handlers in other packages read and change this activity's
     * fields and call its methods.
     */
    public static ImageView getAlphaButton(EffectsActivity activity) {
        return activity.blendImage;
    }

    public static void selectTab(EffectsActivity activity, LinearLayout layout) {
        activity.selectTab(layout);
    }

    /**
     * Marks the tab of the chosen option, 1 to 4.
     */
    public static void setCurrentOption(EffectsActivity activity, int option) {
        activity.applyTabColors(option);
    }

    /**
     * Sets the same mode field that applyBorder reads, so a later border or bokeh bitmap goes to
     * the layer chosen here.
     */
    public static void setOverlayType(EffectsActivity activity, int type) {
        activity.mode = type;
    }

    public static int getOverlayType(EffectsActivity activity) {
        return activity.mode;
    }

    /**
     * Returns the same field as getOverlayType.
     */
    public static int getMode(EffectsActivity activity) {
        return activity.mode;
    }

    /**
     * Hides all editing panels through hideControls.
     */
    public static void resetPanels(EffectsActivity activity) {
        activity.hideControls();
    }

    public static Bitmap getBitmap(EffectsActivity activity) {
        return activity.currentBitmap;
    }

    /**
     * Returns the GL surface that shows the live filtered preview.
     */
    public static View getFilterToolsLayout(EffectsActivity activity) {
        return activity.effectsView;
    }

    public static View getEffectsToolsLayout(EffectsActivity activity) {
        return activity.effectsRecycler;
    }

    /**
     * May return null when the activity was launched without an image path.
     */
    public static GPUImage getImageProcessor(EffectsActivity activity) {
        return activity.imageEditor;
    }

    public static EraseTouchListener getTouchListener(EffectsActivity activity) {
        return activity.touchListener;
    }

    public static NetworkUtils getNetworkHelper(EffectsActivity activity) {
        return activity.networkUtils;
    }

    /**
     * Builds a new wrapper on each call around the shared interstitial ad.
     */
    public static InterstitialHelper getInterstitialHelper(EffectsActivity activity) {
        return new InterstitialHelper(activity.interstitialAd);
    }

    public static InterstitialAd getInterstitialAd(EffectsActivity activity) {
        return activity.interstitialAd;
    }

    public static EffectsPresenter getEffectsPresenter(EffectsActivity activity) {
        return activity.effectsPresenter;
    }

    /**
     * Routes a loaded bitmap to the border or bokeh layer according to the current mode.
     */
    public static void showBorderBitmap(EffectsActivity activity, Bitmap bitmap) {
        activity.applyBorder(bitmap);
    }
}
