/*
 * Shows promoted apps in a RecyclerView, one row per entry of moreAppsModel.promoAds. Picasso
 * fetches each row's icon from iconUrl followed by the entry's icon name and resizes it to a fixed
 * box. The entry's name fills the row's title. Tapping the icon sends the entry's appId to the
 * PackageSelectListener through ItemClickHandler.
 */
package app.moreapps.list;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.babytotsie.R;

import app.promo.model.MoreAppsModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;

public final class MoreAppsAdapter extends RecyclerView.Adapter {
    /**
     * The icon box height is the width divided by aspectRatio. At a 150dp width on a 2.0 density
     * screen, 300 / 1.2057143 is about 248.8, which the resize call truncates to 248.
     */
    public final float itemHeight;
    public final int itemLayoutRes;
    public final LayoutInflater layoutInflater;
    public final PackageSelectListener onClickListener;
    /**
     * 150dp converted to pixels for this screen, truncated to int, and used as the icon box width.
     */
    public int size;
    public final MoreAppsModel moreAppsModel;
    public final int itemWidth;
    public final float aspectRatio = 1.2057143f;

    public interface PackageSelectListener {

        void onPackageSelected(String pck);

    }

    public MoreAppsAdapter(Context context, LayoutInflater layoutInflater, MoreAppsModel moreAppsModel, int itemLayoutRes, PackageSelectListener onClickListener) {
        super();
        if (context == null) {
            // A null argument makes checkParameterIsNotNull throw before any field is set.
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        } else if (layoutInflater == null) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "layoutInflater");
            throw null;
        } else if (moreAppsModel == null) {
            Intrinsics.checkParameterIsNotNull(moreAppsModel, "moreAppsModel");
            throw null;
        } else if (onClickListener == null) {
            Intrinsics.checkParameterIsNotNull(onClickListener, "onClickListener");
            throw null;
        } else {
            this.layoutInflater = layoutInflater;
            this.moreAppsModel = moreAppsModel;
            this.itemLayoutRes = itemLayoutRes;
            this.onClickListener = onClickListener;
            if (context == null) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                throw null;
            } else {
                Resources resources = context.getResources();
                Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
                this.size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, resources.getDisplayMetrics());
                this.itemWidth = this.size;
                this.itemHeight = this.itemWidth / this.aspectRatio;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is read from promoAds on each call, so it matches the list at that moment.
        return this.moreAppsModel.promoAds.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
        // The cast holds because onCreateViewHolder builds this holder type for every view type.
        MoreAppsAdapter.MoreAppsViewHolder holder = (MoreAppsAdapter.MoreAppsViewHolder) _holder;
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        } else {
            RequestCreator request = Picasso.get().load(this.moreAppsModel.iconUrl + moreAppsModel.promoAds.get(position).getIcon());
            // The width is passed first and the height second. Both are truncated from float to
            // int.
            request.resize((int) (itemWidth), (int) (itemHeight));
            request.into((ImageView) holder.getThumbnail(), null);
            holder.titleView.setText(this.moreAppsModel.promoAds.get(position).name);
            // Each bind sets a new handler, replacing the one from the holder's previous row. The
            // handler reads the position at tap time, not the position bound here.
            holder.getThumbnail().setOnClickListener((View.OnClickListener) (new ItemClickHandler(this, holder)));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        } else {
            // With attachToRoot false, the parent's layout params apply but the RecyclerView adds
            // the view itself.
            View view = this.layoutInflater.inflate(this.itemLayoutRes, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "layoutInflater.inflate(\n\u2026      false\n            )");
            MoreAppsAdapter.MoreAppsViewHolder moreAppsViewHolder = new MoreAppsViewHolder(view);
            return moreAppsViewHolder;
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. Both views are
     * found once here and reused on every bind.
     */
    public final class MoreAppsViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnailView;
        public final TextView titleView;

        public final ImageView getThumbnail() {
            return this.thumbnailView;
        }

        public MoreAppsViewHolder(View itemView) {
            super(itemView);
            if (itemView == null) {
                // If the layout lacks either id, findViewById returns null and the check that
                // follows throws.
                Intrinsics.checkParameterIsNotNull(itemView, "itemView");
                throw null;
            } else {
                View thumbnail = itemView.findViewById(R.id.iv_rv_more_apps);
                Intrinsics.checkExpressionValueIsNotNull(thumbnail, "itemView.findViewById(R.id.iv_rv_more_apps)");
                this.thumbnailView = (ImageView) thumbnail;
                View title = itemView.findViewById(R.id.tv_rv_categories);
                Intrinsics.checkExpressionValueIsNotNull(title, "itemView.findViewById(R.id.tv_rv_categories)");
                this.titleView = (TextView) title;
            }
        }
    }
}
