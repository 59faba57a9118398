/*
 * Fits the flow into a short, wide ad as a single row: a back or close button on the left and a
 * horizontally scrolling strip of option chips. showCloseView and showReportView only refill
 * itemsLayout and change the button's icon and handler. showResultView replaces the whole row with
 * a text message. isScrollable() returns true, so finishReport flushes events as soon as the
 * result appears.
 */
package com.facebook.ads.reporting;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.internal.events.EventLogger;
import com.facebook.ads.internal.reportdata.ReportData;
import com.facebook.ads.internal.reportdata.ReportOption;
import com.facebook.ads.internal.reportdata.ReportingContent;
import com.facebook.ads.internal.util.assets.IconType;
import com.facebook.ads.internal.util.ui.ViewUtils;

import icons.bitmap.IconBitmaps;

/**
 * A horizontally scrolling layout for ads too small for the full size layout.
 */
public class HorizontalReportView extends BaseReportView {

  /**
   * The gap after each chip and above and below it, in density-scaled pixels.
   */
  public static final int itemMargin = (int) (4 * ViewUtils.density);
  public static final int iconPadding = (int) (10 * ViewUtils.density);
  public static final int iconSize = (int) (44 * ViewUtils.density);

  public final ImageView backButton = new ImageView(getContext());
  public final HorizontalScrollView scrollView;
  public final LinearLayout itemsLayout;
  public final LinearLayout rootLayout;

  public HorizontalReportView(Context context, EventLogger eventLogger, String adId, int width, int height) {
    // Null config and callbacks, as in the full-size layout, so the config calls are skipped.
    super(context, eventLogger, adId, null, null);
    backButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
    backButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
    backButton.setColorFilter(0xFF606770);
    LinearLayout.LayoutParams closeButtonLp = new LinearLayout.LayoutParams(iconSize, iconSize);
    closeButtonLp.gravity = Gravity.CENTER_VERTICAL;

    itemsLayout = new LinearLayout(getContext());
    itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams optionsLayoutLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    optionsLayoutLp.gravity = Gravity.CENTER;

    scrollView = new HorizontalScrollView(getContext());
    // The scroll bar is hidden; the strip still scrolls by touch.
    scrollView.setHorizontalScrollBarEnabled(false);
    scrollView.setLayoutParams(optionsLayoutLp);
    scrollView.addView(itemsLayout, optionsLayoutLp);

    rootLayout = new LinearLayout(getContext());
    rootLayout.setOrientation(LinearLayout.HORIZONTAL);
    ViewUtils.setBackgroundColor(rootLayout, 0xF2FFFFFF);
    // Turning off motion splitting keeps a touch from reaching the button and the strip at once.
    rootLayout.setMotionEventSplittingEnabled(false);
    rootLayout.addView(backButton, closeButtonLp);
    rootLayout.addView(scrollView, optionsLayoutLp);
    addView(rootLayout, new FrameLayout.LayoutParams(width, height));
  }

  @Override
  public boolean isScrollable() {
    return true;
  }

  @Override
  public void showReportView(ReportOption report, ReportData.Action lastAction) {
    ViewUtils.beginDelayedTransition(rootLayout);
    backButton.setImageBitmap(IconBitmaps.get(IconType.BACK_ARROW));
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        actions.goBack();
      }
    });
    itemsLayout.removeAllViews();
    // Jumps back to the start of the strip, so a new level doesn't open at the old scroll offset.
    scrollView.fullScroll(View.FOCUS_LEFT);
    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    linearLayoutParams.setMargins(0, itemMargin, itemMargin, itemMargin);
    // The chips are built here directly, without ReportOptionsView, so this layout shows no title
    // or description for the node.
    for (final ReportOption option : report.children) {
      final ReportOptionView optionView = new ReportOptionView(getContext());
      // A null icon hides the icon and removes the label's left padding.
      optionView.setOption(option.title, null);
      optionView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          optionView.toggleSelected();
          actions.selectOption(option);
        }
      });
      itemsLayout.addView(optionView, linearLayoutParams);
    }
  }

  @Override
  public void showResultView(ReportOption report, ReportData.Action lastAction) {
    backButton.setOnClickListener(null);
    TextView resultView = new TextView(getContext());
    ViewUtils.styleText(resultView, true, 14);
    resultView.setText(ReportingContent.getFinishedDescription(getContext()));
    resultView.setGravity(Gravity.CENTER);
    ViewUtils.beginDelayedTransition(rootLayout);
    rootLayout.removeAllViews();
    rootLayout.addView(resultView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    // Making the message clickable lets it take taps on the result row.
    resultView.setClickable(true);
  }

  @Override
  public void resetLayout() {
    ViewUtils.cancelTransitions(this);
    ViewUtils.removeFromParent(this);
  }

  @Override
  public void showCloseView() {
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

    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    linearLayoutParams.setMargins(0, itemMargin, itemMargin, itemMargin);

    ViewUtils.beginDelayedTransition(rootLayout);
    // Only the chips are replaced; rootLayout's button and scroll view stay in place.
    itemsLayout.removeAllViews();
    itemsLayout.addView(hideOption, linearLayoutParams);
    itemsLayout.addView(reportOption, linearLayoutParams);
    itemsLayout.addView(choicesOption, linearLayoutParams);
  }
}
