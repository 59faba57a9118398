/*
 * Hosts a KtStickerPaintView for recoloring an image whose file path arrives in the IMAGE_PATH
 * extra. A horizontal palette sets the brush color, and toolbar actions run undo, redo, single or
 * multi color mode, and done. Every action first goes through highlightMode, so only the last
 * tapped action is drawn in the primary color. Done hides the brush, captures the view's drawing
 * cache and hands a copy to ImageSaveTask, whose callback returns the saved path as the activity
 * result and finishes. onDestroy cancels a save that is still pending and detaches the palette
 * adapter.
 */
package com.telrania.babytotsie.paint;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.babytotsie.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.image.ImageSaveTask;

public class StickerPaintActivity extends AppCompatActivity {

    public ImageView imageUndo;
    public ImageView imageRedo;
    public ImageView imageSingleMode;
    public ImageView imageMultiMode;
    public ImageView imageDone;
    public TextView textUndo;
    public TextView textRedo;
    public TextView textSingleMode;
    public TextView textMultiMode;
    public TextView textDone;
    public RecyclerView rvHairColors;
    public KtStickerPaintView stickerPaintView;
    public ImageSaveTask saveTask;
    public int primaryColor;
    public int primaryTextColor;
    /**
     * thumbnailColorIds and colorIds are parallel arrays of 20 entries, both indexed by palette
     * position: entry i tints the swatch and colorIds[i] becomes the brush color, so the two
     * arrays and the color_names array must stay in the same order.
     */
    public final int[] thumbnailColorIds;
    public final int[] colorIds;

    public StickerPaintActivity()
    {
        thumbnailColorIds = new int[]{R.color.colorBrownThumbnail, R.color.colorCoffeeThumbnail, R.color.colorMochaThumbnail, R.color.colorPeanutThumbnail, R.color.colorCarobThumbnail, R.color.colorHickoryThumbnail, R.color.colorWoodThumbnail, R.color.colorPecanThumbnail, R.color.colorWalnutThumbnail, R.color.colorCaramelThumbnail, R.color.colorGingerBreadThumbnail, R.color.colorSyrupThumbnail, R.color.colorChocolateThumbnail, R.color.colorTortillaThumbnail, R.color.colorUmberThumbnail, R.color.colorTawnyThumbnail, R.color.colorBrunetteThumbnail, R.color.colorCinnamonThumbnail, R.color.colorPennyThumbnail, R.color.colorCedarThumbnail};
        colorIds = new int[]{R.color.colorBrown, R.color.colorCoffee, R.color.colorMocha, R.color.colorPeanut, R.color.colorCarob, R.color.colorHickory, R.color.colorWood, R.color.colorPecan, R.color.colorWalnut, R.color.colorCaramel, R.color.colorGingerBread, R.color.colorSyrup, R.color.colorChocolate, R.color.colorTortilla, R.color.colorUmber, R.color.colorTawny, R.color.colorBrunette, R.color.colorCinnamon, R.color.colorPenny, R.color.colorCedar};
    }

    /**
     * Resets all five icons and labels to primaryTextColor, then paints only the pair matching id
     * in primaryColor. An id with no case leaves every action in the text color. It needs the
     * views and colors bound in onCreate first.
     */
    public final void highlightMode(int id) {
        this.imageUndo.setColorFilter(this.primaryTextColor);
        this.imageRedo.setColorFilter(this.primaryTextColor);
        this.imageSingleMode.setColorFilter(this.primaryTextColor);
        this.imageMultiMode.setColorFilter(this.primaryTextColor);
        this.imageDone.setColorFilter(this.primaryTextColor);
        this.textUndo.setTextColor(this.primaryTextColor);
        this.textRedo.setTextColor(this.primaryTextColor);
        this.textSingleMode.setTextColor(this.primaryTextColor);
        this.textMultiMode.setTextColor(this.primaryTextColor);
        this.textDone.setTextColor(this.primaryTextColor);
        // For example, highlightMode(R.id.ll_redo) leaves undo, single, multi and done in
        // primaryTextColor and turns the redo icon and label primaryColor.
        switch (id) {
            case R.id.ll_done:
                this.imageDone.setColorFilter(this.primaryColor);
                this.textDone.setTextColor(this.primaryColor);
                return;
            case R.id.ll_multi_mode:
                this.imageMultiMode.setColorFilter(this.primaryColor);
                this.textMultiMode.setTextColor(this.primaryColor);
                return;
            case R.id.ll_redo:
                this.imageRedo.setColorFilter(this.primaryColor);
                this.textRedo.setTextColor(this.primaryColor);
                return;
            case R.id.ll_single_mode:
                this.imageSingleMode.setColorFilter(this.primaryColor);
                this.textSingleMode.setTextColor(this.primaryColor);
                return;
            case R.id.ll_undo:
                this.imageUndo.setColorFilter(this.primaryColor);
                this.textUndo.setTextColor(this.primaryColor);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_paint);
        this.primaryColor = ContextCompat.getColor(this, R.color.colorPrimary);
        this.primaryTextColor = ContextCompat.getColor(this, R.color.colorPrimaryText);
        this.imageUndo = (ImageView) findViewById(R.id.image_undo);
        this.imageRedo = (ImageView) findViewById(R.id.image_redo);
        this.imageSingleMode = (ImageView) findViewById(R.id.image_single_mode);
        this.imageMultiMode = (ImageView) findViewById(R.id.image_multi_mode);
        this.imageDone = (ImageView) findViewById(R.id.image_done);
        this.textUndo = (TextView) findViewById(R.id.text_undo);
        this.textRedo = (TextView) findViewById(R.id.text_redo);
        this.textSingleMode = (TextView) findViewById(R.id.text_single_mode);
        this.textMultiMode = (TextView) findViewById(R.id.text_multi_mode);
        this.textDone = (TextView) findViewById(R.id.text_done);
        // Runs only after the ten views and both colors are assigned above, since highlightMode
        // dereferences all of them.
        highlightMode(R.id.ll_single_mode);
        this.rvHairColors = (RecyclerView) findViewById(R.id.rv_hair_colors);
        this.rvHairColors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.rvHairColors.setAdapter(new ColorAdapter());
        this.stickerPaintView = (KtStickerPaintView) findViewById(R.id.sticker_paint_view);
        // With no extra the view gets no bitmap. BitmapFactory.decodeFile returns null for a file
        // it cannot decode, and that null is passed on to setBitmap.
        String stringExtra = getIntent().getStringExtra("android.intent.extra.IMAGE_PATH");
        if (stringExtra != null) {
            Bitmap myBitmap = BitmapFactory.decodeFile(stringExtra);
            this.stickerPaintView.setBitmap(myBitmap);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels a save that is still running when the activity goes away; a save that is already
        // cancelled is left alone.
        ImageSaveTask imageSaveTask = this.saveTask;
        if ((imageSaveTask != null) && !imageSaveTask.isCancelled()) {
            imageSaveTask.cancel(true);
        }
        this.rvHairColors.setAdapter(null);
        super.onDestroy();
    }

    /**
     * Dispatches on the clicked view's id. Ids the switch does not list do nothing and change no
     * highlight.
     */
    public void onStickerPaintActivityClick(View view) {
        switch (view.getId()) {
            case R.id.ll_done:
                highlightMode(R.id.ll_done);
                // The brush is hidden and the drawing cache enabled before getDrawingCache is
                // read, so the capture below reflects the view without the brush.
                this.stickerPaintView.setBrushVisibility(false);
                this.stickerPaintView.setDrawingCacheEnabled(true);
                // When the save completes, the callback puts the saved path under the same
                // IMAGE_PATH extra key that onCreate reads, sets RESULT_OK and closes this screen.
                this.saveTask = new ImageSaveTask(this, "main", savedPath -> {
                    Intent intent = new Intent();
                    intent.putExtra("android.intent.extra.IMAGE_PATH", savedPath);
                    setResult(RESULT_OK, intent);
                    finish();
                });
                // The captured bitmap is passed as the single element of the task's varargs array.
                this.saveTask.execute(new Bitmap[]{Bitmap.createBitmap(this.stickerPaintView.getDrawingCache())});
                break;
            case R.id.ll_multi_mode:
                highlightMode(R.id.ll_multi_mode);
                this.stickerPaintView.setMultiColorMode(true);
                break;
            case R.id.ll_redo:
                highlightMode(R.id.ll_redo);
                this.stickerPaintView.redo();
                break;
            case R.id.ll_single_mode:
                highlightMode(R.id.ll_single_mode);
                this.stickerPaintView.setMultiColorMode(false);
                break;
            case R.id.ll_undo:
                highlightMode(R.id.ll_undo);
                this.stickerPaintView.undo();
                break;
            default:
                break;
        }
    }

    /**
     * Builds one palette row per entry in the color_names string array. selectedPosition starts at
     * 0, so the first label is highlighted before any tap, even though the brush color is only set
     * by a tap.
     */
    private class ColorAdapter extends RecyclerView.Adapter {
        public int selectedPosition = 0;
        public final String[] colorNames = StickerPaintActivity.this.getResources().getStringArray(R.array.color_names);

        class ColorViewHolder extends RecyclerView.ViewHolder {
            public final LinearLayout layout;
            public final CircleImageView civColor;
            public final TextView textName;

            public ColorViewHolder(View itemView) {
                super(itemView);
                this.layout = (LinearLayout) itemView.findViewById(R.id.ll);
                this.civColor = (CircleImageView) itemView.findViewById(R.id.civ_color);
                this.textName = (TextView) itemView.findViewById(R.id.text_name);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ColorViewHolder(StickerPaintActivity.this.getLayoutInflater().inflate(R.layout.item_rv_colors, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ColorViewHolder holder = (ColorViewHolder) viewHolder;
            // SCREEN blending lightens the circle image toward the thumbnail color rather than
            // replacing its pixels.
            holder.civColor.setColorFilter(ContextCompat.getColor(StickerPaintActivity.this, thumbnailColorIds[position]), PorterDuff.Mode.SCREEN);
            holder.textName.setText(this.colorNames[position]);
            // The click reads getAdapterPosition at tap time, not the bound position, so it uses
            // the row's current index. notifyDataSetChanged then rebinds every row, so the old
            // selection's label goes back to primaryTextColor.
            holder.layout.setOnClickListener(clickedView -> {
                stickerPaintView.setBrushColor(ContextCompat.getColor(StickerPaintActivity.this, colorIds[holder.getAdapterPosition()]));
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
            });
            holder.textName.setTextColor(this.selectedPosition == position ? primaryColor : primaryTextColor);
        }

        @Override
        public int getItemCount() {
            // The count comes from color_names, so any position up to that count must also exist
            // in thumbnailColorIds and colorIds, or binding throws ArrayIndexOutOfBoundsException.
            return this.colorNames.length;
        }
    }
}
