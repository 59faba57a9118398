/*
 * Stateless dialog button listener that cancels whichever dialog delivered the click, so its one
 * shared instance can be reused anywhere.
 */
package app.share;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public static final CancelClickListener instance = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
