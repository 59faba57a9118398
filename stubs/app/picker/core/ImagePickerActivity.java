// Stand-in for an outside image picker library (not served): a screen that lists the device's
// images from MediaStore and returns the chosen ones in the order chosen, at most maxCount, under
// "selectedImages".
package app.picker.core;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import app.parcel.ParcelItem;
import app.picker.core.builder.PickerConfig;

public class ImagePickerActivity extends Activity {
    public static final String EXTRA_CONFIG = "config";

    public final ArrayList<ParcelItem> images = new ArrayList<>();
    /** The chosen images in the order they were chosen. */
    protected final ArrayList<ParcelItem> chosen = new ArrayList<>();
    public ListView list;
    public Button doneButton;
    protected PickerConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = (PickerConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config != null && config.themeResId != 0) {
            setTheme(config.themeResId);
        }
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneButton = new Button(this);
        doneButton.setText("Done");
        doneButton.setOnClickListener(v -> done());
        list = new ListView(this);
        root.addView(doneButton);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE},
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ParcelItem image = new ParcelItem(cursor.getLong(0), cursor.getString(2), cursor.getString(1), isPreselected(cursor.getLong(0)));
                images.add(image);
                if (image.selected) {
                    chosen.add(image);
                }
            }
            cursor.close();
        }
        list.setAdapter(new ArrayAdapter<ParcelItem>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(getItem(position));
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position)));
    }

    private View row(ParcelItem image) {
        LinearLayout row = new LinearLayout(this);
        ImageView thumbnail = new ImageView(this);
        row.addView(thumbnail, new LinearLayout.LayoutParams(120, 120));
        showThumbnail(thumbnail, image);
        TextView title = new TextView(this);
        title.setText(image.title);
        row.addView(title);
        row.setBackgroundColor(image.selected ? 0xFFF8BBD0 : 0x00000000);
        return row;
    }

    private void toggle(ParcelItem image) {
        if (!image.selected && selected().size() >= maxCount()) {
            Toast.makeText(this, limitMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        image.selected = !image.selected;
        chosen.remove(image);
        if (image.selected) {
            chosen.add(image);
        }
        ((ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
    }

    public ArrayList<ParcelItem> selected() {
        return new ArrayList<>(chosen);
    }

    private void done() {
        setResult(RESULT_OK, result(selected()));
        finish();
    }

    protected boolean isPreselected(long id) {
        return false;
    }

    protected int maxCount() {
        return config.maxCount;
    }

    protected String limitMessage() {
        return "You can select up to " + maxCount() + " images";
    }

    protected void showThumbnail(ImageView view, ParcelItem image) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        view.setImageBitmap(BitmapFactory.decodeFile(image.path, options));
    }

    protected Intent result(ArrayList<ParcelItem> chosen) {
        return new Intent().putParcelableArrayListExtra("selectedImages", chosen);
    }
}
