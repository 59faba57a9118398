/*
 * Routes each tap on the photo editing screen to one action on the host EditActivity, chosen by
 * the index fixed at construction. Every numbered case casts host to EditActivity and calls the
 * activity's static helpers, so the host's views and selected-option state are shared by all of
 * these handlers. Cases 4 to 9 switch tabs: they hide competing panels, highlight the tab with
 * selectTab, set its icon image, then open that tab's content. Cases 7, 8, 9 and 12 also manage
 * the alpha seek bar, which is shown when a tab is picked and hidden once no items remain.
 */
package unnamed;

import android.Manifest;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.telrania.babytotsie.R;
import com.telrania.babytotsie.edit.EditActivity;

// One listener class serves several buttons; index picks the action.
public final class EditClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; only 0 to 13 are handled, and any other value fails on the
     * first click, not at construction.
     */
    public final int index;
    /**
     * Typed as Object but cast to EditActivity in each case, so a host of another type throws
     * ClassCastException only when the button is tapped.
     */
    public final Object host;

    public EditClickHandler(int index, Object host) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Shared by cases 7, 8, 9 and 12, which each look up the alpha seek bar container through
        // the host's cached view lookup.
        LinearLayout alphaBar;
        switch (this.index) {
            case 0:
                EditActivity.eraseSelected((EditActivity) this.host);
                return;
            case 1:
                EditActivity.paintSelected((EditActivity) this.host);
                return;
            case 2:
                EditActivity.flipSelected((EditActivity) this.host);
                return;
            case 3:
                // Only hides the popup; no tab or selected option changes.
                EditActivity.getPopupLayout((EditActivity) this.host).setVisibility(View.GONE);
                return;
            case 4:
                // The background and tools panels are only hidden if visible, so the edit dialog
                // opens with neither of them showing.
                if (EditActivity.getBackgroundLayout((EditActivity) this.host).getVisibility() == View.VISIBLE) {
                    EditActivity.getBackgroundLayout((EditActivity) this.host).setVisibility(View.GONE);
                }
                if (((EditActivity) this.host).getToolsLayout().getVisibility() == View.VISIBLE) {
                    ((EditActivity) this.host).getToolsLayout().setVisibility(View.GONE);
                }
                // Highlights the edit tab before the option is recorded and the dialog is shown,
                // the same highlight-then-open order the other tab cases use.
                EditActivity.selectTab((EditActivity) this.host, EditActivity.getEditIcon((EditActivity) this.host), EditActivity.getEditLabel((EditActivity) this.host));
                EditActivity.getEditIcon((EditActivity) this.host).setImageResource(R.drawable.shape_next_edit);
                // Records 4 as the host's selected option; of the tab cases, only this one and
                // case 5 record an option.
                EditActivity.setSelectedOption((EditActivity) this.host, 4);
                EditActivity.hidePanels((EditActivity) this.host);
                // Opens the edit dialog on the host's current edit bitmap, passing the host as the
                // second argument.
                EditActivity.getEditDialog((EditActivity) this.host).show(EditActivity.getEditBitmap((EditActivity) this.host), (EditActivity) this.host);
                return;
            case 5:
                EditActivity.hidePanels((EditActivity) this.host);
                EditActivity.selectTab((EditActivity) this.host, EditActivity.getFrameIcon((EditActivity) this.host), EditActivity.getFrameLabel((EditActivity) this.host));
                EditActivity.getFrameIcon((EditActivity) this.host).setImageResource(R.drawable.shape_frame);
                EditActivity.setSelectedOption((EditActivity) this.host, 5);
                // When an interstitial is loaded it is shown and showFrames is not called in this
                // click; only when none is loaded are the frames shown directly.
                if (EditActivity.getInterstitialHelper((EditActivity) this.host).isLoaded()) {
                    EditActivity.getInterstitialHelper((EditActivity) this.host).interstitial.show();
                } else {
                    EditActivity.showFrames((EditActivity) this.host);
                }
                return;
            case 6:
                EditActivity.selectTab((EditActivity) this.host, EditActivity.getBackgroundIcon((EditActivity) this.host), EditActivity.getBackgroundLabel((EditActivity) this.host));
                EditActivity.getBackgroundIcon((EditActivity) this.host).setImageResource(R.drawable.shape_backgeound);
                EditActivity.hidePanels((EditActivity) this.host);
                // The background panel is made visible before showBackgrounds runs, and left as is
                // if already visible.
                if (EditActivity.getBackgroundLayout((EditActivity) this.host).getVisibility() != View.VISIBLE) {
                    EditActivity.getBackgroundLayout((EditActivity) this.host).setVisibility(View.VISIBLE);
                }
                EditActivity.showBackgrounds((EditActivity) this.host);
                return;
            case 7:
                // Picking the sticker tab brings up the alpha bar if it was GONE; a bar that is
                // INVISIBLE is left unchanged.
                alphaBar = (LinearLayout) ((EditActivity) this.host).findCachedViewById(R.id.ll_sb_alpha);
                if (alphaBar.getVisibility() == View.GONE) {
                    alphaBar.setVisibility(View.VISIBLE);
                }
                if (((EditActivity) this.host).getToolsLayout().getVisibility() == View.VISIBLE) {
                    ((EditActivity) this.host).getToolsLayout().setVisibility(View.GONE);
                }
                EditActivity.selectTab((EditActivity) this.host, EditActivity.getStickerIcon((EditActivity) this.host), EditActivity.getStickerLabel((EditActivity) this.host));
                EditActivity.getStickerIcon((EditActivity) this.host).setImageResource(R.drawable.shape_sticker);
                EditActivity.hidePanels((EditActivity) this.host);
                if (EditActivity.getBackgroundLayout((EditActivity) this.host).getVisibility() == View.VISIBLE) {
                    EditActivity.getBackgroundLayout((EditActivity) this.host).setVisibility(View.GONE);
                }
                // The sticker layout is made visible after hidePanels has run, then filled by
                // showStickers.
                EditActivity.getStickerLayout((EditActivity) this.host).setVisibility(View.VISIBLE);
                EditActivity.showStickers((EditActivity) this.host);
                return;
            case 8:
                alphaBar = (LinearLayout) ((EditActivity) this.host).findCachedViewById(R.id.ll_sb_alpha);
                if (alphaBar.getVisibility() == View.GONE) {
                    alphaBar.setVisibility(View.VISIBLE);
                }
                if (((EditActivity) this.host).getToolsLayout().getVisibility() == View.VISIBLE) {
                    ((EditActivity) this.host).getToolsLayout().setVisibility(View.GONE);
                }
                if (EditActivity.getBackgroundLayout((EditActivity) this.host).getVisibility() == View.VISIBLE) {
                    EditActivity.getBackgroundLayout((EditActivity) this.host).setVisibility(View.GONE);
                }
                EditActivity.selectTab((EditActivity) this.host, EditActivity.getAlbumIcon((EditActivity) this.host), EditActivity.getAlbumLabel((EditActivity) this.host));
                EditActivity.getAlbumIcon((EditActivity) this.host).setImageResource(R.drawable.shape_album);
                // The gallery opens only if read storage access is already granted; otherwise
                // askPermissions is called and the gallery is not opened in this click.
                if (EditActivity.hasPermissions((EditActivity) this.host, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    EditActivity.openGallery((EditActivity) this.host);
                } else {
                    EditActivity.askPermissions((EditActivity) this.host, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                }
                return;
            case 9:
                alphaBar = (LinearLayout) ((EditActivity) this.host).findCachedViewById(R.id.ll_sb_alpha);
                if (alphaBar.getVisibility() == View.GONE) {
                    alphaBar.setVisibility(View.VISIBLE);
                }
                if (((EditActivity) this.host).getToolsLayout().getVisibility() == View.VISIBLE) {
                    ((EditActivity) this.host).getToolsLayout().setVisibility(View.GONE);
                }
                if (EditActivity.getBackgroundLayout((EditActivity) this.host).getVisibility() == View.VISIBLE) {
                    EditActivity.getBackgroundLayout((EditActivity) this.host).setVisibility(View.GONE);
                }
                // Text tab: same panel clean-up as the album tab, but it only reveals the text
                // layout and opens nothing else.
                EditActivity.selectTab((EditActivity) this.host, EditActivity.getTextIcon((EditActivity) this.host), EditActivity.getTextLabel((EditActivity) this.host));
                EditActivity.getTextIcon((EditActivity) this.host).setImageResource(R.drawable.shape_text);
                EditActivity.hidePanels((EditActivity) this.host);
                EditActivity.getTextLayout((EditActivity) this.host).setVisibility(View.VISIBLE);
                return;
            case 10:
                // Closes the color picker without changing the canvas.
                EditActivity.getColorPickerLayout((EditActivity) this.host).setVisibility(View.GONE);
                return;
            case 11:
                // Resets the canvas background to white before closing the picker.
                EditActivity.getCanvasLayout((EditActivity) this.host).setBackgroundColor(Color.WHITE);
                EditActivity.getColorPickerLayout((EditActivity) this.host).setVisibility(View.GONE);
                return;
            case 12:
                // Removes the selected item, then checks the item container; with one item left
                // before removal the count becomes 0 and the alpha bar is hidden, with two items
                // the count is 1 and the bar stays.
                EditActivity.removeSelectedItem((EditActivity) this.host);
                if (EditActivity.getItemContainer((EditActivity) this.host).getChildCount() == 0) {
                    alphaBar = (LinearLayout) ((EditActivity) this.host).findCachedViewById(R.id.ll_sb_alpha);
                    if (alphaBar.getVisibility() == View.VISIBLE) {
                        alphaBar.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            case 13:
                // Hands off to the host to save and open the effects step.
                EditActivity.saveAndOpenEffects((EditActivity) this.host);
                return;
            default:
                // throw null raises NullPointerException for any index outside 0 to 13.
                throw null;
        }
    }
}
