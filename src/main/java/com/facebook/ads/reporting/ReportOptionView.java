/*
 * Draws one pill-shaped option chip: an optional tinted icon followed by a label. The selected
 * flag is kept here, and updateStyle() rebuilds the background and text colours from it, so
 * setOption, setSelected and toggleSelected all end by restyling.
 */
package com.facebook.ads.reporting;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.internal.util.assets.IconType;
import com.facebook.ads.internal.util.ui.ViewUtils;

import icons.bitmap.IconBitmaps;

public class ReportOptionView extends LinearLayout {

  public static final int paddingHorizontal = (int)(16 * ViewUtils.density);
  public static final int paddingVertical = (int)(12 * ViewUtils.density);
  public static final int textIconSpacing = (int)(12 * ViewUtils.density);
  public static final int iconBoxSize = (int)(16 * ViewUtils.density);

  /**
   * setSelected does not call the superclass, so the chip's state lives only in this field and
   * isSelected() does not report it.
   */
  public boolean selected = false;

  public final ImageView iconView;
  public final TextView labelView;

  public ReportOptionView(Context context) {
    super(context);
    setOrientation(HORIZONTAL);
    setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

    iconView = new ImageView(getContext());
    LayoutParams iconLp = new LayoutParams(iconBoxSize, iconBoxSize);
    iconLp.gravity = Gravity.CENTER;

    labelView = new TextView(getContext());
    LayoutParams labelLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    addView(iconView, iconLp);
    addView(labelView, labelLp);

    // Applies the unselected style before any option is set.
    updateStyle();
  }

  public void setOption(String text, IconType icon) {
    labelView.setText(text);
    if (icon != null) {
      iconView.setImageBitmap(IconBitmaps.get(icon));
      iconView.setVisibility(VISIBLE);
      // Spacing between the icon and the text; with no icon the label gets no left padding.
      labelView.setPadding(textIconSpacing, 0, 0, 0);
    } else {
      iconView.setVisibility(GONE);
      labelView.setPadding(0, 0, 0, 0);
    }

    updateStyle();
  }

  @Override
  public void setSelected(boolean selected) {
    this.selected = selected;
    updateStyle();
  }

  public void toggleSelected() {
    setSelected(!selected);
  }

  public final void updateStyle() {
    // A new drawable is made on each restyle instead of changing the old one.
    GradientDrawable background = new GradientDrawable();
    background.setShape(GradientDrawable.RECTANGLE);
    background.setColor(selected ? 0xFF3578E5 : 0xFFEBEDF0);
    // A 50-pixel corner radius rounds the ends of the chip.
    background.setCornerRadius(50);
    ViewUtils.setBackground(this, background);
    ViewUtils.styleText(labelView, false, 14);
    // The icon takes the same tint as the text, so both switch colour together.
    int textColor = selected ? 0xFFFFFFFF : 0xFF606770;
    labelView.setTextColor(textColor);
    iconView.setColorFilter(textColor);
  }
}
