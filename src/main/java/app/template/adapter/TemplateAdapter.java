/*
 * RecyclerView adapter that lists templates as images inflated from an item layout. Each
 * TemplateItem's int is used directly as the image resource id. Taps are reported through
 * OnTemplateClickListener with the holder's current adapter position, and taps on holders whose
 * position is negative are ignored.
 */
package app.template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.babytotsie.R;

import java.util.ArrayList;

import app.template.model.TemplateItem;

public class TemplateAdapter extends RecyclerView.Adapter {

    public ArrayList<TemplateItem> items;

    public interface OnTemplateClickListener {

        void onTemplateClick(int position);
    }

    public OnTemplateClickListener listener;

    public TemplateAdapter(final Context context, final ArrayList<TemplateItem> items,
                           final OnTemplateClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_template, parent, false);
        return new TemplateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final TemplateViewHolder viewHolder = (TemplateViewHolder) holder;
        final TemplateItem item = items.get(position);
        // item.position is passed to setImageResource, so it must hold a drawable resource id, not
        // a list index.
        viewHolder.image.setImageResource(item.position);
        viewHolder.image.setOnClickListener(v -> {
            // Reading the position at click time keeps it correct after inserts or removals; -1
            // means the holder is no longer bound to an item.
            if (viewHolder.getAdapterPosition() >= 0) {
                listener.onTemplateClick(viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the items list directly, so replacing or editing that list needs a
        // notify call for the view to match.
        return items.size();
    }

    class TemplateViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public TemplateViewHolder(final View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.iv_template);
        }
    }
}
