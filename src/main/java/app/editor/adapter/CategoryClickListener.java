/*
 * Handles a tap on a background category label. If the device reports a connection, it asks the
 * editor's presenter to load that category's backgrounds; otherwise it shows a toast. In both
 * cases it then moves the adapter's selection to the tapped row and redraws the whole list.
 */
package app.editor.adapter;

import android.view.View;

import com.telrania.babytotsie.edit.EditActivity;

import app.edit.listeners.CategoryPicker;

public final class CategoryClickListener implements View.OnClickListener {
    public final BgCategoryAdapter adapter;
    public final BgCategoryAdapter.CategoryViewHolder holder;

    @Override
    public final void onClick(View it) {
        // A holder that is no longer bound reports a negative position, and such taps are ignored.
        if (this.holder.getAdapterPosition() >= 0) {
            BgCategoryAdapter.OnCategorySelectListener listener = this.adapter.listener;
            if (listener != null) {
                // Category ids are strings in the model and must parse as int; a non-numeric id
                // throws before any load starts.
                int parseInt = Integer.parseInt(this.adapter.model.categories.get(this.holder.getAdapterPosition()).id);
                // The listener must be a CategoryPicker, because its activity supplies the
                // connectivity check and the presenter.
                CategoryPicker picker =(CategoryPicker) listener;
                if(EditActivity.getConnectivity(picker.activity).isConnected(picker.activity)){
                    EditActivity.getPresenter(picker.activity).loadBackgrounds(parseInt);
                }else {
                    picker.activity.showToast("Please enable internet");
                }
            }
            // The selection moves even when the device is offline or no listener is set.
            this.adapter.selectedPos = this.holder.getAdapterPosition();
            this.adapter.notifyDataSetChanged();
        }
    }

    public CategoryClickListener(BgCategoryAdapter bgCategoryAdapter, BgCategoryAdapter.CategoryViewHolder categoryViewHolder) {
        this.adapter = bgCategoryAdapter;
        this.holder = categoryViewHolder;
    }
}
