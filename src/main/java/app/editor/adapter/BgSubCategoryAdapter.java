/*
 * Shows the background images of one sub-category, sizing each cell by the item's type as square,
 * portrait or landscape. Cell sizes are derived from spanWidth when a view holder is created.
 * onBindViewHolder then picks one size and one thumbnail drawable per item and stores them in
 * adapter fields before using them. Images load through Picasso from the model's image URL plus
 * the item's image name, and taps go to SubCategoryClickListener.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.babytotsie.R;
import com.squareup.picasso.Picasso;

import app.promo.model.BgSubCategoryModel;

public final class BgSubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Width the cell sizes are derived from; the base cell width is half of it.
     */
    public final int spanWidth;
    public final LayoutInflater layoutInflater;
    /**
     * thumbRes, itemHeight and itemWidth act as scratch values shared across binds, so they hold
     * whatever the last bound item set.
     */
    public int thumbRes;
    public int baseWidth;
    public int landscapeHeight;
    public int portraitWidth;
    public int portraitHeight;
    public int squareSize;
    public final OnSubCategorySelectListener listener;
    public final BgSubCategoryModel model;
    public int itemHeight;
    public int itemWidth;

    public BgSubCategoryAdapter(@NonNull LayoutInflater layoutInflater,
                                @NonNull BgSubCategoryModel model,
                                int spanWidth,
                                @Nullable OnSubCategorySelectListener onSubCategorySelectListener) {
        this.spanWidth = spanWidth;
        this.layoutInflater = layoutInflater;
        this.model = model;
        this.listener = onSubCategorySelectListener;
        this.thumbRes = R.drawable.thumb_potrait;
    }

    @Override
    public int getItemCount() {
        return model.backgrounds.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = this.layoutInflater;
        int i = R.layout.item_rv_new_bg_sub_category;
        View view = inflater.inflate(i, parent, false);
        return new SubCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubCategoryViewHolder holder1 = (SubCategoryViewHolder) holder;
        // 1 = square, 2 = portrait, 3 = landscape
        switch (Integer.parseInt(model.backgrounds.get(position).type)) {
            case 1:
                this.thumbRes = R.drawable.thumb_square;
                this.itemHeight = this.squareSize;
                this.itemWidth = this.squareSize;
                break;
            case 2:
                this.thumbRes = R.drawable.thumb_potrait;
                this.itemHeight = this.portraitHeight;
                this.itemWidth = this.portraitWidth;
                break;
            case 3:
                this.thumbRes = R.drawable.thumb_landscape;
                this.itemHeight = this.landscapeHeight;
                this.itemWidth = this.baseWidth;
                break;
        }
        // Margins are raw pixels, 5 on each side.
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(this.itemWidth, this.itemHeight);
        layoutParams1.setMargins(5, 5, 5, 5);
        holder1.image.setLayoutParams(layoutParams1);
        // The thumbnail frame and the remote image load into separate views; the placeholder shows
        // until the remote image arrives.
        Picasso.get().load(thumbRes).into(holder1.thumbnail, null);
        Picasso.get().load(model.getImageUrl() + this.model.backgrounds.get(position).getImage()).placeholder(R.drawable.image_place_holder).into(holder1.image, null);
        // Unlike the category adapter, this captures the bound position, and the click uses that
        // value.
        holder1.image.setOnClickListener(new SubCategoryClickListener(this, holder1, position));
    }

    public interface OnSubCategorySelectListener {
    }

    public final class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView thumbnail;

        public SubCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.image);
            this.image = (ImageView) findViewById;
            findViewById = itemView.findViewById(R.id.image_thumbnail);
            this.thumbnail = (ImageView) findViewById;
            // These values are recomputed for every new holder but depend only on spanWidth, so
            // every holder produces the same numbers. Example: spanWidth 720 gives a base of 360,
            // a landscape height of 360 / 1.3888888 = 259 and a portrait height of 360 * 1.3888888
            // = 499 after truncation to int.
            baseWidth = spanWidth / 2;
            landscapeHeight = (int) (((float) baseWidth) / 1.3888888f);
            portraitWidth = baseWidth;
            portraitHeight = (int) (((float) baseWidth) * 1.3888888f);
            squareSize = baseWidth;
        }
    }
}
