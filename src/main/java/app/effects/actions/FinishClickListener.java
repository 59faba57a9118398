/*
 * A dialog button handler that finishes the activity it holds, whichever button or dialog fired
 * it.
 */
package app.effects.actions;

import android.content.DialogInterface;

import com.telrania.babytotsie.effects.EffectsActivity;

public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final EffectsActivity activity;

    public FinishClickListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
