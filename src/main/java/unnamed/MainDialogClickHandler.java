package unnamed;

import android.view.View;

import com.telrania.babytotsie.main.MainActivity;

// One listener class serves both exit dialog buttons; index picks the action.
public final class MainDialogClickHandler implements View.OnClickListener {
    /**
     * 0 dismisses and finishes the activity, 1 only dismisses; other values throw.
     */
    public final int index;
    public final Object host;

    public MainDialogClickHandler(int i, Object obj) {
        this.index = i;
        this.host = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                MainActivity.getExitDialog((MainActivity) this.host).dismiss();
            } else {
                throw null;
            }
        } else {
            // Dismissed before finish so the dialog is not left attached to a finishing activity.
            MainActivity.getExitDialog((MainActivity) this.host).dismiss();
            ((MainActivity) this.host).finish();
        }
    }
}
