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
    /**
     * 0 and 1 need network, 2 shares the saved image, 3 opens the store page; other values throw.
     */
    public final int index;
    public final Object host;

    public ShareClickHandler(int i, Object obj) {
        this.index = i;
        this.host = obj;
    }

    @Override
    public final void onClick(View view) {
        Uri obj;
        int i = this.index;
        // Default toast text; index 3 overwrites it when the store app cannot be started.
        String str = "please enable internet";
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    Intent intent2;
                    // Without a saved image path the click does nothing and no message appears.
                    if (ShareActivity.getImagePath((ShareActivity) this.host) != null) {
                        intent2 = new Intent("android.intent.action.SEND");
                        intent2.setType("image/jpeg");
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("Made with Android App - ");
                        stringBuilder.append(((ShareActivity) this.host).getResources().getString(R.string.app_name));
                        stringBuilder.append(" ... ");
                        intent2.putExtra("android.intent.extra.SUBJECT", stringBuilder.toString());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            obj = FileProvider.getUriForFile((ShareActivity) this.host,
                                    ((ShareActivity) this.host).getPackageName() + ".provider",
                                    new File(ShareActivity.getImagePath((ShareActivity) this.host)));
                        } else {
                            // Below API 24 a plain file Uri is still accepted.
                            obj = Uri.fromFile(new File(ShareActivity.getImagePath((ShareActivity) this.host)));
                        }
                        intent2.putExtra("android.intent.extra.STREAM", obj);
                        ((ShareActivity) this.host).startActivity(Intent.createChooser(intent2, "Share image using..."));
                    }
                } else if (i == 3) {
                    ShareActivity shareActivity;
                    if (ShareActivity.getNetworkHelper((ShareActivity) this.host).isNetworkAvailable((ShareActivity) this.host)) {
                        try {
                            Intent intent2 = new Intent("android.intent.action.VIEW");
                            StringBuilder stringBuilder2 = new StringBuilder();
                            stringBuilder2.append("https://play.google.com/store/apps/developer?id=");
                            stringBuilder2.append("Example+Studio");
                            intent2.setData(Uri.parse(stringBuilder2.toString()));
                            // Restricted to the Play Store package; if it is missing,
                            // resolveActivity returns null and the click returns silently.
                            intent2.setPackage("com.android.vending");
                            if (intent2.resolveActivity(((ShareActivity) this.host).getPackageManager()) == null) {
                                return;
                            }
                            ((ShareActivity) this.host).startActivity(intent2);
                            return;
                        } catch (ActivityNotFoundException e) {
                            // Reached only if startActivity fails despite resolving; the toast
                            // then names the store app instead of internet.
                            shareActivity = (ShareActivity) this.host;
                            str = "Unable to find play store app";
                        }
                    } else {
                        shareActivity = (ShareActivity) this.host;
                    }
                    ShareActivity.showSnackbar(shareActivity, str);
                } else {
                    throw null;
                }
            } else if (!ShareActivity.getNetworkHelper((ShareActivity) this.host).isNetworkAvailable((ShareActivity) this.host)) {
                ShareActivity.showSnackbar((ShareActivity) this.host, str);
            } else {
                ShareActivity.shareToInstagram((ShareActivity) this.host);
            }
        } else if (ShareActivity.getNetworkHelper((ShareActivity) this.host).isNetworkAvailable((ShareActivity) this.host)) {
            ShareActivity.shareToFacebook((ShareActivity) this.host);
        } else {
            ShareActivity.showSnackbar((ShareActivity) this.host, str);
        }
    }
}
