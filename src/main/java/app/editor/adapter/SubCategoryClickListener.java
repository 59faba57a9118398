/*
 * Handles a tap on a background thumbnail by loading the full image, the model's base URL plus the
 * item's image name, into an ImageLoadCallback, which applies it as the editor background.
 */
package app.editor.adapter;

import android.view.View;

import com.squareup.picasso.Picasso;

public final class SubCategoryClickListener implements View.OnClickListener {
    public final BgSubCategoryAdapter adapter;
    public final BgSubCategoryAdapter.SubCategoryViewHolder holder;
    /**
     * Position captured at bind time. The click uses this value rather than the holder's current
     * position, so it loads the item that was bound when the listener was made.
     */
    public final int position;

    @Override
    public final void onClick(View it) {
        if (this.holder.getAdapterPosition() >= 0) {
            // A new target is created on each tap; no placeholder is set, and a failed load ends
            // in the target's empty onBitmapFailed.
            Picasso.get().load(adapter.model.imageUrl + adapter.model.backgrounds.get(position).image).into(new ImageLoadCallback(this));
        }
    }

    public SubCategoryClickListener(BgSubCategoryAdapter bgSubCategoryAdapter
            , BgSubCategoryAdapter.SubCategoryViewHolder subCategoryViewHolder
            , int position) {
        this.adapter = bgSubCategoryAdapter;
        this.holder = subCategoryViewHolder;
        this.position = position;
    }
}
