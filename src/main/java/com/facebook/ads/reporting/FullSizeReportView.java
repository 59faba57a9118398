/*
 * Fills the whole ad with a vertically scrolling panel and swaps its content for each screen of
 * the flow. The back button is one instance: every screen except the result clears contentLayout
 * and adds it again, changing only its icon and click handler. Because the constructor passes no
 * config or callbacks, close and openAdChoices skip the config calls. The result card gets no
 * close button, and isScrollable() returning true makes events flush as soon as the result is
 * shown.
 */
package com.facebook.ads.reporting;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.facebook.ads.internal.events.EventLogger;
import com.facebook.ads.internal.reportdata.ReportData;
import com.facebook.ads.internal.reportdata.ReportOption;
import com.facebook.ads.internal.reportdata.ReportingContent;
import com.facebook.ads.internal.util.assets.IconType;
import com.facebook.ads.internal.util.ui.ViewUtils;

import icons.bitmap.IconBitmaps;

/**
 * UI for the reporting flow that fills the containing ad.
 */
public class FullSizeReportView extends BaseReportView {

  public final ScrollView scrollView;
  public final LinearLayout contentLayout;
  /**
   * Added again after each removeAllViews, so it never has two parents at once.
   */
  public final ImageView backButton = new ImageView(getContext());

  public static final int smallPadding = (int) (8 * ViewUtils.density);
  public static final int padding = (int) (10 * ViewUtils.density);
  public static final int iconSize = (int) (44 * ViewUtils.density);

  public FullSizeReportView(final Context context, EventLogger eventLogger, final String adId, int width, int height) {
    // Null config and callbacks: the config checks in BaseReportView skip their calls for this
    // layout.
    super(context, eventLogger, adId, null, null);
    backButton.setPadding(padding, padding, padding, padding);
    backButton.setColorFilter(0xFF606770);
    LinearLayout.LayoutParams backButtonLayoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
    backButtonLayoutParams.gravity = Gravity.LEFT;
    backButton.setLayoutParams(backButtonLayoutParams);

    scrollView = new ScrollView(getContext());
    scrollView.setFillViewport(true);
    ViewUtils.setBackgroundColor(scrollView, 0xF2FFFFFF);
    contentLayout = new LinearLayout(getContext());
    contentLayout.setOrientation(LinearLayout.VERTICAL);
    contentLayout.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
    scrollView.addView(contentLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    // The width and height come from the ad layout's size in ReportViewFactory.
    addView(scrollView, new LinearLayout.LayoutParams(width, height));
  }

  @Override
  public boolean isScrollable() {
    return true;
  }

  @Override
  public void showReportView(ReportOption report, ReportData.Action lastAction) {
    // Any action other than REPORT gets the hide icon.
    boolean adReporting = lastAction == ReportData.Action.REPORT;
    ReportOptionsView reportOptionsView = new ReportOptionsView(
        getContext(), report, actions, null, adReporting ? IconType.REPORT_AD : IconType.HIDE_AD);
    // Zero height with weight 1 lets the options take the height left below the back button.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0);
    params.gravity = Gravity.CENTER;
    params.weight = 1;

    backButton.setImageBitmap(IconBitmaps.get(IconType.BACK_ARROW));
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        actions.goBack();
      }
    });

    ViewUtils.beginDelayedTransition(contentLayout);
    // Scrolls back to the top so that each new screen starts from its first item.
    scrollView.fullScroll(View.FOCUS_UP);
    contentLayout.removeAllViews();
    contentLayout.addView(backButton);
    contentLayout.addView(reportOptionsView, params);
  }

  @Override
  public void showResultView(ReportOption report, ReportData.Action lastAction) {
    // The result content below does not include the back button, and its click handler is cleared
    // too.
    backButton.setOnClickListener(null);
    boolean adReported = lastAction == ReportData.Action.REPORT;
    String title = adReported
        ? ReportingContent.getReportFinishedTitle(getContext()) : ReportingContent.getHideAdTitle(getContext());
    IconType icon =
        adReported ? IconType.REPORT_AD : IconType.HIDE_AD;
    int iconColor = adReported ? 0xFFF7923B : 0xFF3578E5;

    ReportCardView.ReportCardBuilder builder = new ReportCardView.ReportCardBuilder(getContext());
    builder.listener = actions;
    builder.title = title;
    builder.subtitle = ReportingContent.getFinishedDescription(getContext());
    builder.optionText = report.title;
    // With no close button, the card can only be left through the footer link or the surrounding
    // layout. The footer link and the reportable flag keep the builder's default of true.
    builder.showCloseButton = false;
    builder.icon = icon;
    builder.iconColor = iconColor;
    builder.useLargeIcon = false;
    builder.showCheckmark = false;
    ReportCardView resultView = builder.build();

    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
    params.gravity = Gravity.CENTER;
    params.weight = 1;

    ViewUtils.beginDelayedTransition(contentLayout);
    scrollView.fullScroll(View.FOCUS_UP);
    contentLayout.removeAllViews();
    contentLayout.addView(resultView, params);
  }

  @Override
  public void resetLayout() {
    // Transitions are cancelled before the view is detached from its parent.
    ViewUtils.cancelTransitions(this);
    ViewUtils.removeFromParent(this);
  }

  @Override
  public void showCloseView() {
    // The root screen shows a cross; goBack with no current report closes the flow.
    backButton.setImageBitmap(IconBitmaps.get(IconType.CROSS));
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        actions.goBack();
      }
    });

    final ReportOptionView hideOption = new ReportOptionView(getContext());
    hideOption.setOption(ReportingContent.getHideAdTitle(getContext()), IconType.HIDE_AD);
    hideOption.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Each option toggles its own highlight before acting, so the tap shows at once, even
        // though selectAction then replaces the content.
        hideOption.toggleSelected();
        actions.selectAction(ReportData.Action.HIDE);
      }
    });

    final ReportOptionView reportOption = new ReportOptionView(getContext());
    reportOption.setOption(ReportingContent.getReportAdTitle(getContext()), IconType.REPORT_AD);
    reportOption.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        reportOption.toggleSelected();
        actions.selectAction(ReportData.Action.REPORT);
      }
    });

    final ReportOptionView choicesOption = new ReportOptionView(getContext());
    choicesOption.setOption(ReportingContent.getAdChoicesTitle(getContext()), IconType.AD_CHOICES_ICON);
    choicesOption.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        choicesOption.toggleSelected();
        actions.openAdChoices();
      }
    });

    // One LayoutParams object is shared by all three option views.
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    lp.setMargins(smallPadding, smallPadding, smallPadding, smallPadding);
    lp.gravity = Gravity.CENTER;

    LinearLayout optionsLayout = new LinearLayout(getContext());
    optionsLayout.setOrientation(LinearLayout.VERTICAL);

    // Zero height with weight 1 lets the option list fill the space under the back button, and
    // centre gravity keeps it in the middle.
    LinearLayout.LayoutParams optionsLayoutParams =
        new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0);
    optionsLayoutParams.gravity = Gravity.CENTER;
    optionsLayoutParams.weight = 1;

    ViewUtils.beginDelayedTransition(contentLayout);
    contentLayout.removeAllViews();
    contentLayout.addView(backButton);
    contentLayout.addView(optionsLayout, optionsLayoutParams);
    optionsLayout.addView(hideOption, lp);
    optionsLayout.addView(reportOption, lp);
    optionsLayout.addView(choicesOption, lp);
  }
}
