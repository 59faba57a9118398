/*
 * Shows bundled stickers in a list whose position 0 is a "more" entry. Tapping a bundled sticker
 * decodes its drawable and adds it to the editor canvas. Tapping "more" opens the sticker panel
 * and hides the bottom menu and the background and text panels. When the device is online, no
 * interstitial is ready and a stickers model is already loaded, it also shows the sticker
 * categories and asks the presenter to load the first category's page.
 */
package app.editor.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.babytotsie.R;
import com.telrania.babytotsie.edit.EditActivity;
import com.squareup.picasso.Picasso;

import app.edit.listeners.StickerPanelLayoutListener;
import app.edit.listeners.StickerPicker;
import app.edit.listeners.EditPresenter;
import app.promo.model.StickersModel;
import app.view.ids.ViewIds;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public OnStickerSelectListener listener;
    /**
     * Position 0 is the "more" entry; every other entry is a drawable that is added as a sticker.
     */
    public final int[] stickerIds = new int[]{R.drawable.img_more,
            R.drawable.local_st1,
            R.drawable.local_st2,
            R.drawable.local_st3,
            R.drawable.local_st4,
            R.drawable.local_st5,
            R.drawable.local_st6,
            R.drawable.local_st7,
            R.drawable.local_st8,
            R.drawable.local_st9,
            R.drawable.local_st10,
            R.drawable.local_st11,
            R.drawable.local_st12,
            R.drawable.local_st13,
            R.drawable.local_st14,
            R.drawable.local_st15
    };
    public StickerAdapter(LayoutInflater inflater, OnStickerSelectListener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return stickerIds.length;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StickerViewHolder(inflater.inflate(R.layout.item_rv_stickers_local, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder sHolder = (StickerViewHolder) holder;
        Picasso.get().load(stickerIds[position]).into(sHolder.image, null);
        sHolder.image.setOnClickListener(v->{
            if (sHolder.getAdapterPosition()>=0){
                int itemPosition = sHolder.getAdapterPosition();
                // The drawable is looked up by the holder's position at click time, not the
                // position it was bound with.
                int resId = stickerIds[sHolder.getAdapterPosition()];
                // Any listener that is not a StickerPicker throws ClassCastException on tap.
                StickerPicker picker = (StickerPicker) listener;
                if (itemPosition != 0) {
                    EditActivity activity = picker.activity;
                    // Each tap decodes a new Bitmap from the resource and hands it to the
                    // activity.
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resId);
                    EditActivity.addSticker(activity, bitmap);
                } else {
                    LinearLayout stickerPanel = (LinearLayout) picker.activity.findCachedViewById(ViewIds.ll_sticker);
                    // The panel is made visible before the pre-draw listener is added.
                    if (stickerPanel.getVisibility() == View.GONE) {
                        stickerPanel.setVisibility(View.VISIBLE);
                    }
                    // Registers a pre-draw listener that receives the picker; the panel state
                    // changes follow it.
                    stickerPanel.getViewTreeObserver().addOnPreDrawListener(new StickerPanelLayoutListener(picker));
                    // The current panel and panel mode 1 are set before the connectivity check, so
                    // the panel switch happens even offline.
                    EditActivity.setCurrentPanel(picker.activity, "stickers");
                    EditActivity.setPanelMode(picker.activity, 1);
                    EditActivity.getBottomMenu(picker.activity).setVisibility(View.GONE);
                    EditActivity.hideBackgroundPanel(picker.activity);
                    EditActivity.hideTextPanel(picker.activity);
                    if (EditActivity.getConnectivity(picker.activity).isConnected(picker.activity)) {
                        // When an interstitial is loaded it is shown, and no categories load on
                        // this tap. Categories load only when no interstitial is ready and a
                        // stickers model is present.
                        if (EditActivity.getInterstitialHelper(picker.activity).isLoaded()) {
                            EditActivity.getInterstitialHelper(picker.activity).interstitial.show();
                        } else if (EditActivity.getStickersModel(picker.activity) != null) {
                            LinearLayout panelForOffset = (LinearLayout) picker.activity.findCachedViewById(ViewIds.ll_sticker);
                            // Example: with a panel height of 300, translationY 400 triggers the
                            // slide-up, while 0 or 300 does not.
                            float translationY = panelForOffset.getTranslationY();
                            LinearLayout panelForHeight = (LinearLayout) picker.activity.findCachedViewById(ViewIds.ll_sticker);
                            // the panel is still pushed out of view
                            if (translationY > panelForHeight.getHeight()) {
                                EditActivity.slideUpStickerPanel(picker.activity);
                            }
                            EditActivity activity = picker.activity;
                            StickersModel stickersModel = EditActivity.getStickersModel(activity);
                            // The model is read again after slideUpStickerPanel, so this throw
                            // fires only if the model was cleared in between.
                            if (stickersModel == null) {
                                throw new NullPointerException();
                            }
                            EditActivity.showStickerCategories(activity, stickersModel);
                            EditPresenter presenter = EditActivity.getPresenter(picker.activity);
                            StickersModel firstPageModel = EditActivity.getStickersModel(picker.activity);
                            if (firstPageModel == null) {
                                throw new NullPointerException();
                            }
                            // Loads the page for the first category's id. An empty category list
                            // throws IndexOutOfBoundsException, and a non-numeric id throws
                            // NumberFormatException.
                            presenter.loadStickerPage(Integer.parseInt(firstPageModel.categories.get(0).id));
                        }
                    } else {
                        // Offline, the panel stays open with nothing loaded, and only the toast
                        // appears.
                        picker.activity.showToast("please enable internet for stickers");
                    }
                }
            }
        });
    }

    public interface OnStickerSelectListener {
    }
    class StickerViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;

        public StickerViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_rv_sticker);
        }
    }
}
