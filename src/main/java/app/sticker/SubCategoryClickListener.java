/*
 * Click handler for a sticker cell. While the holder still has a position, it has Picasso fetch
 * that sticker's image into a new BitmapLoadCallback, building the URL the same way the adapter
 * does. The callback then passes the bitmap to the editor.
 */
package app.sticker;

import android.view.View;

import com.squareup.picasso.Picasso;

public final class SubCategoryClickListener implements View.OnClickListener {
    public final StickerSubCategoryAdapter adapter;
    public final StickerSubCategoryAdapter.StickerSubCategoryViewHolder holder;

    public SubCategoryClickListener(StickerSubCategoryAdapter adapter,
                                    StickerSubCategoryAdapter.StickerSubCategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (holder.getAdapterPosition() >= 0) {
            Picasso.get().load(adapter.model.imageUrl + adapter.model.categories.get(holder.getAdapterPosition()).image).into(new BitmapLoadCallback(this));
        }
    }
}
