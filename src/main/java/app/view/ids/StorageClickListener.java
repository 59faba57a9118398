/*
 * Opens the image picker on click when READ_EXTERNAL_STORAGE is already granted, and otherwise
 * only requests that permission, without opening the picker in the same click.
 */
package app.view.ids;

import android.Manifest;
import android.view.View;

import com.telrania.babytotsie.PreviewActivity;

public class StorageClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public StorageClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Request code 3 tells this request apart from the camera request, which uses 2.
        if (PreviewActivity.hasPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            PreviewActivity.startImagePicker(activity);
        } else {
            PreviewActivity.askPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        }
    }
}
