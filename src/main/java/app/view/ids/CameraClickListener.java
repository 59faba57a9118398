/*
 * Opens the camera on click when the CAMERA permission is already granted, and otherwise only
 * requests that permission with request code 2, without opening the camera in the same click.
 */
package app.view.ids;

import android.Manifest;
import android.view.View;

import com.telrania.babytotsie.PreviewActivity;

public class CameraClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public CameraClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The same permission is checked and requested; code 2 tells this request apart from the
        // storage request, which uses 3.
        if (PreviewActivity.hasPermissions(activity, new String[]{Manifest.permission.CAMERA})) {
            PreviewActivity.launchCamera(activity);
        } else {
            PreviewActivity.askPermissions(activity, new String[]{Manifest.permission.CAMERA}, 2);
        }
    }
}
