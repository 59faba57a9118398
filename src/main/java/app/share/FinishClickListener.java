/*
 * Dialog button listener that finishes the ShareActivity it holds when clicked; it ignores both
 * the dialog argument and the button index.
 */
package app.share;

import android.content.DialogInterface;

import com.telrania.babytotsie.share.ShareActivity;

public final class FinishClickListener implements DialogInterface.OnClickListener {

    public final ShareActivity activity;

    public FinishClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
