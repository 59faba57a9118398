/*
 * Shows the border list as a RecyclerView of plain ImageViews, one per model item. Each image is
 * fetched by Picasso from the model's base URL plus the item's image name. Binding attaches a
 * BorderClickListener, which goes back through this adapter to its model and its listener to load
 * the chosen border. The model and listener are set once, at construction.
 */
package app.effects.actions.list;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import com.squareup.picasso.Picasso;

import app.promo.model.BordersModel;

import java.util.List;

public final class BordersAdapter extends RecyclerView.Adapter<BordersAdapter.BorderViewHolder> {
    public final Context context;
    public final BordersModel bordersModel;
    public final OnBorderClickListener onClickListener;

    @Override
    public int getItemCount() {
        List<BordersModel.BordersItem> borders = this.bordersModel.borders;
        // A null border list counts as empty, so the list shows no rows.
        return borders != null ? borders.size() : 0;
    }
    @Override
    public void onBindViewHolder(@NotNull BorderViewHolder holder, int position) {
        List<BordersModel.BordersItem> borders = this.bordersModel.borders;
        int count = borders != null ? borders.size() : 0;
        // Binding does nothing for an empty or null list; otherwise position indexes the list
        // directly, and it stays in range only while the list matches getItemCount.
        if (count > 0 && this.bordersModel.borders != null) {
            Picasso.get().load(this.bordersModel.getImageUrl() + this.bordersModel.borders.get(position).getImage())
                    .into(holder.getImageView(), null);
            // A new listener is set on every bind, replacing the one from the holder's last use,
            // so a recycled view acts on its current row.
            holder.getImageView().setOnClickListener(new BorderClickListener(this, holder));
        }

    }
    @NotNull
    @Override
    public BorderViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The row view is built in code instead of inflated; the holder constructor sets its size
        // and margins.
        return new BorderViewHolder(new ImageView(this.context));
    }

    public BordersAdapter(@NotNull Context context, @NotNull BordersModel bordersModel, @NotNull OnBorderClickListener onClickListener) {
        this.context = context;
        this.bordersModel = bordersModel;
        this.onClickListener = onClickListener;
    }


    /**
     * Declares no methods; an implementer serves only as a typed handle, as ActivityHolderListener
     * does.
     */
    public interface OnBorderClickListener {
    }

    /**
     * An inner, non-static class so its constructor can read the adapter's context.
     */
    public final class BorderViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        public final ImageView imageView;

        @NotNull
        public final ImageView getImageView() {
            return this.imageView;
        }

        public BorderViewHolder(@NotNull View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView;

            // 100dp tall, with a 5dp margin on every side
            Resources resources = context.getResources();
            // The height scales with screen density: on a 2.0 density screen, 100dp is 200px.
            float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, resources.getDisplayMetrics());

            // Width fills the list while height stays fixed, cast to whole pixels.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
            // The margin scales the same way: 5dp is 10px at density 2.0, and the int cast drops
            // fractions, so at density 1.5 the 7.5px becomes 7px.
            float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, resources.getDisplayMetrics());
            params.setMargins((int) margin, (int) margin, (int) margin, (int) margin);
            this.imageView.setLayoutParams(params);
        }
    }
}
