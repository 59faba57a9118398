/*
 * RecyclerView adapter for the stickers inside a category; it inflates a card layout per item and
 * has Picasso load each image from imageUrl plus the item's image path. Each bind attaches a
 * SubCategoryClickListener, which loads the full bitmap into a BitmapLoadCallback that hands it to
 * the editor. The holder resizes the item frame to a square of size pixels.
 */
package app.sticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.babytotsie.R;

import app.promo.model.StickersModel;
import com.squareup.picasso.Picasso;

public final class StickerSubCategoryAdapter
        extends RecyclerView.Adapter {
    public final SubCategoryListener listener;
    public final LayoutInflater inflater;
    public final StickersModel model;
    /**
     * Side length, in pixels, of each item's frame.
     */
    public final int size;
    /**
     * Only the exact value "stickers" changes styling; any other value, including null, leaves the
     * card background unchanged.
     */
    public final String type;

    public StickerSubCategoryAdapter(LayoutInflater layoutInflater, StickersModel stickersModel,
                                     int size, String type,
                                     SubCategoryListener listener) {
        super();
        this.inflater = layoutInflater;
        this.model = stickersModel;
        this.size = size;
        this.type = type;
        this.listener = listener;
    }

    /**
     * Marker interface; BitmapLoadCallback casts the listener to StickerPickCallback to reach the
     * editor activity.
     */
    public interface SubCategoryListener {}

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull
                                                         ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the view to RecyclerView, while parent
        // still supplies layout params for inflation.
        View view = this.inflater.inflate(R.layout.item_rv_stickers_sub_categories, parent, false);
        return new StickerSubCategoryAdapter.StickerSubCategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return model.categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull
                                         RecyclerView.ViewHolder holder, int position) {
        StickerSubCategoryViewHolder stickerViewHolder = (StickerSubCategoryViewHolder) holder;
        Picasso.get().load(model.imageUrl + model.categories.get(position).image).into(stickerViewHolder.getImage(), null);
        // A new listener is created on every bind, and setOnClickListener replaces the previous
        // one, so a recycled holder never keeps a stale listener.
        stickerViewHolder.getImage().setOnClickListener(new SubCategoryClickListener(this, stickerViewHolder));
    }


    public final class StickerSubCategoryViewHolder
            extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final FrameLayout container;
        public final CardView card;

        public StickerSubCategoryViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.iv_rv_sticker_sub_categories);
            this.container = (FrameLayout) view.findViewById(R.id.fl_rv_sticker_sub_categories);
            this.card = (CardView) view.findViewById(R.id.cv_rv_sticker_sub_categories);
            ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(size, size);
            FrameLayout frameLayout = container;
            frameLayout.setLayoutParams(layoutParam);
            if ("stickers".equals(type)) {
                // 0xffffffff is opaque white in ARGB.
                card.setCardBackgroundColor(0xffffffff);
            }

        }

        public final ImageView getImage() {
            return this.image;
        }
    }
}
