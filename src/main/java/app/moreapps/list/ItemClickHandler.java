/*
 * Sends the appId of the tapped row to the adapter's listener.
 */
package app.moreapps.list;

import android.view.View;

public final class ItemClickHandler implements android.view.View.OnClickListener {

    public final MoreAppsAdapter adapter;
    public final MoreAppsAdapter.MoreAppsViewHolder holder;

    @Override
    public final void onClick(View view) {
        // An unbound holder reports a negative position, and a tap then does nothing.
        if (this.holder.getAdapterPosition() >= 0) {
            this.adapter.onClickListener.onPackageSelected(this.adapter.moreAppsModel.promoAds.get(this.holder.getAdapterPosition()).appId);
        }
    }

    public ItemClickHandler(MoreAppsAdapter adapter, MoreAppsAdapter.MoreAppsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
