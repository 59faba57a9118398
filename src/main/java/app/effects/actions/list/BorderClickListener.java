/*
 * Handles a tap on a border thumbnail by loading the full border image into an ImageLoadCallback.
 * Its URL is the model's base URL plus that item's image name.
 */
package app.effects.actions.list;

import android.view.View;

import com.squareup.picasso.Picasso;

import app.promo.model.BordersModel;

public final class BorderClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // getAdapterPosition is negative while the holder has no settled position, so a tap at
        // that moment is ignored and the list is not indexed with it.
        if (this.holder.getAdapterPosition() >= 0) {
            Picasso imageLoader = Picasso.get();
            BordersModel bordersModel = this.adapter.bordersModel;
            imageLoader.load(bordersModel.imageUrl + bordersModel.borders.get(this.holder.getAdapterPosition()).image)
                    .into(new ImageLoadCallback(this));
        }
    }

    public BorderClickListener(BordersAdapter adapter, BordersAdapter.BorderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public final BordersAdapter adapter;
    public final BordersAdapter.BorderViewHolder holder;
}
