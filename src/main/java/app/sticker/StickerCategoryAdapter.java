/*
 * RecyclerView adapter that shows one square ImageView per sticker category, with Picasso loading
 * each image from the model's imageUrl joined to the category's image path. Each bind attaches a
 * new StickerClickListener. That listener updates selected and refreshes the list, so only the
 * tapped row is highlighted.
 */
package app.sticker;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.babytotsie.R;

import app.promo.model.StickersModel;
import com.squareup.picasso.Picasso;

public final class StickerCategoryAdapter
        extends RecyclerView.Adapter {
    public final Context context;
    public final StickersModel model;
    /**
     * Width and height in pixels given to every cell's layout params.
     */
    public final int size;
    public final StickerSelectListener listener;

    /**
     * Position of the highlighted category, written by StickerClickListener; an int defaults to 0,
     * so the first category is highlighted before any tap.
     */
    public int selected;

    public StickerCategoryAdapter(final Context context,
                                  final StickersModel model,
                                  final int size,
                                  final StickerSelectListener listener) {
        super();
        this.context = context;
        this.model = model;
        this.size = size;
        this.listener = listener;
    }

    /**
     * Marker interface with no methods; StickerClickListener casts the listener to
     * StickerCategoryCallback to reach its activity.
     */
    public interface StickerSelectListener {}

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull
                                                         ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        return new StickerCategoryAdapter.StickerViewHolder(imageView);
    }

    @Override
    public int getItemCount() {
        return model.categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull
                                         RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        // The URL is plain concatenation; no separator is inserted between imageUrl and the image
        // path.
        Picasso.get().load(model.imageUrl + model.categories.get(position).image).into(stickerViewHolder.image, null);
        stickerViewHolder.image.setOnClickListener(new StickerClickListener(this, stickerViewHolder));
        // only the selected category gets the highlight background
        stickerViewHolder.image.setBackgroundResource(this.selected == position ? R.drawable.shape_sticker_category_background : 0);
    }


    public final class StickerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public StickerViewHolder(View view) {
            super(view);
            image = (ImageView) view;
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(size, size);
            // 5dp padding converted to pixels
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, context.getResources().getDisplayMetrics());
            image.setLayoutParams(layoutParams);
            // Padding applies inside the fixed size box, so the visible image is 10dp smaller than
            // size in each direction.
            image.setPadding(px, px, px, px);
        }
    }
}
