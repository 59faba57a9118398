/*
 * Handles the two buttons of the feedback dialog on ShareActivity. Both first call
 * onFeedbackOptionSelected, then index 0 starts a plain-text send intent to a fixed feedback
 * address with subject app_name plus " Suggestions", and index 1 opens the store page for this
 * app's own package. Both then dismiss the feedback dialog if the host holds one, and other
 * indexes throw NullPointerException.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.telrania.babytotsie.R;
import com.telrania.babytotsie.share.ShareActivity;

// One listener class serves both feedback dialog buttons; index picks the action.
public final class ShareFeedbackClickHandler implements View.OnClickListener {
    public final int index;
    public final Object host;

    public ShareFeedbackClickHandler(int index, Object host) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Dialog d;
        if (index != 0) {
            if (index == 1) {
                ShareActivity.onFeedbackOptionSelected((ShareActivity) this.host);
                ShareActivity shareActivity = (ShareActivity) this.host;
                String packageName = shareActivity.getPackageName();
                // Uses this app's own package name, so the store opens on this app's page.
                ShareActivity.openPlayStore(shareActivity, packageName);
                d = ShareActivity.getFeedbackDialog((ShareActivity) this.host);
                // The dialog is dismissed only if the host still holds one; a null dialog is
                // skipped.
                if (d != null) {
                    d.dismiss();
                }
            } else {
                throw null;
            }
        } else {
            ShareActivity.onFeedbackOptionSelected((ShareActivity) this.host);
            // startActivity is called with no chooser or resolve check, unlike the share screen's
            // store button.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(((ShareActivity) this.host).getResources().getString(R.string.app_name));
            stringBuilder.append(" Suggestions");
            intent.putExtra(Intent.EXTRA_SUBJECT, stringBuilder.toString());
            ((ShareActivity) this.host).startActivity(intent);
            // Fetched after startActivity, and dismissed only when not null, as in index 1.
            d = ShareActivity.getFeedbackDialog((ShareActivity) this.host);
            if (d != null) {
                d.dismiss();
            }
        }
    }
}
