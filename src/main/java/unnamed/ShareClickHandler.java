/*
 * Handles buttons on the share screen through the host ShareActivity. Indexes 0 and 1 need a
 * network, then call shareToFacebook or shareToInstagram; otherwise a snackbar shows the default
 * text. Index 2 sends the saved image to any app through a chooser, and does nothing when no image
 * path is set. Index 3 opens the developer page in a store app, and any other index throws
 * NullPointerException.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.telrania.babytotsie.R;
import com.telrania.babytotsie.share.ShareActivity;

import java.io.File;

// One listener class serves several buttons; index picks the action.
public final class ShareClickHandler implements View.OnClickListener {
    public final int index;
    public final Object host;

    public ShareClickHandler(int index, Object host) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Uri imageUri;
        // Default snackbar text; index 3 overwrites it when the store app cannot be started.
        String str = "please enable internet";
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    Intent intent;
                    // With a null image path, nothing happens and no message is shown.
                    if (ShareActivity.getImagePath((ShareActivity) this.host) != null) {
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/jpeg");
                        // Builds the subject as "Made with Android App - " plus the app_name
                        // string plus " ... ".
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("Made with Android App - ");
                        stringBuilder.append(((ShareActivity) this.host).getResources().getString(R.string.app_name));
                        stringBuilder.append(" ... ");
                        intent.putExtra(Intent.EXTRA_SUBJECT, stringBuilder.toString());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile((ShareActivity) this.host,
                                    ((ShareActivity) this.host).getPackageName() + ".provider",
                                    new File(ShareActivity.getImagePath((ShareActivity) this.host)));
                        } else {
                            // Below API 24 a plain file URI is still accepted.
                            imageUri = Uri.fromFile(new File(ShareActivity.getImagePath((ShareActivity) this.host)));
                        }
                        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        ((ShareActivity) this.host).startActivity(Intent.createChooser(intent, "Share image using..."));
                    }
                } else if (index == 3) {
                    ShareActivity shareActivity;
                    // Offline, the catch is skipped and the snackbar shows the default text.
                    if (ShareActivity.getNetworkHelper((ShareActivity) this.host).isNetworkAvailable((ShareActivity) this.host)) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("https://play.google.com/store/apps/developer?id=");
                            stringBuilder.append("Example+Studio");
                            intent.setData(Uri.parse(stringBuilder.toString()));
                            // Restricts the intent to that one package, so no browser is offered
                            // in its place.
                            intent.setPackage("com.android.vending");
                            // If no installed activity can handle the intent, the method returns
                            // with no snackbar.
                            if (intent.resolveActivity(((ShareActivity) this.host).getPackageManager()) == null) {
                                return;
                            }
                            ((ShareActivity) this.host).startActivity(intent);
                            return;
                        } catch (ActivityNotFoundException e) {
                            // Reached only if startActivity fails despite resolving; the snackbar
                            // then names the store app instead of internet.
                            shareActivity = (ShareActivity) this.host;
                            str = "Unable to find play store app";
                        }
                    } else {
                        // Offline path: the default text is kept for the snackbar below.
                        shareActivity = (ShareActivity) this.host;
                    }
                    // Reached only offline or after startActivity throws; a successful start
                    // returns first.
                    ShareActivity.showSnackbar(shareActivity, str);
                } else {
                    throw null;
                }
            } else if (!ShareActivity.getNetworkHelper((ShareActivity) this.host).isNetworkAvailable((ShareActivity) this.host)) {
                // Same offline snackbar as index 0, before any Instagram share is tried.
                ShareActivity.showSnackbar((ShareActivity) this.host, str);
            } else {
                ShareActivity.shareToInstagram((ShareActivity) this.host);
            }
        } else if (ShareActivity.getNetworkHelper((ShareActivity) this.host).isNetworkAvailable((ShareActivity) this.host)) {
            // Sharing starts only when a network is available.
            ShareActivity.shareToFacebook((ShareActivity) this.host);
        } else {
            ShareActivity.showSnackbar((ShareActivity) this.host, str);
        }
    }
}
