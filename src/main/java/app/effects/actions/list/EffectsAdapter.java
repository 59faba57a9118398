/*
 * Shows a fixed set of filter effects as inflated rows, each with the icon from ICON_IDS and the
 * label from NAMES at the same index. Tapping an icon tells the listener the row's position,
 * records it as the selected index and redraws all rows. Binding paints the highlight only on the
 * row matching that index. The row count comes from ICON_IDS, so both arrays must keep the same
 * length and order.
 */
package app.effects.actions.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.babytotsie.R;

public class EffectsAdapter extends RecyclerView.Adapter<EffectsAdapter.EffectViewHolder> {
    /**
     * Entry i pairs with NAMES[i]; each array holds 25 entries, and position 0 is labelled None.
     */
    public static final int[] ICON_IDS = {
            R.drawable.ic_effect_none,
            R.drawable.ic_effect_01,
            R.drawable.ic_effect_02,
            R.drawable.ic_effect_03,
            R.drawable.ic_effect_04,
            R.drawable.ic_effect_05,
            R.drawable.ic_effect_06,
            R.drawable.ic_effect_07,
            R.drawable.ic_effect_08,
            R.drawable.ic_effect_09,
            R.drawable.ic_effect_010,
            R.drawable.ic_effect_011,
            R.drawable.ic_effect_012,
            R.drawable.ic_effect_013,
            R.drawable.ic_effect_014,
            R.drawable.ic_effect_015,
            R.drawable.ic_effect_016,
            R.drawable.ic_effect_017,
            R.drawable.ic_effect_018,
            R.drawable.ic_effect_019,
            R.drawable.ic_effect_020,
            R.drawable.ic_effect_021,
            R.drawable.ic_effect_022,
            R.drawable.ic_effect_023,
            R.drawable.ic_effect_024
    };

    /**
     * Labels shown under the icons. Unlike ICON_IDS this is an instance field, but it is indexed
     * by the same positions.
     */
    public final String[] NAMES = {
            "None",
            "Aimei",
            "Danhuang",
            "Danlan",
            "Fugu",
            "Gaoleng",
            "Huijiu",
            "Jiaopian",
            "Keai",
            "Lomo",
            "Moren",
            "NuanXin",
            "Qingxin",
            "Rixi",
            "Wennuan",
            "Curves1",
            "Curves2",
            "Curves3",
            "Aqua",
            "Arrow",
            "Berry",
            "Green",
            "Mixed",
            "Yellow",
            "Zebra"
    };

    public final LayoutInflater inflater;
    public final OnEffectClickListener listener;
    /**
     * Starts at 0, so the None row is highlighted before any tap.
     */
    public int selectedIndex = 0;

    public EffectsAdapter(LayoutInflater inflater, OnEffectClickListener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    @NonNull
    @Override
    public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's own size parameters apply.
        return new EffectViewHolder(inflater.inflate(R.layout.item_effects, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EffectViewHolder holder, int position) {
        holder.getImage().setImageResource(ICON_IDS[position]);
        holder.getText().setText(NAMES[position]);
        // The click reads getAdapterPosition at tap time, not the bound position, so it stays
        // right if rows shift after binding; the listener hears of the tap before selectedIndex
        // changes.
        holder.getImage().setOnClickListener(view -> {
            listener.onEffectSelected(holder.getAdapterPosition());
            selectedIndex = holder.getAdapterPosition();
            // A full refresh rebinds every visible row, which clears the old highlight and draws
            // the new one.
            notifyDataSetChanged();
        });
        // Resource id 0 removes the background, and it must be set on every bind because reused
        // holders would otherwise keep an old highlight.
        holder.getBackground().setBackgroundResource(selectedIndex == position ? R.drawable.shape_selected_effect_background : 0);
    }

    @Override
    public int getItemCount() {
        return ICON_IDS.length;
    }

    /**
     * Looks up the three child views once per inflated row, so binding does not search the view
     * tree again.
     */
    class EffectViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView text;
        public final ImageView background;

        public EffectViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image_rv_effects);
            text = itemView.findViewById(R.id.text_rv_effects);
            background = itemView.findViewById(R.id.image_bg_rv_effects);
        }

        public ImageView getImage() {
            return image;
        }

        public TextView getText() {
            return text;
        }

        public ImageView getBackground() {
            return background;
        }
    }

    public interface OnEffectClickListener {
        /**
         * Receives the tapped row's position, which indexes both ICON_IDS and NAMES.
         */
        void onEffectSelected(int i);
    }
}
