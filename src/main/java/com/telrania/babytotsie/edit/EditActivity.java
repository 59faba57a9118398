/*
 * Runs the photo edit screen. Photos named by the launching intent become ImageView items in
 * itemContainer; in template mode they become cells placed by fractional SlotLayoutParams, which
 * placeSlots turns into pixel sizes whenever the container's bounds change. The bottom tabs, popup
 * actions and seek bars are wired to listener and handler objects, which can reach the activity's
 * views and fields through the public static accessors and actions below. selectedItem is the
 * shared state: selecting sets it, and the alpha bar, flip, erase, paint, delete and gallery
 * results act on it. EditPresenter does the loading and saving and reports back through the
 * EditView methods, while the erase, paint and gallery screens return through onActivityResult.
 */
package com.telrania.babytotsie.edit;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.telrania.babytotsie.R;
import com.telrania.babytotsie.TextSticker.StickerView;
import com.telrania.babytotsie.effects.EffectsActivity;
import com.telrania.babytotsie.erase.EraseCropActivity;
import com.telrania.babytotsie.paint.StickerPaintActivity;
import com.telrania.babytotsie.template.TemplateSelectActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ads.InterstitialHelper;
import app.core.main.edit.StickerCategoryCallback;
import app.core.main.edit.StickerPickCallback;
import app.edit.listeners.AlphaSeekListener;
import app.edit.listeners.BgSubPicker;
import app.edit.listeners.CategoryPicker;
import app.edit.listeners.EditDialog;
import app.edit.listeners.EditImageClickListener;
import app.edit.listeners.EditPresenter;
import app.edit.listeners.LocalBgPicker;
import app.edit.listeners.ShadowSeekListener;
import app.edit.listeners.StickerOperationHandler;
import app.edit.listeners.StickerPicker;
import app.edit.listeners.TextSizeSeekListener;
import app.edit.listeners.TextStickerMenu;
import app.editor.adapter.BgCategoryAdapter;
import app.editor.adapter.BgSubCategoryAdapter;
import app.editor.adapter.LocalBgAdapter;
import app.editor.adapter.StickerAdapter;
import app.editor.adapter.TextToolAdapter;
import app.filter.image.BitmapLoader;
import app.filter.image.EraseTouchListener;
import app.filter.image.NetworkUtils;
import app.picker.core.builder.ImagePickerLauncher;
import app.parcel.ParcelItem;
import app.promo.model.BgCategoryModel;
import app.promo.model.BgSubCategoryModel;
import app.promo.model.StickersModel;
import app.sticker.StickerCategoryAdapter;
import app.sticker.StickerSubCategoryAdapter;
import app.sticker2.DrawableSticker;
import app.sticker2.FontProvider;
import app.sticker2.TextSticker;
import app.template.adapter.TemplateAdapter;
import app.template.model.TemplateItem;
import unnamed.EditActivityItemClickListener;
import unnamed.EditActivityViewSwitchListener;
import unnamed.EditClickHandler;

/**
 * The edit screen. The chosen photos are items on a canvas (or, in template mode, fill the slots of
 * the chosen template); the bottom tabs open the frames, backgrounds, stickers, album and text
 * tools, and next saves the canvas for the effects screen.
 */
public class EditActivity extends AppCompatActivity implements EditPresenter.EditView {
    /**
     * Request codes for startActivityForResult, matched again in onActivityResult; erase and paint
     * results are handled alike and both replace the selected item's bitmap.
     */
    public static final int REQUEST_GALLERY = 553;
    public static final int REQUEST_ERASE = 4;
    public static final int REQUEST_PAINT = 5;
    /**
     * The first key of EditActivityItemClickListener that stores each slot index 0 to 5.
     */
    public static final int[] SLOT_KEYS = {2, 3, 4, 0, 1, 31};

    /**
     * Stands in for a photo that could not be decoded.
     */
    public static Bitmap p;

    public FrameLayout canvasLayout;
    public FrameLayout itemContainer;
    public StickerView stickerView;
    public View popupLayout, subCategoryPanel, backgroundLayout, colorPickerLayout, stickerLayout, textLayout, toolsLayout, bottomMenu;
    public View textSizeLayout, textShadowLayout, textOpacityLayout, textToolsLayout;
    public ImageView editIcon, frameIcon, backgroundIcon, stickerIcon, albumIcon, textIcon;
    public View editLabel, frameLabel, backgroundLabel, stickerLabel, albumLabel, textLabel;
    public RecyclerView backgroundList;
    public SeekBar alphaBar;
    public EditPresenter presenter;
    public NetworkUtils connectivity;
    public InterstitialAd interstitialAd;
    public FontProvider fontManager;
    /**
     * Created with the activity and handed to listeners through getEditDialog.
     */
    public EditDialog editDialog = new EditDialog();
    public StickersModel stickersModel;
    public StickersModel textsModel;
    /**
     * The item or slot that the popup actions, the alpha bar and the erase, paint and gallery
     * results target; it is null before any selection, after a delete and after applyFrame.
     */
    public ImageView selectedItem;
    /**
     * Template cells in the order they were laid, so slot i was built with SLOT_KEYS[i]; outside
     * template mode it is empty and placeSlots does nothing.
     */
    public final List<ImageView> slots = new ArrayList<>();
    public boolean templateMode;
    /**
     * -1 means no slot; written through setSelectedIndex and read by applySelectedIndex, which
     * ignores any value outside the slot list.
     */
    public int selectedIndex = -1;
    /**
     * selectedOption, panelMode and currentPanel are written by the static setters so listeners
     * can record their state here.
     */
    public int selectedOption;
    public int panelMode;
    public String currentPanel;
    public String currentFont;
    public String inputText;
    public TextSticker textSticker;
    /**
     * The last error toast, kept so that hideProgress can cancel it before a new one shows.
     */
    public Toast progressToast;
    /**
     * Created on the first findCachedViewById call.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Created before any listener is attached, so a listener that reaches it through
        // getPresenter never sees null.
        presenter = new EditPresenter(this);
        connectivity = new NetworkUtils();
        fontManager = new FontProvider(getResources());
        canvasLayout = findViewById(R.id.fl_canvas);
        itemContainer = findViewById(R.id.fl_items);
        // SlotLayoutParams start at 0×0 pixels and only know shares of the canvas, so each time
        // the container's bounds change the slots are resized from its new width and height.
        itemContainer.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> placeSlots());
        stickerView = findViewById(R.id.sticker_view);
        stickerView.setOnStickerOperationListener(new StickerOperationHandler(this));
        popupLayout = findViewById(R.id.ll_popup);
        subCategoryPanel = findViewById(R.id.ll_bg_server);
        backgroundLayout = findViewById(R.id.fl_bg);
        colorPickerLayout = findViewById(R.id.ll_color_picker);
        stickerLayout = findViewById(R.id.fl_stickers);
        textLayout = findViewById(R.id.fl_text);
        toolsLayout = findViewById(R.id.rv_frames);
        bottomMenu = findViewById(R.id.ll_bottom_bar);
        textSizeLayout = findViewById(R.id.ll_size);
        textShadowLayout = findViewById(R.id.ll_shadow);
        textOpacityLayout = findViewById(R.id.ll_opacity);
        textToolsLayout = findViewById(R.id.rv_text);
        editIcon = findViewById(R.id.iv_edit);
        frameIcon = findViewById(R.id.iv_frames);
        backgroundIcon = findViewById(R.id.iv_bg);
        stickerIcon = findViewById(R.id.iv_stickers);
        albumIcon = findViewById(R.id.iv_album);
        textIcon = findViewById(R.id.iv_text);
        editLabel = findViewById(R.id.tv_edit);
        frameLabel = findViewById(R.id.tv_frames);
        backgroundLabel = findViewById(R.id.tv_bg);
        stickerLabel = findViewById(R.id.tv_stickers);
        albumLabel = findViewById(R.id.tv_album);
        textLabel = findViewById(R.id.tv_text);
        backgroundList = findViewById(R.id.rv_horizontal_local_bg);
        backgroundList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ((RecyclerView) findViewById(R.id.rv_horizontal_sticker)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ((RecyclerView) findViewById(R.id.rv_frames)).setLayoutManager(new GridLayoutManager(this, 5));
        ((RecyclerView) findViewById(R.id.rv_bg_category)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ((RecyclerView) findViewById(R.id.rv_bg_sub_category)).setLayoutManager(new GridLayoutManager(this, 2));
        ((RecyclerView) findViewById(R.id.rv_sticker_categories)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ((RecyclerView) findViewById(R.id.rv_sticker_sub_categories)).setLayoutManager(new GridLayoutManager(this, 3));
        RecyclerView textTools = findViewById(R.id.rv_text);
        textTools.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The text tool strip goes to a TextStickerMenu bound to this activity.
        textTools.setAdapter(new TextToolAdapter(getLayoutInflater(), new TextStickerMenu(this)));
        ((SeekBar) findViewById(R.id.sb_size)).setOnSeekBarChangeListener(new TextSizeSeekListener(this));
        ((SeekBar) findViewById(R.id.sb_shadow)).setOnSeekBarChangeListener(new ShadowSeekListener(this));
        ((SeekBar) findViewById(R.id.sb_opacity)).setOnSeekBarChangeListener(new AlphaSeekListener(this));
        // Each OK button hands its own index to the same listener class, so 0 for size, 1 for
        // shadow and 2 for opacity must stay in step with what that listener switches on.
        findViewById(R.id.button_size_ok).setOnClickListener(new EditActivityViewSwitchListener(0, this));
        findViewById(R.id.button_shadow_ok).setOnClickListener(new EditActivityViewSwitchListener(1, this));
        findViewById(R.id.button_opacity_ok).setOnClickListener(new EditActivityViewSwitchListener(2, this));
        alphaBar = findViewById(R.id.sb_alpha);
        alphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar can be moved before anything is selected, so with no selection the
                // change is dropped.
                if (selectedItem != null) {
                    // The progress is used directly as the image alpha, which ImageView reads in
                    // the range 0 to 255; onImageSelected sets the bar from the item's alpha so
                    // both start in step.
                    selectedItem.setImageAlpha(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // EditClickHandler receives the array position, not the view id, so the order is the
        // contract: inserting or reordering an id shifts which action each view runs, e.g.
        // position 13 is ll_next.
        int[] clickIds = {R.id.iv_sticker_erase, R.id.iv_sticker_paint, R.id.iv_sticker_flip, R.id.iv_sticker_back,
                R.id.ll_edit, R.id.ll_frames, R.id.ll_Bg, R.id.ll_stickers, R.id.ll_album, R.id.ll_text,
                R.id.tv_close_color, R.id.tv_white_canvas, R.id.iv_sticker_delete, R.id.ll_next};
        for (int i = 0; i < clickIds.length; i++) {
            findViewById(clickIds[i]).setOnClickListener(new EditClickHandler(i, this));
        }
        // Closes only the server background panel; the local background strip stays as it was.
        findViewById(R.id.iv_bg_hide).setOnClickListener(v -> subCategoryPanel.setVisibility(View.GONE));
        // Closing the sticker panel brings the bottom tabs back, as onStickerAdded does.
        findViewById(R.id.iv_hide).setOnClickListener(v -> {
            findViewById(R.id.ll_sticker).setVisibility(View.GONE);
            bottomMenu.setVisibility(View.VISIBLE);
        });

        // The interstitial starts loading at creation, so it may be ready by the time a helper
        // from getInterstitialHelper shows it.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.ad_mob_full));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // The extras are read in priority order: paths wins over camera, and camera over template
        // mode; template mode alone takes its mode and bitmaps from the static fields of
        // TemplateSelectActivity.
        String[] paths = getIntent().getStringArrayExtra("paths");
        String camera = getIntent().getStringExtra("camera");
        templateMode = getIntent().getBooleanExtra("templatemode", false);
        if (paths != null) {
            for (String path : paths) {
                // Each path becomes its own item; with WRAP_CONTENT and no margins, FrameLayout
                // stacks them all at the top-left corner.
                addImage(loadBitmap(path));
            }
        } else if (camera != null) {
            addImage(loadBitmap(camera));
        } else if (templateMode) {
            layTemplate(TemplateSelectActivity.selectMode, TemplateSelectActivity.selectedBitmaps);
        }
    }

    /**
     * Decodes a photo scaled to fit the screen.
     */
    public Bitmap loadBitmap(String path) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The screen's pixel width and height are the bounds the loader scales to, so a large
        // photo arrives near display size rather than at full resolution.
        return new BitmapLoader().loadScaledBitmap(path, metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Puts a photo on the canvas as a new item that a touch selects, moves and scales.
     */
    public ImageView addImage(Bitmap bitmap) {
        ImageView item = new ImageView(this);
        item.setImageBitmap(bitmap);
        // The touch listener wraps the click listener, so a single touch stream serves both
        // dragging and selecting the item.
        item.setOnTouchListener(new EraseTouchListener(new EditImageClickListener(this)));
        itemContainer.addView(item, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    /**
     * Lays the photos into the slots of a template: variant 0 in rows of two, variant 1 in two
     * rows, variant 2 with the first photo over the others.
     */
    public void layTemplate(int mode, List<Bitmap> bitmaps) {
        // Every child is removed, free items included; applyFrame copies the bitmaps out
        // beforehand, so nothing is lost here.
        itemContainer.removeAllViews();
        slots.clear();
        int count = bitmaps.size();
        // The mode picks one of three layouts by its remainder, so modes 0, 3 and 6 all use
        // variant 0.
        int variant = mode % 3;
        // E.g. 5 photos give variant 0 two columns and three rows, variant 1 three columns and two
        // rows, and variant 2 four columns in the bottom row under one full-width photo.
        int columns = variant == 0 ? 2 : variant == 1 ? (count + 1) / 2 : count - 1;
        int rows = variant == 0 ? (count + 1) / 2 : 2;
        for (int i = 0; i < count; i++) {
            ImageView slot = new ImageView(this);
            slot.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slot.setImageBitmap(bitmaps.get(i));
            // SLOT_KEYS has six entries, so count must be at most 6 or the index throws;
            // applyFrame caps its list at six for this.
            slot.setOnClickListener(new EditActivityItemClickListener(SLOT_KEYS[i], this));
            float left, top, width, height;
            if (variant == 2 && i == 0) {
                // Variant 2's first photo takes the whole top half of the canvas.
                left = 0f; top = 0f; width = 1f; height = 0.5f;
            } else {
                // In variant 2 the remaining photos share the bottom row, so photo i is cell i−1;
                // e.g. 4 photos put photo 2 at left 1/3, top 1/2, width 1/3, height 1/2.
                int cell = variant == 2 ? i - 1 : i;
                int row = variant == 2 ? 1 : cell / columns;
                int column = variant == 2 ? cell : cell % columns;
                // A short last row is widened to fill the canvas: with 5 photos in variant 0,
                // photo 4 sits alone in row 2 and gets width 1, height 1/3 and top 2/3.
                int inRow = variant == 2 ? columns : Math.min(columns, count - row * columns);
                width = 1f / inRow;
                height = 1f / rows;
                left = column * width;
                top = row * height;
            }
            // Only the shares are known here; the pixel size stays 0×0 until placeSlots runs after
            // the container's next layout.
            itemContainer.addView(slot, new SlotLayoutParams(left, top, width, height));
            slots.add(slot);
        }
        // The primary colour shows through the gaps that placeSlots leaves between slots.
        canvasLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    /**
     * Sizes each slot from its share of the canvas, with a small frame gap around it.
     */
    public void placeSlots() {
        // The gap is in pixels on each side, so neighbouring slots are 12 apart and 6 from the
        // canvas edge; e.g. share 0.5 of a 1000-pixel width gives width 488 and, for left share
        // 0.5, left margin 506.
        int gap = 6;
        for (ImageView slot : slots) {
            SlotLayoutParams params = (SlotLayoutParams) slot.getLayoutParams();
            int width = (int) (params.share[2] * itemContainer.getWidth()) - 2 * gap;
            int height = (int) (params.share[3] * itemContainer.getHeight()) - 2 * gap;
            // Only a changed size is written back, so a layout pass that repeats the same
            // container size does not request another layout.
            if (params.width != width || params.height != height) {
                params.width = width;
                params.height = height;
                params.leftMargin = (int) (params.share[0] * itemContainer.getWidth()) + gap;
                params.topMargin = (int) (params.share[1] * itemContainer.getHeight()) + gap;
                // The layout change callback runs inside a layout pass, so the request is posted
                // to take effect after that pass ends.
                slot.post(slot::requestLayout);
            }
        }
    }

    /**
     * A template slot's place as shares of the canvas: left, top, width and height.
     */
    public static final class SlotLayoutParams extends FrameLayout.LayoutParams {
        public final float[] share;

        public SlotLayoutParams(float left, float top, float width, float height) {
            // Zero pixels until placeSlots fills in the real size and margins.
            super(0, 0);
            share = new float[]{left, top, width, height};
        }
    }

    /**
     * Makes the slot chosen by the slot listeners the selected item, so the next photo, erase or
     * paint goes to it.
     */
    public void applySelectedIndex() {
        // A stale or unset index is ignored rather than failing, e.g. after removeSelectedItem has
        // shortened the list.
        if (selectedIndex >= 0 && selectedIndex < slots.size()) {
            onImageSelected(slots.get(selectedIndex));
        }
    }

    public void onImageSelected(ImageView view) {
        // The selection is set before setProgress, because the bar's listener applies the alpha to
        // selectedItem and would otherwise change the previous item.
        selectedItem = view;
        popupLayout.setVisibility(View.VISIBLE);
        ((View) alphaBar.getParent()).setVisibility(View.VISIBLE);
        alphaBar.setProgress(view.getImageAlpha());
    }

    public Bitmap selectedBitmap() {
        // Null when nothing is selected or the item's drawable is not a bitmap, so erase and paint
        // then do nothing.
        if (selectedItem == null || !(selectedItem.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        return ((BitmapDrawable) selectedItem.getDrawable()).getBitmap();
    }

    /**
     * Draws the canvas, without the sticker handles, into a bitmap.
     */
    public Bitmap canvasBitmap() {
        // Clearing the sticker selection first keeps the selection handles out of the captured
        // image.
        stickerView.clearSelection();
        // The canvas must already be laid out, since a zero width or height makes createBitmap
        // throw; at 4 bytes a pixel, a 1080×1440 canvas takes about 6.2 MB.
        Bitmap bitmap = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
        canvasLayout.draw(new Canvas(bitmap));
        return bitmap;
    }

    public void openEffects(String path) {
        Intent intent = new Intent(this, EffectsActivity.class);
        intent.putExtra("android.intent.extra.IMAGE_PATH", path);
        // Forwards the templatemode extra this screen was started with; the templateMode field
        // that applyFrame sets is not read here.
        intent.putExtra("templatemode", getIntent().getBooleanExtra("templatemode", false));
        startActivity(intent);
    }

    public void openErase(String path) {
        Intent intent = new Intent(this, EraseCropActivity.class);
        intent.putExtra("android.intent.extra.IMAGE_PATH", path);
        // The edited image's path comes back in the result and is decoded onto the selected item.
        startActivityForResult(intent, REQUEST_ERASE);
    }

    public void openPaint(String path) {
        Intent intent = new Intent(this, StickerPaintActivity.class);
        intent.putExtra("android.intent.extra.IMAGE_PATH", path);
        startActivityForResult(intent, REQUEST_PAINT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a result without data leaves the canvas unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // If the selection was cleared while the other screen was open, an erase or paint result
        // is dropped.
        if ((requestCode == REQUEST_ERASE || requestCode == REQUEST_PAINT) && selectedItem != null) {
            selectedItem.setImageBitmap(BitmapFactory.decodeFile(data.getStringExtra("android.intent.extra.IMAGE_PATH")));
        } else if (requestCode == REQUEST_GALLERY) {
            // Only the first picked photo is used, matching the picker's maximum of one set in
            // openGallery.
            ArrayList<ParcelItem> picked = data.getParcelableArrayListExtra("selectedImages");
            if (picked == null || picked.isEmpty()) {
                return;
            }
            Bitmap bitmap = loadBitmap(picked.get(0).path);
            // A selected template slot keeps its place and size and only swaps its picture;
            // otherwise the photo becomes a new item and is selected so the popup shows for it.
            if (templateMode && selectedItem != null && slots.contains(selectedItem)) {
                selectedItem.setImageBitmap(bitmap);
            } else {
                onImageSelected(addImage(bitmap));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The gallery reopens once the request made with code 3 returns its first permission
        // granted; any later entries in grantResults are not checked.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openGallery(this);
        }
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null lookup is stored too, but get returns null for it again, so a missing id is
        // searched for again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public View getToolsLayout() {
        return toolsLayout;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void setTextSticker(TextSticker textSticker) {
        this.textSticker = textSticker;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    // EditPresenter.EditView

    @Override
    public void showError(String error) {
        // Any earlier toast is cancelled first, so errors never queue up behind each other.
        hideProgress();
        progressToast = Toast.makeText(this, error, Toast.LENGTH_SHORT);
        progressToast.show();
    }

    @Override
    public void hideProgress() {
        if (progressToast != null) {
            progressToast.cancel();
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onWarning(String warning) {
        showToast(warning);
    }

    @Override
    public void onCanvasSaved(String path) {
        // A saved canvas path goes straight on to the effects screen.
        openEffects(path);
    }

    @Override
    public void onTitleChanged(String title) {
        setTitle(title);
    }

    @Override
    public void onTextsLoaded(StickersModel stickersList) {
        textsModel = stickersList;
    }

    /**
     * Receives the stickers of one category page.
     */
    @Override
    public void onStickerPageLoaded(StickersModel stickersList) {
        RecyclerView list = findViewById(R.id.rv_sticker_sub_categories);
        // A third of the screen width matches the three-column grid set on this list in onCreate.
        list.setAdapter(new StickerSubCategoryAdapter(getLayoutInflater(), stickersList,
                getResources().getDisplayMetrics().widthPixels / 3, "stickers", new StickerPickCallback(this)));
    }

    /**
     * Receives the sticker categories.
     */
    @Override
    public void onStickerCategoriesLoaded(StickersModel stickersList) {
        stickersModel = stickersList;
    }

    @Override
    public void showBackgrounds(BgCategoryModel model) {
        ((RecyclerView) findViewById(R.id.rv_bg_category)).setAdapter(new BgCategoryAdapter(getLayoutInflater(), model, new CategoryPicker(this)));
        // The first category's backgrounds load at once so the panel is not empty; its id must
        // parse as an integer, and an empty category list leaves the sub-category grid unchanged.
        if (!model.categories.isEmpty()) {
            presenter.loadBackgrounds(Integer.parseInt(model.categories.get(0).id));
        }
    }

    @Override
    public void showSubBackgrounds(BgSubCategoryModel model) {
        ((RecyclerView) findViewById(R.id.rv_bg_sub_category)).setAdapter(new BgSubCategoryAdapter(getLayoutInflater(), model,
                getResources().getDisplayMetrics().widthPixels, new BgSubPicker(this)));
    }

    @Override
    public void onClosed() {
        finish();
    }

    // The accessors and actions that the edit screen's listeners call.

    public static NetworkUtils getConnectivity(EditActivity activity) {
        return activity.connectivity;
    }

    public static EditPresenter getPresenter(EditActivity activity) {
        return activity.presenter;
    }

    public static InterstitialHelper getInterstitialHelper(EditActivity activity) {
        // Each call wraps the same interstitial in a new helper.
        return new InterstitialHelper(activity.interstitialAd);
    }

    public static StickersModel getStickersModel(EditActivity activity) {
        return activity.stickersModel;
    }

    public static RecyclerView getBackgroundList(EditActivity activity) {
        return activity.backgroundList;
    }

    public static View getBottomMenu(EditActivity activity) {
        return activity.bottomMenu;
    }

    public static View getSubCategoryPanel(EditActivity activity) {
        return activity.subCategoryPanel;
    }

    public static View getBackgroundLayout(EditActivity activity) {
        return activity.backgroundLayout;
    }

    public static View getPopupLayout(EditActivity activity) {
        return activity.popupLayout;
    }

    public static View getColorPickerLayout(EditActivity activity) {
        return activity.colorPickerLayout;
    }

    public static View getCanvasLayout(EditActivity activity) {
        return activity.canvasLayout;
    }

    public static View getStickerLayout(EditActivity activity) {
        return activity.stickerLayout;
    }

    public static View getTextLayout(EditActivity activity) {
        return activity.textLayout;
    }

    public static View getTextSizeLayout(EditActivity activity) {
        return activity.textSizeLayout;
    }

    public static View getTextShadowLayout(EditActivity activity) {
        return activity.textShadowLayout;
    }

    public static View getTextOpacityLayout(EditActivity activity) {
        return activity.textOpacityLayout;
    }

    public static View getTextToolsLayout(EditActivity activity) {
        return activity.textToolsLayout;
    }

    public static ViewGroup getItemContainer(EditActivity activity) {
        return activity.itemContainer;
    }

    public static ImageView getEditIcon(EditActivity activity) {
        return activity.editIcon;
    }

    public static ImageView getFrameIcon(EditActivity activity) {
        return activity.frameIcon;
    }

    public static ImageView getBackgroundIcon(EditActivity activity) {
        return activity.backgroundIcon;
    }

    public static ImageView getStickerIcon(EditActivity activity) {
        return activity.stickerIcon;
    }

    public static ImageView getAlbumIcon(EditActivity activity) {
        return activity.albumIcon;
    }

    public static ImageView getTextIcon(EditActivity activity) {
        return activity.textIcon;
    }

    public static View getEditLabel(EditActivity activity) {
        return activity.editLabel;
    }

    public static View getFrameLabel(EditActivity activity) {
        return activity.frameLabel;
    }

    public static View getBackgroundLabel(EditActivity activity) {
        return activity.backgroundLabel;
    }

    public static View getStickerLabel(EditActivity activity) {
        return activity.stickerLabel;
    }

    public static View getAlbumLabel(EditActivity activity) {
        return activity.albumLabel;
    }

    public static View getTextLabel(EditActivity activity) {
        return activity.textLabel;
    }

    public static EditDialog getEditDialog(EditActivity activity) {
        return activity.editDialog;
    }

    public static Bitmap getEditBitmap(EditActivity activity) {
        return activity.selectedBitmap();
    }

    public static void setSelectedOption(EditActivity activity, int option) {
        activity.selectedOption = option;
    }

    public static void setSelectedIndex(EditActivity activity, int index) {
        activity.selectedIndex = index;
    }

    public static void setPanelMode(EditActivity activity, int mode) {
        activity.panelMode = mode;
    }

    public static void setCurrentPanel(EditActivity activity, String panel) {
        activity.currentPanel = panel;
    }

    /**
     * Marks the tab: its icon in full and its label in the primary colour; the other tabs' icons
     * faded and labels in the text colour.
     */
    public static void selectTab(EditActivity activity, ImageView icon, View label) {
        // The chosen tab's icon is fully opaque and the other five are drawn at half alpha.
        for (ImageView tabIcon : new ImageView[]{activity.editIcon, activity.frameIcon, activity.backgroundIcon, activity.stickerIcon, activity.albumIcon, activity.textIcon}) {
            tabIcon.setAlpha(tabIcon == icon ? 1f : 0.5f);
        }
        // Each label is cast to TextView, so every tab label view must be one.
        for (View tabLabel : new View[]{activity.editLabel, activity.frameLabel, activity.backgroundLabel, activity.stickerLabel, activity.albumLabel, activity.textLabel}) {
            ((TextView) tabLabel).setTextColor(ContextCompat.getColor(activity, tabLabel == label ? R.color.colorPrimary : R.color.colorPrimaryText));
        }
    }

    public static void hidePanels(EditActivity activity) {
        activity.backgroundLayout.setVisibility(View.GONE);
        activity.subCategoryPanel.setVisibility(View.GONE);
        activity.stickerLayout.setVisibility(View.GONE);
        activity.textLayout.setVisibility(View.GONE);
        activity.toolsLayout.setVisibility(View.GONE);
        // The sticker panel has no field, so it is looked up by id each time.
        activity.findViewById(R.id.ll_sticker).setVisibility(View.GONE);
    }

    public static void hideBackgroundPanel(EditActivity activity) {
        activity.backgroundLayout.setVisibility(View.GONE);
        activity.subCategoryPanel.setVisibility(View.GONE);
    }

    public static void hideTextPanel(EditActivity activity) {
        activity.textLayout.setVisibility(View.GONE);
    }

    /**
     * The frames tab: the templates; a tap lays the photos on the canvas into that template.
     */
    public static void showFrames(EditActivity activity) {
        RecyclerView frames = (RecyclerView) activity.toolsLayout;
        // The template list is built once and kept for later visits to the tab.
        if (frames.getAdapter() == null) {
            ArrayList<TemplateItem> items = new ArrayList<>();
            for (int i = 0; i < 25; i++) {
                // The 25 thumbnails follow TEMPLATE_THUMBS; getIdentifier returns 0 for a name it
                // cannot find.
                items.add(new TemplateItem(activity.getResources().getIdentifier("baby_th" + TEMPLATE_THUMBS[i], "drawable", activity.getPackageName())));
            }
            // The tapped position becomes the mode, whose remainder by 3 picks the layout; e.g.
            // position 7 uses variant 1.
            frames.setAdapter(new TemplateAdapter(activity, items, position -> activity.applyFrame(position)));
        }
        frames.setVisibility(View.VISIBLE);
    }

    /**
     * The template thumbnails in the order of the template screen.
     */
    public static final int[] TEMPLATE_THUMBS = {26, 21, 17, 12, 10, 8, 14, 19, 3, 5, 13, 16, 1, 2, 4, 6, 7, 9, 11, 15, 20, 22, 23, 24, 25};

    public void applyFrame(int mode) {
        List<Bitmap> bitmaps = new ArrayList<>();
        // Every child is cast to ImageView and both free items and template slots are collected,
        // so applying a frame in template mode re-lays the current slots' photos.
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            Drawable drawable = ((ImageView) itemContainer.getChildAt(i)).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                bitmaps.add(((BitmapDrawable) drawable).getBitmap());
            }
        }
        // A frame needs at least two photos; the canvas is left as it is otherwise.
        if (bitmaps.size() < 2) {
            showToast("Add photos to fill a frame");
            return;
        }
        templateMode = true;
        popupLayout.setVisibility(View.GONE);
        // The old views are about to be removed, so the selection and its popup are dropped first.
        selectedItem = null;
        // At most six photos fit the slot keys; e.g. eight items on the canvas fill a frame with
        // the first six in child order.
        layTemplate(mode, bitmaps.subList(0, Math.min(6, bitmaps.size())));
    }

    /**
     * The background tab: the local backgrounds and the canvas colour.
     */
    public static void showBackgrounds(EditActivity activity) {
        if (activity.backgroundList.getAdapter() == null) {
            // The local background strip is built once and kept.
            activity.backgroundList.setAdapter(new LocalBgAdapter(activity.getLayoutInflater(), new LocalBgPicker(activity)));
        }
        activity.colorPickerLayout.setVisibility(View.VISIBLE);
    }

    public static void openMoreBackgrounds(EditActivity activity) {
        activity.subCategoryPanel.setVisibility(View.VISIBLE);
        activity.presenter.loadBackgroundCategories();
    }

    public static void setLocalBackground(EditActivity activity, int resId) {
        activity.canvasLayout.setBackgroundResource(resId);
    }

    public static void setBackgroundBitmap(EditActivity activity, Bitmap bitmap) {
        // A bitmap background replaces any colour or resource set before.
        activity.canvasLayout.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
    }

    /**
     * The sticker tab: the local stickers; the sticker categories load in the background.
     */
    public static void showStickers(EditActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_horizontal_sticker);
        if (list.getAdapter() == null) {
            // The local sticker strip is built once and kept.
            list.setAdapter(new StickerAdapter(activity.getLayoutInflater(), new StickerPicker(activity)));
        }
        // The sticker categories are requested only while none are stored and the device is
        // connected, so a later visit skips the request.
        if (activity.stickersModel == null && activity.connectivity.isConnected(activity)) {
            activity.presenter.loadStickers();
        }
    }

    public static void showStickerCategories(EditActivity activity, StickersModel model) {
        ((RecyclerView) activity.findViewById(R.id.rv_sticker_categories)).setAdapter(new StickerCategoryAdapter(activity, model,
                activity.getResources().getDisplayMetrics().widthPixels / 6, new StickerCategoryCallback(activity)));
    }

    public static void slideUpStickerPanel(EditActivity activity) {
        // Returning translationY to 0 over 300 ms slides the panel back to its laid-out place.
        activity.findViewById(R.id.ll_sticker).animate().translationY(0f).setDuration(300L).start();
    }

    public static void addSticker(EditActivity activity, Bitmap bitmap) {
        activity.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(activity.getResources(), bitmap), 0));
    }

    /**
     * After a remote sticker is added its panel closes and the tabs come back.
     */
    public static void onStickerAdded(EditActivity activity) {
        activity.findViewById(R.id.ll_sticker).setVisibility(View.GONE);
        activity.bottomMenu.setVisibility(View.VISIBLE);
    }

    public static boolean hasPermissions(EditActivity activity, String[] permissions) {
        // An empty permission array counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void askPermissions(EditActivity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * The album tab: picks one photo, which is added to the canvas or fills the selected slot.
     */
    public static void openGallery(EditActivity activity) {
        ImagePickerLauncher.Builder picker = new ImagePickerLauncher.Builder(activity);
        // The picker returns at most one photo, under REQUEST_GALLERY.
        picker.config.pickMode = 1;
        picker.config.maxCount = 1;
        picker.config.themeResId = R.style.ImagePicker;
        activity.startActivityForResult(picker.buildIntent(activity), REQUEST_GALLERY);
    }

    public static void removeSelectedItem(EditActivity activity) {
        if (activity.selectedItem != null) {
            // The view also leaves the slot list, so every later slot moves down one index.
            activity.itemContainer.removeView(activity.selectedItem);
            activity.slots.remove(activity.selectedItem);
            activity.selectedItem = null;
        }
        // The popup closes even when nothing was selected.
        activity.popupLayout.setVisibility(View.GONE);
    }

    /** The popup's erase: the selected photo goes to the erase screen. */
    public static void eraseSelected(EditActivity activity) {
        Bitmap bitmap = activity.selectedBitmap();
        // Nothing happens without a selected bitmap; the presenter takes the bitmap together with
        // this activity.
        if (bitmap != null) {
            activity.presenter.processForErase(bitmap, activity);
        }
    }

    /** The popup's paint: the selected photo goes to the sticker paint screen. */
    public static void paintSelected(EditActivity activity) {
        Bitmap bitmap = activity.selectedBitmap();
        if (bitmap != null) {
            activity.presenter.processForPaint(bitmap, activity);
        }
    }

    /** The popup's flip: mirrors the selected photo. */
    public static void flipSelected(EditActivity activity) {
        if (activity.selectedItem != null) {
            // Negating the scale mirrors the view about its pivot, and a second flip restores it.
            activity.selectedItem.setScaleX(-activity.selectedItem.getScaleX());
        }
    }

    /** Next: the canvas is saved and the effects screen opens with it. */
    public static void saveAndOpenEffects(EditActivity activity) {
        // The popup is hidden before the canvas is drawn, and the capture happens now, on the
        // caller's thread.
        activity.popupLayout.setVisibility(View.GONE);
        activity.presenter.processForEffects(activity.canvasBitmap(), activity);
    }
}
