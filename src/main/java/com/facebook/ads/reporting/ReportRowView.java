/*
 * Draws one row of the overlay's root menu: a grey icon beside a text column with a bold title.
 * setRowContent sets the icon and title, adds a description line when the subtitle is not empty,
 * and sets the vertical padding by which of the two cases applies. Each call with a subtitle adds
 * a new description view, and OverlayReportView calls it once per row.
 */
package com.facebook.ads.reporting;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.internal.util.assets.IconType;
import com.facebook.ads.internal.util.ui.ViewUtils;

import icons.bitmap.IconBitmaps;

public class ReportRowView extends LinearLayout {

  public static final int textSpacing = (int) (8 * ViewUtils.density);
  /**
   * 14.5 density-scaled units, truncated to whole pixels, used when a row has no subtitle.
   */
  public static final int titleOnlyPadding = (int) (14.5 * ViewUtils.density);
  public static final int iconBoxSize = (int) (20 * ViewUtils.density);

  public final ImageView iconView;
  public final TextView titleView;
  public final LinearLayout textContainer;

  /**
   * A single static LayoutParams object shared by every row's text column and text views.
   */
  public static final LinearLayout.LayoutParams matchWrapParams =
      new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

  public ReportRowView(Context context) {
    super(context);

    iconView = new ImageView(context);
    iconView.setColorFilter(0xFF606770);
    LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(iconBoxSize, iconBoxSize);
    iconLp.gravity = Gravity.CENTER_VERTICAL;
    iconView.setLayoutParams(iconLp);

    textContainer = new LinearLayout(context);
    textContainer.setOrientation(VERTICAL);
    // Twice the text spacing separates the text from the icon.
    textContainer.setPadding(textSpacing * 2, 0, 0, 0);
    textContainer.setLayoutParams(matchWrapParams);

    titleView = new TextView(context);
    ViewUtils.styleText(titleView, true, 16);
    titleView.setTextColor(0xFF1C1E21);
    textContainer.addView(titleView, matchWrapParams);

    setOrientation(HORIZONTAL);
    addView(iconView);
    addView(textContainer);
  }

  public void setRowContent(
      IconType icon,
      String title,
      String subtitle) {
    iconView.setImageBitmap(IconBitmaps.get(icon));
    titleView.setText(title);
    int padding;
    if (!TextUtils.isEmpty(subtitle)) {
      TextView descriptionView = new TextView(getContext());
      ViewUtils.styleText(descriptionView, false, 14);
      descriptionView.setTextColor(0xFF606770);
      descriptionView.setText(subtitle);
      textContainer.addView(descriptionView, matchWrapParams);
      // Rows with a description use the smaller padding because the second line already adds
      // height.
      padding = textSpacing;
    } else {
      padding = titleOnlyPadding;
    }
    setPadding(0, padding, 0, padding);
  }
}
