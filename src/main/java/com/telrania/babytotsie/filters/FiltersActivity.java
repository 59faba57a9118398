/*
 * Runs a photo-editing screen that shows the image named by the path extra on a GPUImage surface,
 * scaled to fit inside the screen. A horizontal tab strip reveals one control at a time: the
 * brightness, contrast, saturation and vignette seek bars, plus a strip of curve effects in
 * template mode. Before each switch, the currently filtered pixels become the new source image.
 * The seek-bar and ad listeners receive this activity and reach its filters and saver through the
 * static accessors at the end. Done either shows a loaded interstitial or saves the filtered
 * bitmap, and the saver reports back through the SaveView callbacks, ending on the share screen.
 */
package com.telrania.babytotsie.filters;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import com.telrania.babytotsie.R;
import com.telrania.babytotsie.share.ShareActivity;

import app.filter.ImageFilterLoader;
import app.filter.image.BitmapLoader;
import app.filter.image.FilterFactory;
import app.filter.image.FilterType;
import app.effects.actions.list.EffectsAdapter;
import app.filters.FilterAdListener;
import app.filters.SaturationSeekListener;
import app.filters.BrightnessSeekListener;
import app.filters.ContrastSeekListener;
import app.filters.VignetteSeekListener;
import app.filters.ImageSaver;
import app.image.ImageSaveTask;
import app.dialog.MessageDialog;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class FiltersActivity extends AppCompatActivity implements ImageSaver.SaveView {

    /**
     * Only one of these controls is visible at a time; hideControls sets all five to GONE before a
     * tab turns one back on.
     */
    public SeekBar brightnessBar,contrastBar,saturationBar,vignetteBar;
    public GPUImage gpuImage;
    public RecyclerView filtersList,effectsList;
    /**
     * Current source image for the GPU surface, first loaded from the path extra and replaced by
     * refreshImage; it stays null when no path is passed.
     */
    public Bitmap bitmap;
    public GPUImageFilter brightnessFilter,contrastFilter,saturationFilter,vignetteFilter;
    /**
     * Read once in onCreate; used both to cap the loaded bitmap size and to size the tab items.
     */
    public int screenWidth, screenHeight;
    /**
     * Highlight colour for the selected tab and its icon, versus the normal text colour for the
     * others.
     */
    public int primaryColor, primaryTextColor;
    /**
     * Read from the "TEMPLATE" extra; it switches the tab strip between five items (with Effects
     * first) and four adjustment items.
     */
    public boolean isTemplate;
    public ImageFilterLoader imageFilterLoader;
    public ImageSaveTask task;
    public ImageSaver imageSaver;
    public MessageDialog progressDialog;
    public InterstitialAd interstitialAd;

    /**
     * The 24 curve filters, in the order the effects strip lists them after its first entry, which
     * is the plain image; strip position p maps to index p - 1.
     */
    public FilterType[] effectCurves = {
            FilterType.ACV_AIMEI,FilterType.ACV_DANHUANG,FilterType.ACV_DANLAN,FilterType.ACV_FUGU,
            FilterType.ACV_GAOLENG,FilterType.ACV_HUAIJIU,FilterType.ACV_JIAOPIAN,FilterType.ACV_KEAI,
            FilterType.ACV_LOMO,FilterType.ACV_MORENJIAQIANG,FilterType.ACV_NUANXIN,FilterType.ACV_QINGXIN,
            FilterType.ACV_RIXI,FilterType.ACV_WENNUAN,FilterType.ACV_CURVES01,FilterType.ACV_CURVES02,
            FilterType.ACV_CURVES03,FilterType.ACV_AQUA,FilterType.ACV_ARROW,FilterType.ACV_BERRY,
            FilterType.ACV_GREEN,FilterType.ACV_MIXED,FilterType.ACV_YELLOW,FilterType.ACV_ZEEBRA};

    @Override
    public void onBackPressed() {
        // Asks before leaving, because edits exist only in memory until saved; the activity
        // finishes only on Exit, while Cancel just closes the dialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

// Setting Dialog Title
        alertDialogBuilder.setTitle("Are you sure want to exit?")
                .setMessage("All of the changes will lost..!")
                .setIcon(R.mipmap.ic_launcher);

// Setting Positive "Exit" Btn
        alertDialogBuilder.setPositiveButton("Exit",
                (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });
// Setting Negative "Cancel" Btn
        alertDialogBuilder.setNegativeButton("Cancel",
                (dialog, which) -> dialog.dismiss());

// Showing Alert Dialog
        alertDialogBuilder.create().show();

    }
    @Override
    public void onDestroy() {
        // A save started from Done may still be running when the screen goes away, so it is
        // cancelled here; task is null if no save was ever started.
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }

        // The tab adapter is detached from the list before the superclass teardown runs.
        if(filtersList != null) {
            filtersList.setAdapter(null);
        }

        super.onDestroy();
    }

    @Override
    public void showProgress(String message) {
        // One dialog object is reused, so a visible one is dismissed first and then shown again
        // with the new message.
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }

        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showResult(final String result) {
        // Hands the saved file path on under the same extra key that onCreate reads, then finishes
        // so that Back from the share screen does not return to this editor.
        Intent i = new Intent(this, ShareActivity.class);
        i.putExtra("android.intent.extra.IMAGE_PATH", result);
        startActivity(i);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filters);

        // The interstitial starts loading at creation so it may be ready by the time Done is
        // pressed; what happens after the ad is handled by FilterAdListener, which gets this
        // activity.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_mob_full));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new FilterAdListener(this));

        //getting the screen width and height
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // getColor(int) on Resources resolves the colour without a theme.
        primaryColor = getResources().getColor(R.color.colorPrimary);
        primaryTextColor = getResources().getColor(R.color.colorPrimaryText);

        imageSaver = new ImageSaver(this);
        progressDialog = new MessageDialog(this);
        // The progress dialog cannot be cancelled, so the user cannot dismiss it while a save is
        // in progress.
        progressDialog.setCancelable(false);

        filtersList = findViewById(R.id.rv_filters);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
        filtersList.setLayoutManager(linearLayoutManager);
        // The adapter reads isTemplate each time it is asked for a count or a binding, not at
        // construction, so the flag assigned further down still applies before the first layout
        // pass.
        filtersList.setAdapter(new FilterAdapter());

        // The four adjustment filters are built before the seek bars get their listeners, and each
        // listener can fetch its filter through the static getters.
        brightnessFilter = FilterFactory.createFilterForType(this,FilterType.BRIGHTNESS);
        contrastFilter = FilterFactory.createFilterForType(this,FilterType.CONTRAST);
        saturationFilter = FilterFactory.createFilterForType(this,FilterType.SATURATION);
        vignetteFilter = FilterFactory.createFilterForType(this,FilterType.VIGNETTE);

        brightnessBar = findViewById(R.id.sb_brightness);
        // Tints each thumb with the primary colour; SRC_ATOP keeps the thumb's shape and replaces
        // its colour.
        brightnessBar.getThumb().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));

        contrastBar = findViewById(R.id.sb_contrast);
        contrastBar.getThumb().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        contrastBar.setOnSeekBarChangeListener(new ContrastSeekListener(this));

        saturationBar = findViewById(R.id.sb_saturation);
        saturationBar.getThumb().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        saturationBar.setOnSeekBarChangeListener(new SaturationSeekListener(this));

        vignetteBar = findViewById(R.id.sb_vignette);
        vignetteBar.getThumb().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        vignetteBar.setOnSeekBarChangeListener(new VignetteSeekListener(this));

        GLSurfaceView mGLSurfaceView = findViewById(R.id.sv_filters);
        gpuImage = new GPUImage(this);
        gpuImage.setGLSurfaceView(mGLSurfaceView);
        // CENTER_INSIDE fits the whole image inside the surface without cropping.
        gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);

        isTemplate=getIntent().getBooleanExtra("TEMPLATE",false);
        String impath=getIntent().getStringExtra("android.intent.extra.IMAGE_PATH");
        // Without a path the surface gets no image and bitmap stays null.
        if (impath != null){
            // The bitmap is loaded scaled against the screen size, which is why the display
            // metrics must be read first.
            bitmap = new BitmapLoader().loadScaledBitmap(impath,screenWidth,screenHeight);
            gpuImage.setImage(bitmap);
        }

        effectsList = findViewById(R.id.rv_effects);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
        effectsList.setLayoutManager(layoutManager);
        EffectsAdapter.OnEffectClickListener onEffectClickListener = new EffectsAdapter.OnEffectClickListener() {
            @Override
            public void onEffectSelected(int position) {
                try {
                    // position 0 restores the unfiltered image with pass-through shaders
                    if(position == 0) {
                        // The vertex shader passes position and texture coordinate through
                        // unchanged, and the fragment shader samples the texture at that
                        // coordinate, so colours come out as they went in.
                        String vertex = "attribute vec4 position;\n" +
                                "attribute vec4 inputTextureCoordinate;\n" +
                                " \n" +
                                "varying vec2 textureCoordinate;\n" +
                                " \n" +
                                "void main()\n" +
                                "{\n" +
                                "    gl_Position = position;\n" +
                                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                                "}";
                        String fragment ="varying highp vec2 textureCoordinate;\n" +
                                " \n" +
                                "uniform sampler2D inputImageTexture;\n" +
                                " \n" +
                                "void main()\n" +
                                "{\n" +
                                "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                                "}";
                        GPUImageFilter normal = new GPUImageFilter(vertex, fragment);
                        gpuImage.setFilter(normal);
                    }else if(position > 0) {
                        // Example: tapping position 3 builds the filter for effectCurves[2],
                        // ACV_DANLAN; a negative position matches neither branch and changes
                        // nothing.
                        GPUImageFilter curve = FilterFactory.createFilterForType(FiltersActivity.this, effectCurves[position - 1]);
                        gpuImage.setFilter(curve);
                    }
                }catch (Exception ex){
                    // Any exception from building or setting a filter is logged and swallowed, so
                    // the filter that was active before stays on the surface.
                    Log.e("effects","effects crashed");
                }
            }

        };
        effectsList.setAdapter(new EffectsAdapter(getLayoutInflater(), onEffectClickListener));

        findViewById(R.id.image_done).setOnClickListener(v -> {
            if(interstitialAd.isLoaded()){
                interstitialAd.show();
            }else{
                // With no ad loaded, the filtered bitmap is rendered now and handed to the saver
                // with this activity as its SaveView, so progress, errors and the result come back
                // through the methods above.
                imageSaver.saveImage(gpuImage.getBitmapWithFilterApplied(),this);
            }
        });

}

    /**
     * Tab strip under the image; each item is an icon and a label, and tapping it reveals one
     * control and highlights that item.
     */
    public class FilterAdapter extends RecyclerView.Adapter {

        public final String [] adjustLabels = {"Brightness","Contrast","Saturation","Vignette"};
        public final int [] adjustIcons = {

                R.drawable.braightness,
                R.drawable.contrast,
                R.drawable.saturation,
                R.drawable.vignette
        };
        /**
         * Same order as the click switch below in template mode: index 0 is Effects and indexes 1
         * to 4 are the seek bars; adjustLabels is this list without Effects.
         */
        public final String [] allLabels = {"Effects","Brightness","Contrast","Saturation","Vignette"};
        public final int [] allIcons = {
                R.drawable.ic_effects,
                R.drawable.braightness,
                R.drawable.contrast,
                R.drawable.saturation,
                R.drawable.vignette
        };
        /**
         * -1 means no tab is highlighted, which is the state until the first tap.
         */
        public int selectedPosition = -1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FilterViewHolder(getLayoutInflater().inflate(R.layout.item_filters, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FilterViewHolder viewHolder = (FilterViewHolder) holder;
            if(isTemplate){
                // Icons are loaded from drawable resource ids through Picasso, with no completion
                // callback.
                Picasso.get().load(allIcons[position]).into(viewHolder.image,null);
                viewHolder.text.setText(allLabels[position]);

                viewHolder.layout.setOnClickListener(view -> {
                    // getAdapterPosition() is read at click time because the holder may have been
                    // rebound since binding; it returns -1 (NO_POSITION) while the item is
                    // detached, and such clicks are ignored.
                    if (viewHolder.getAdapterPosition() >= 0){
                        hideControls();
                        switch (viewHolder.getAdapterPosition()) {
                            case 0:
                                effectsList.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                brightnessBar.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                contrastBar.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                saturationBar.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                vignetteBar.setVisibility(View.VISIBLE);
                                break;
                        }
                        // Bakes the current filter into the source image before the new control is
                        // used, so the next adjustment starts from the already-filtered pixels.
                        refreshImage();
                        selectedPosition = viewHolder.getAdapterPosition();
                        // Rebinds every item so that the old tab loses its highlight and the new
                        // one gains it.
                        notifyDataSetChanged();
                    }
                });

                // Both lines express the same rule: the selected item uses primaryColor, every
                // other item uses primaryTextColor.
                viewHolder.image.setColorFilter(selectedPosition == position ? primaryColor : primaryTextColor);
                viewHolder.text.setTextColor(selectedPosition != position ? primaryTextColor : primaryColor);

            } else {
                Picasso.get().load(adjustIcons[position]).into(viewHolder.image,null);
                viewHolder.text.setText(adjustLabels[position]);

                // Non-template mode has no Effects entry, so each index here is one less than in
                // the template switch: 0 is brightness and 3 is vignette.
                viewHolder.layout.setOnClickListener(view -> {
                    if (viewHolder.getAdapterPosition() >= 0) {
                        hideControls();
                        switch (viewHolder.getAdapterPosition()) {
                            case 0:
                                brightnessBar.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                contrastBar.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                saturationBar.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                vignetteBar.setVisibility(View.VISIBLE);
                                break;
                        }
                        refreshImage();
                        selectedPosition = viewHolder.getAdapterPosition();
                        notifyDataSetChanged();
                    }
                });

                viewHolder.image.setColorFilter(selectedPosition == position ? primaryColor : primaryTextColor);
                viewHolder.text.setTextColor(selectedPosition != position ? primaryTextColor : primaryColor);

            }
        }

        @Override
        public int getItemCount() {
            // Must agree with the label and icon arrays indexed in onBindViewHolder: 5 items in
            // template mode, 4 otherwise.
            if(isTemplate){
                return allLabels.length;
            }else {
                return adjustLabels.length;
            }
        }

        class FilterViewHolder extends RecyclerView.ViewHolder {

            public final ImageView image;
            public final TextView text;
            public final LinearLayout layout;

            public FilterViewHolder(View itemView) {
                super(itemView);
                layout = itemView.findViewById(R.id.ll_item_filters);
                image = itemView.findViewById(R.id.image_item_filters);
                text = itemView.findViewById(R.id.text_item_filters);

                // Width is split evenly among the items so the whole strip fits on screen; for
                // example, a 1080-pixel screen gives 216-pixel items for the five template tabs
                // and 270-pixel items for the four others.
                if(isTemplate){
                    layout.setLayoutParams(new ViewGroup.LayoutParams(screenWidth / 5, ViewGroup.LayoutParams.MATCH_PARENT));
                }else {
                    layout.setLayoutParams(new ViewGroup.LayoutParams(screenWidth / 4, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        }
    }

    /**
     * Also hides the effects list, which exists in every mode but is only reachable from the
     * template-mode Effects tab.
     */
    private void hideControls(){
        brightnessBar.setVisibility(View.GONE);
        contrastBar.setVisibility(View.GONE);
        saturationBar.setVisibility(View.GONE);
        vignetteBar.setVisibility(View.GONE);
        effectsList.setVisibility(View.GONE);
    }

    private void refreshImage(){
        // Renders the current image with the current filter into a new bitmap and sets it as the
        // surface's source image.
        bitmap = gpuImage.getBitmapWithFilterApplied();
        gpuImage.setImage(bitmap);
    }

    /**
     * These static getters and setters give the helper classes that receive this activity access
     * to its fields.
     */
    public static ImageSaver getImageSaver(FiltersActivity activity) {
        return activity.imageSaver;
    }

    public static GPUImage getGpuImage(FiltersActivity activity) {
        return activity.gpuImage;
    }

    /**
     * Returns null until a loader has been set through setImageFilterLoader, since onCreate never
     * assigns one.
     */
    public static ImageFilterLoader getImageFilterLoader(FiltersActivity activity) {
        return activity.imageFilterLoader;
    }

    public static void setImageFilterLoader(FiltersActivity activity, ImageFilterLoader loader) {
        activity.imageFilterLoader = loader;
    }

    public static GPUImageFilter getBrightnessFilter(FiltersActivity activity) {
        return activity.brightnessFilter;
    }

    public static GPUImageFilter getContrastFilter(FiltersActivity activity) {
        return activity.contrastFilter;
    }

    public static GPUImageFilter getSaturationFilter(FiltersActivity activity) {
        return activity.saturationFilter;
    }

    public static GPUImageFilter getVignetteFilter(FiltersActivity activity) {
        return activity.vignetteFilter;
    }
}
