/*
 * Click handler for a category cell. If the holder still has an adapter position, it asks the
 * editor presenter to load that category's sticker page. It then stores the position as selected
 * and rebinds the whole list so the highlight moves.
 */
package app.sticker;

import android.view.View;

import com.telrania.babytotsie.edit.EditActivity;

import app.core.main.edit.StickerCategoryCallback;

public final class StickerClickListener implements View.OnClickListener {

    public final StickerCategoryAdapter adapter;

    public final StickerCategoryAdapter.StickerViewHolder holder;

    public StickerClickListener(StickerCategoryAdapter adapter, StickerCategoryAdapter.StickerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (holder.getAdapterPosition() >= 0) {
            if (adapter.listener != null) {
                // Category ids are strings in the model; parseInt throws NumberFormatException for
                // any non-numeric id.
                int categoryId = Integer.parseInt(adapter.model.categories.get(holder.getAdapterPosition()).id);
                EditActivity.getPresenter(((StickerCategoryCallback) adapter.listener).activity)
                        .loadStickerPage(categoryId);
            }

            adapter.selected = holder.getAdapterPosition();
            adapter.notifyDataSetChanged();
        }
    }
}
