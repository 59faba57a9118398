package unnamed;

import android.view.View;

import com.telrania.babytotsie.edit.EditActivity;

// Hides one of the option layouts and shows the main options layout again.
public final class EditActivityViewSwitchListener implements View.OnClickListener {
    /**
     * Picks which option layout to hide. Only 0, 1 and 2 are handled.
     */
    public final int index;
    /**
     * Must be an EditActivity, or the cast in onClick throws ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(final View view) {
        // Each branch hides one option layout first, then shows the main layout. Any other index
        // throws a NullPointerException.
        switch (this.index) {
            default: {
                throw null;
            }
            case 2: {
                EditActivity.getTextOpacityLayout((EditActivity)this.target).setVisibility(View.GONE);
                EditActivity.getTextToolsLayout((EditActivity)this.target).setVisibility(View.VISIBLE);
                return;
            }
            case 1: {
                EditActivity.getTextShadowLayout((EditActivity)this.target).setVisibility(View.GONE);
                EditActivity.getTextToolsLayout((EditActivity)this.target).setVisibility(View.VISIBLE);
                return;
            }
            case 0: {
                EditActivity.getTextSizeLayout((EditActivity)this.target).setVisibility(View.GONE);
                EditActivity.getTextToolsLayout((EditActivity)this.target).setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /**
     * Stores both values without checking them.
     */
    public EditActivityViewSwitchListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
