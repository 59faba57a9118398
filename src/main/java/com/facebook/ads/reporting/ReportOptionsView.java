/*
 * Stacks one level of the report tree vertically: an optional title row with a back arrow, an
 * optional description row, and then a FlowLayout of chips for the node's children. The title row
 * appears only for a non-empty title, which OverlayReportView passes and FullSizeReportView does
 * not. Each chip gets an OptionClickListener that toggles it and forwards the option to
 * actions.selectOption, which decides whether to open the next level or finish.
 */
package com.facebook.ads.reporting;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.internal.reportdata.ReportOption;
import com.facebook.ads.internal.util.assets.IconType;
import com.facebook.ads.internal.util.ui.ViewUtils;

import icons.bitmap.IconBitmaps;

/**
 * Renderer for displaying a collection of report options for users to choose from.
 */
public class ReportOptionsView extends LinearLayout {

  public final ReportOption report;
  public final ReportActions actions;

  public static final int iconSize = (int) (40 * ViewUtils.density);
  public static final int smallIconSize = (int) (20 * ViewUtils.density);
  public static final int smallPadding = (int) (10 * ViewUtils.density);

  /**
   * The icon is used only in the description row; without a description it is not shown.
   */
  public ReportOptionsView(
      Context context,
      final ReportOption report,
      final ReportActions actions,
      String title,
      IconType icon) {
    super(context);
    this.report = report;
    this.actions = actions;

    setOrientation(LinearLayout.VERTICAL);
    LinearLayout.LayoutParams centeredLayoutParams =
        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    if (!TextUtils.isEmpty(title)) {
      ImageView titleIconView = new ImageView(getContext());
      titleIconView.setColorFilter(0xFF606770);
      titleIconView.setImageBitmap(IconBitmaps.get(IconType.BACK_ARROW));
      titleIconView.setPadding(0, smallPadding, smallPadding * 2, smallPadding);
      LinearLayout.LayoutParams titleIconLp = new LinearLayout.LayoutParams(iconSize, iconSize);
      // The arrow goes up one level through the same actions object that the chips use.
      titleIconView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ReportOptionsView.this.actions.goBack();
        }
      });

      TextView titleView = new TextView(getContext());
      titleView.setGravity(Gravity.CENTER);
      titleView.setText(title);
      ViewUtils.styleText(titleView, true, 16);
      titleView.setTextColor(0xFF1C1E21);
      LinearLayout.LayoutParams titleViewLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      // A right margin as wide as the arrow balances the arrow on the left, so the title is
      // centred across the full row.
      titleViewLp.setMargins(0, 0, iconSize, 0);
      titleViewLp.gravity = Gravity.CENTER;

      LinearLayout reportMessageLayout = new LinearLayout(getContext());
      reportMessageLayout.setOrientation(LinearLayout.HORIZONTAL);
      reportMessageLayout.addView(titleIconView, titleIconLp);
      reportMessageLayout.addView(titleView, titleViewLp);
      reportMessageLayout.setPadding(0, 0, 0, 0);

      View subtitleSeparator = new View(getContext());
      // A separator one pixel high under the title row.
      subtitleSeparator.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
      ViewUtils.setBackgroundColor(subtitleSeparator, 0xFF606770);

      addView(reportMessageLayout, centeredLayoutParams);
      addView(subtitleSeparator);
    }

    if (!TextUtils.isEmpty(this.report.description)) {
      String baseMessage = this.report.description;
      ImageView faceIconView = new ImageView(getContext());
      faceIconView.setColorFilter(0xFF606770);
      LinearLayout.LayoutParams faceIconViewLp = new LinearLayout.LayoutParams(smallIconSize, smallIconSize);
      faceIconViewLp.gravity = Gravity.CENTER_VERTICAL;
      // Tinted grey by the colour filter set above.
      faceIconView.setImageBitmap(IconBitmaps.get(icon));

      TextView messageView = new TextView(getContext());
      ViewUtils.styleText(messageView, true, 14);
      messageView.setTextColor(0xFF606770);
      LinearLayout.LayoutParams messageViewLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

      messageView.setText(baseMessage);
      messageView.setPadding(smallPadding, 0, 0, 0);

      LinearLayout reportMessageLayout = new LinearLayout(getContext());
      reportMessageLayout.setOrientation(LinearLayout.HORIZONTAL);
      reportMessageLayout.addView(faceIconView, faceIconViewLp);
      reportMessageLayout.addView(messageView, messageViewLp);
      reportMessageLayout.setPadding(0, smallPadding, 0, smallPadding);
      addView(reportMessageLayout, centeredLayoutParams);
    }

    // Chips wrap onto more rows when the node has too many children for one line.
    FlowLayout optionsLayout = new FlowLayout(getContext());
    // List the options associated with the report
    for (final ReportOption option : this.report.children) {
      final ReportOptionView optionView = new ReportOptionView(getContext());
      optionView.setOption(option.title, null);
      final OptionClickListener onClickListener = new OptionClickListener(this, optionView, option);
      optionView.setOnClickListener(onClickListener);
      optionsLayout.addView(optionView);
    }
    optionsLayout.setPadding(0, smallPadding, 0, 0);
    addView(optionsLayout, centeredLayoutParams);
  }

  public static ReportActions getActions(ReportOptionsView optionsView) {
    return optionsView.actions;
  }
}
