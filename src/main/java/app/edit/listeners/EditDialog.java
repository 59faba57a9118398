package app.edit.listeners;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.telrania.babytotsie.edit.EditActivity;

/**
 * The edit tab's dialog: shows the selected photo and opens the erase or the paint screen on it.
 */
public final class EditDialog {
    public AlertDialog dialog;

    public void show(Bitmap bitmap, EditActivity activity) {
        // With no photo selected, only a toast appears and the dialog field keeps its previous
        // value.
        if (bitmap == null) {
            Toast.makeText(activity, "Select a photo to edit", Toast.LENGTH_SHORT).show();
            return;
        }
        ImageView preview = new ImageView(activity);
        preview.setAdjustViewBounds(true);
        preview.setImageBitmap(bitmap);
        // Each call builds and shows a new dialog; the field refers to the latest one.
        dialog = new AlertDialog.Builder(activity)
                .setTitle("Edit photo")
                .setView(preview)
                .setPositiveButton("Erase", (d, which) -> EditActivity.eraseSelected(activity))
                .setNeutralButton("Paint", (d, which) -> EditActivity.paintSelected(activity))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
