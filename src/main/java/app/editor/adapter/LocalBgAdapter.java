/*
 * Shows a fixed row of bundled background thumbnails, with a "more" entry at position 0. Each
 * thumbnail comes from bgThumbIds, and the image applied on tap comes from localBgIds at the same
 * index, so the two arrays must keep the same length and order. Tapping an entry applies that
 * drawable as the editor background. Tapping the first entry switches the panel mode and, when
 * online, shows a loaded interstitial or opens the full background list.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.babytotsie.R;
import com.telrania.babytotsie.edit.EditActivity;
import com.squareup.picasso.Picasso;

import app.edit.listeners.LocalBgPicker;

public class LocalBgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public OnLocalBgSelectListener listener;
    /**
     * Full-size drawables applied on tap; index 0 is the "more" entry and is never applied.
     */
    public final int[] localBgIds = new int[]{R.drawable.img_more,
            R.drawable.local_bg1,
            R.drawable.local_bg2,
            R.drawable.local_bg3,
            R.drawable.local_bg4,
            R.drawable.local_bg5,
            R.drawable.local_bg6,
            R.drawable.local_bg7,
            R.drawable.local_bg8,
            R.drawable.local_bg9,
            R.drawable.local_bg10,
            R.drawable.local_bg11,
            R.drawable.local_bg12,
            R.drawable.local_bg13,
            R.drawable.local_bg14,
            R.drawable.local_bg15
            };
    /**
     * Thumbnails shown in the list, in step with localBgIds; two entries reuse the full-size
     * drawable as their thumbnail.
     */
    public final int[] bgThumbIds = new int[]{R.drawable.img_more,
            R.drawable.bg_th1,
            R.drawable.bg_th2,
            R.drawable.bg_th3,
            R.drawable.bg_th4,
            R.drawable.bg_th5,
            R.drawable.bg_th6,
            R.drawable.bg_th7,
            R.drawable.bg_th8,
            R.drawable.bg_th9,
            R.drawable.bg_th10,
            R.drawable.bg_th11,
            R.drawable.local_bg12,
            R.drawable.bg_th13,
            R.drawable.bg_th14,
            R.drawable.local_bg15};
    public LocalBgAdapter(LayoutInflater inflater, OnLocalBgSelectListener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The item count comes from localBgIds, so bgThumbIds needs at least as many entries or
        // binding throws.
        return localBgIds.length;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThumbViewHolder(inflater.inflate(R.layout.item_rv_stickers_local, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ThumbViewHolder sHolder = (ThumbViewHolder) holder;
        Picasso.get().load(bgThumbIds[position]).into(sHolder.image, null);
        // The click reads the holder's current position, not the bound one, so it still maps to
        // the right drawable after items move.
        sHolder.image.setOnClickListener(v->{
            if (sHolder.getAdapterPosition()>=0){
                int itemPosition = sHolder.getAdapterPosition();
                int resId = localBgIds[sHolder.getAdapterPosition()];
                // Any listener that is not a LocalBgPicker throws ClassCastException on tap.
                LocalBgPicker picker = (LocalBgPicker) listener;
                if (itemPosition != 0) {
                    // After the background is applied, the adapter attached to the activity's
                    // background list is told this row changed; the null check covers a list with
                    // no adapter.
                    EditActivity.setLocalBackground(picker.activity, resId);
                    RecyclerView.Adapter<?> adapter = EditActivity.getBackgroundList(picker.activity).getAdapter();
                    if (adapter != null) {
                        adapter.notifyItemChanged(itemPosition);
                    }
                } else {
                    // Panel mode 0 is set before the connectivity check, so it changes even
                    // offline, where nothing else happens.
                    EditActivity.setPanelMode(picker.activity, 0);
                    if (EditActivity.getConnectivity(picker.activity).isConnected(picker.activity)) {
                        // A loaded interstitial is shown in place of opening the background list;
                        // the list opens only when no interstitial is ready.
                        if (EditActivity.getInterstitialHelper(picker.activity).isLoaded()) {
                            EditActivity.getInterstitialHelper(picker.activity).interstitial.show();
                        } else {
                            EditActivity.openMoreBackgrounds(picker.activity);
                        }
                    }
                }
            }
        });
    }

    public interface OnLocalBgSelectListener {
    }
    class ThumbViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;

        public ThumbViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_rv_sticker);
        }
    }
}
