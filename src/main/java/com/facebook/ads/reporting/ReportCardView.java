/*
 * Builds the finishing card of the flow from a ReportCardBuilder. A RelativeLayout places an
 * optional close row at the top, a footer link at the bottom, and between them a coloured icon
 * circle, a title, a description and an optional selected option chip. The close button does
 * nothing without a listener. When reporting is enabled it sends the finish action through the
 * owning view's callbacks; otherwise it calls close(true). Both the close button and the footer
 * cast the listener to BaseReportView.ReportActionsImpl, so the listener must be that type.
 */
package com.facebook.ads.reporting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.internal.reportdata.ReportingContent;
import com.facebook.ads.internal.util.assets.IconType;
import com.facebook.ads.internal.util.ui.ViewUtils;

import icons.bitmap.IconBitmaps;

/**
 * A self contained view that doubles as the UI for showing a result message in the reporting flow.
 */
public class ReportCardView extends RelativeLayout {

  public static final int largePadding = (int) (16 * ViewUtils.density);
  public static final int smallPadding = (int) (8 * ViewUtils.density);
  public static final int iconButtonSize = (int) (44 * ViewUtils.density);
  public static final int iconPadding = (int) (10 * ViewUtils.density);
  /**
   * 16 - 10 = 6 density-scaled units of margin, which with the button's 10 units of padding puts
   * the cross icon 16 units in from the edge.
   */
  public static final int iconMargin = largePadding - iconPadding;
  public static final int largeIconSize = (int) (75 * ViewUtils.density);
  public static final int smallIconSize = (int) (25 * ViewUtils.density);
  public static final int mediumIconSize = (int) (45 * ViewUtils.density);
  public static final int tinyPadding = (int) (15 * ViewUtils.density);
  public static final int footerIconSize = (int) (16 * ViewUtils.density);

  public final ReportActions listener;
  public final int circleSize;
  public final int circlePadding;
  public final boolean reportEnabled;

  /**
   * Private so that instances come only from ReportCardBuilder.build().
   */
  private ReportCardView(final ReportCardBuilder builder) {
    super(builder.context);
    listener = builder.listener;
    // The large icon gives a 75-unit circle with 25-unit padding, leaving 25 units for the glyph;
    // otherwise 45 with 15, leaving 15.
    circleSize = ReportCardBuilder.getUseLargeIcon(builder) ? largeIconSize : mediumIconSize;
    circlePadding = ReportCardBuilder.getUseLargeIcon(builder) ? smallIconSize : tinyPadding;
    reportEnabled = builder.reportable;
    // Clickable so that taps on the card are not passed on to views behind it.
    setClickable(true);
    LinearLayout closeButtonLayout = new LinearLayout(getContext());
    closeButtonLayout.setOrientation(LinearLayout.HORIZONTAL);

    if (builder.showCloseButton) {
      ImageView closeButton = new ImageView(getContext());
      closeButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
      closeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
      closeButton.setImageBitmap(IconBitmaps.get(IconType.CROSS));
      closeButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          if (getListener(ReportCardView.this) == null) {
            return;
          }
          // The finish action goes through the callbacks only when they are set; with null
          // callbacks the tap has no effect.
          if (isReportEnabled(ReportCardView.this)) {
            BaseReportView.ReportActionsImpl reportActions =
                (BaseReportView.ReportActionsImpl) getListener(ReportCardView.this);
            if (BaseReportView.getCallbacks(reportActions.reportView) != null) {
              BaseReportView.getCallbacks(reportActions.reportView).onAction(
                  "com.facebook.ads.adreporting.FINISH_AD_REPORTING_FLOW");
            }
          } else {
            getListener(ReportCardView.this).close(true);
          }
        }
      });
      LinearLayout.LayoutParams closeButtonLp = new LinearLayout.LayoutParams(iconButtonSize, iconButtonSize);
      closeButtonLp.setMargins(iconMargin, iconMargin, iconMargin, iconMargin);
      closeButtonLayout.addView(closeButton, closeButtonLp);
    }

    ImageView iconView = new ImageView(getContext());
    iconView.setPadding(circlePadding, circlePadding, circlePadding, circlePadding);
    iconView.setImageBitmap(IconBitmaps.get(builder.icon));
    // The glyph is tinted white to stand out on the oval filled with builder.iconColor.
    iconView.setColorFilter(Color.WHITE);
    LinearLayout.LayoutParams iconViewLp = new LinearLayout.LayoutParams(circleSize, circleSize);
    GradientDrawable backgroundDrawable = new GradientDrawable();
    backgroundDrawable.setShape(GradientDrawable.OVAL);
    backgroundDrawable.setColor(builder.iconColor);
    ViewUtils.setBackground(iconView, backgroundDrawable);
    iconViewLp.gravity = Gravity.CENTER;
    iconViewLp.setMargins(largePadding, 0, largePadding, largePadding);

    TextView titleView = new TextView(getContext());
    ViewUtils.styleText(titleView, true, 20);
    titleView.setTextColor(0xFF1C1E21);
    titleView.setText(builder.title);
    titleView.setGravity(Gravity.CENTER);
    LinearLayout.LayoutParams titleViewLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    titleViewLp.setMargins(largePadding, 0, largePadding, largePadding);

    TextView descriptionView = new TextView(getContext());
    ViewUtils.styleText(descriptionView, false, 16);
    descriptionView.setTextColor(0xFF606770);
    descriptionView.setText(builder.subtitle);
    descriptionView.setGravity(Gravity.CENTER);
    LinearLayout.LayoutParams descriptionViewLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    descriptionViewLp.setMargins(largePadding, 0, largePadding, largePadding);

    LinearLayout contentLayout = new LinearLayout(getContext());
    contentLayout.setOrientation(LinearLayout.VERTICAL);
    contentLayout.setGravity(Gravity.CENTER);

    contentLayout.addView(iconView, iconViewLp);
    contentLayout.addView(titleView, titleViewLp);
    contentLayout.addView(descriptionView, descriptionViewLp);

    if (builder.showCheckmark) {
      ReportOptionView checkmarkView = new ReportOptionView(getContext());
      checkmarkView.setOption(builder.optionText, IconType.CHECKMARK);
      // Shows the chosen option as an already-selected chip with a checkmark icon.
      checkmarkView.setSelected(true);
      contentLayout.addView(checkmarkView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    View footerView = getFooterView();

    // Ids are needed before the BELOW and ABOVE rules below can refer to these views.
    ViewUtils.assignViewId(closeButtonLayout);
    ViewUtils.assignViewId(contentLayout);
    ViewUtils.assignViewId(footerView);
    RelativeLayout.LayoutParams closeButtonLayoutLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    closeButtonLayoutLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    RelativeLayout.LayoutParams contentLayoutLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    // Centred, and kept between the close row and the footer by the BELOW and ABOVE rules.
    contentLayoutLp.addRule(RelativeLayout.CENTER_IN_PARENT);
    contentLayoutLp.addRule(RelativeLayout.BELOW, closeButtonLayout.getId());
    contentLayoutLp.addRule(RelativeLayout.ABOVE, footerView.getId());
    RelativeLayout.LayoutParams footerViewLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    footerViewLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    footerViewLp.setMargins(largePadding, 0, largePadding, largePadding);
    addView(closeButtonLayout, closeButtonLayoutLp);
    addView(contentLayout, contentLayoutLp);
    addView(footerView, footerViewLp);
    // The footer is always built and added, and this flag only sets its visibility.
    footerView.setVisibility(builder.showFooterLink ? VISIBLE : GONE);
  }

  /**
   * Builds the settings icon and link text as one row; the click on the row reaches
   * onManageAdPreferencesClicked only when a listener is set.
   */
  private View getFooterView() {
    ImageView footerIcon = new ImageView(getContext());
    footerIcon.setImageBitmap(IconBitmaps.get(IconType.SETTINGS));
    footerIcon.setColorFilter(0xFF3578E5);
    LinearLayout.LayoutParams footerIconLp = new LinearLayout.LayoutParams(footerIconSize, footerIconSize);
    footerIconLp.gravity = Gravity.CENTER;

    TextView footerLink = new TextView(getContext());
    ViewUtils.styleText(footerLink, false, 16);
    footerLink.setTextColor(0xFF3578E5);
    footerLink.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
    footerLink.setText(
        ReportingContent.getTranslations(getContext()).getString("manage_ad_preferences", "Manage ad preferences"));
    LinearLayout.LayoutParams footerLinkLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    footerLinkLp.gravity = Gravity.CENTER;

    LinearLayout footerView = new LinearLayout(getContext());
    footerView.setOrientation(LinearLayout.HORIZONTAL);
    footerView.setGravity(Gravity.CENTER);
    footerView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if (getListener(ReportCardView.this) != null) {
          ((BaseReportView.ReportActionsImpl) getListener(ReportCardView.this)).onManageAdPreferencesClicked();
        }
      }
    });
    footerView.addView(footerIcon, footerIconLp);
    footerView.addView(footerLink, footerLinkLp);
    return footerView;
  }

  /**
   * Builder class for constructing new ReportCardView instances.
   */
  public static class ReportCardBuilder {
    /**
     * The only value fixed at construction; every other field is set by the caller before build().
     */
    public final Context context;

    public String title;
    public String subtitle;
    public String optionText;
    public IconType icon;
    public int iconColor;
    public ReportActions listener;
    /**
     * All flags default to true, so callers switch off the parts they don't want, as
     * FullSizeReportView does.
     */
    public boolean showCloseButton = true;
    public boolean useLargeIcon = true;
    public boolean showCheckmark = true;
    public boolean reportable = true;
    public boolean showFooterLink = true;

    public ReportCardBuilder(Context context) {
      this.context = context;
    }

    public static boolean getUseLargeIcon(ReportCardBuilder builder) {
      return builder.useLargeIcon;
    }

    public ReportCardView build() {
      return new ReportCardView(this);
    }
  }

  public static ReportActions getListener(ReportCardView reportCardView) {
    return reportCardView.listener;
  }

  public static boolean isReportEnabled(ReportCardView reportCardView) {
    return reportCardView.reportEnabled;
  }
}
