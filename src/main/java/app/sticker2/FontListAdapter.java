/*
 * Shows font names in a list, rendering each row's text in the typeface it names. Rows use the
 * platform simple_list_item_1 layout, and each inflated row keeps a ViewHolder in its tag so
 * recycled rows skip the findViewById lookup. Typefaces come from the FontProvider passed in,
 * which caches them by name.
 */
package app.sticker2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class FontListAdapter extends ArrayAdapter<String> {

    public final LayoutInflater inflater;

    public final FontProvider fontProvider;

    public FontListAdapter(Context context, List<String> fontNames,
                           FontProvider fontProvider) {
        // Resource id 0 is passed because getView inflates its own row layout instead of relying
        // on the ArrayAdapter default.
        super(context, 0, fontNames);
        this.inflater = LayoutInflater.from(context);
        this.fontProvider = fontProvider;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available; otherwise the holder stored in
        // the tag on first inflation is reused.
        if (convertView == null) {
            convertView = this.inflater.inflate(android.R.layout.simple_list_item_1,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String fontName = getItem(position);
        // The typeface is set on every bind, since a recycled row still carries the previous row's
        // font.
        holder.textView.setTypeface(this.fontProvider.getTypeface(fontName));
        holder.textView.setText(fontName);

        return convertView;
    }

    private static class ViewHolder {
        public TextView textView;

        public ViewHolder(View view) {
            this.textView = (TextView) view.findViewById(android.R.id.text1);
        }
    }
}
