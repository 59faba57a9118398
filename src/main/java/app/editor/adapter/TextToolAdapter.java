/*
 * Shows a fixed row of text-tool icons and forwards each tap to the listener as onMenuAction with
 * the tapped index. The index is the only link between an icon and its action, so the order of
 * textToolIds decides which action each position sends.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.babytotsie.R;
import com.squareup.picasso.Picasso;

import app.edit.listeners.TextStickerMenu;

public class TextToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public OnTextToolSelectListener listener;
    /**
     * The icon at each index pairs with the action number the listener receives, so reordering
     * this array changes what each tap does.
     */
    public final int[] textToolIds = new int[]{R.drawable.ic_text_add,
            R.drawable.ic_text_bold,
            R.drawable.ic_text_italic,
            R.drawable.ic_text_underline,
            R.drawable.ic_text_font,
            R.drawable.ic_text_color,
            R.drawable.ic_text_size,
            R.drawable.ic_text_shadow,
            R.drawable.ic_text_opacity};
    public TextToolAdapter(LayoutInflater inflater, OnTextToolSelectListener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return textToolIds.length;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextToolViewHolder(inflater.inflate(R.layout.item_rv_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextToolViewHolder sHolder = (TextToolViewHolder) holder;
        Picasso.get().load(textToolIds[position]).into(sHolder.image, null);
        sHolder.image.setOnClickListener(v->{
            // Unbound holders report a negative position and are ignored. Otherwise the listener
            // is cast to TextStickerMenu, so any other listener type throws ClassCastException.
            if (sHolder.getAdapterPosition()>=0){
                ((TextStickerMenu) listener).onMenuAction(sHolder.getAdapterPosition());
            }
        });
    }

    public interface OnTextToolSelectListener {
        /**
         * Receives the tapped icon's index in textToolIds.
         */
        void onMenuAction(int action);
    }
    class TextToolViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;

        public TextToolViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_rv_text);
        }
    }
}
