/*
 * Handles the two exit dialog buttons on MainActivity: index 0 dismisses the dialog and finishes
 * the activity, index 1 only dismisses it. Any other index throws NullPointerException.
 */
package unnamed;

import android.view.View;

import com.telrania.babytotsie.main.MainActivity;

// One listener class serves both exit dialog buttons; index picks the action.
public final class MainDialogClickHandler implements View.OnClickListener {
    public final int index;
    public final Object host;

    public MainDialogClickHandler(int index, Object host) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        if (index != 0) {
            if (index == 1) {
                MainActivity.getExitDialog((MainActivity) this.host).dismiss();
            } else {
                throw null;
            }
        } else {
            // The dialog is dismissed before finish so it is not left attached to a finishing
            // activity.
            MainActivity.getExitDialog((MainActivity) this.host).dismiss();
            ((MainActivity) this.host).finish();
        }
    }
}
