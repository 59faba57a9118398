/*
 * Lists background categories as text labels in a RecyclerView and highlights one selected row.
 * Each bind attaches a CategoryClickListener, which updates selectedPos and redraws the list, so
 * the highlight follows the last tapped label.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.model.BgCategoryModel;

import com.telrania.babytotsie.R;

public final class BgCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final OnCategorySelectListener listener;
    public final LayoutInflater inflater;
    public BgCategoryModel model;
    /**
     * Index of the highlighted row; it starts at 0, so the first category is highlighted before
     * any tap.
     */
    public int selectedPos;

    public BgCategoryAdapter(@NonNull LayoutInflater layoutInflater, @NonNull BgCategoryModel model, @Nullable OnCategorySelectListener listener) {
        inflater = layoutInflater;
        this.model = model;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The model field is read on each call, so assigning a new model needs a notify call
        // before the list reflects it.
        return model.categories.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = this.inflater;
        int i = R.layout.item_rv_bg_category;
        View view = inflater.inflate(i, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder holder1 = (CategoryViewHolder) holder;
        holder1.label.setText(model.categories.get(position).name);

        // A new listener is made on every bind. It captures the holder rather than the position,
        // so a click reads the holder's current adapter position.
        holder1.label.setOnClickListener(new CategoryClickListener(this,holder1));

        TextView textView = holder1.label;
        // Every row is reset to one of the two backgrounds, which is needed because recycled views
        // keep the last background they were given.
        int i = position == selectedPos ? R.drawable.shape_text_bg_selected : R.drawable.shape_text_bg;
        textView.setBackgroundResource(i);
    }


    /**
     * Marker interface with no methods; CategoryClickListener casts it to CategoryPicker.
     */
    public interface OnCategorySelectListener {
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.tv_rv_bg_category);
            this.label = (TextView) findViewById;
        }
    }
}
