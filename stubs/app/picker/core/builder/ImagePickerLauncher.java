// Stand-in for an outside image picker library (not served): builds the intent that opens the
// picking screen.
package app.picker.core.builder;

import android.app.Activity;
import android.content.Intent;

import app.picker.core.ImagePickerActivity;

public final class ImagePickerLauncher {
    private ImagePickerLauncher() {
    }

    public static final class Builder {
        public final PickerConfig config = new PickerConfig();
        public final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Intent buildIntent(Activity context) {
            return new Intent(context, ImagePickerActivity.class).putExtra(ImagePickerActivity.EXTRA_CONFIG, config);
        }
    }
}
