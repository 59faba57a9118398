/*
 * A stateless dialog button handler, shared through INSTANCE, that cancels whichever dialog it is
 * attached to.
 */
package app.effects.actions;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
    public static final CancelClickListener INSTANCE = new CancelClickListener();
}
