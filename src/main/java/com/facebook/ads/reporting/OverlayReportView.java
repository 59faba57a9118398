/*
 * Dims the whole ad and anchors a white panel to its bottom that shows the current step of the
 * flow. A tap on the dimmed area calls close(false), which closes the flow and flushes its events.
 * Each panel is made clickable so taps inside it stay in the panel. isScrollable() returns false,
 * so finishReport does not flush at the result. Events go out on close(false) or openAdChoices.
 * Unlike the other layouts, this one receives a config and callbacks, and it passes the submitting
 * flag to the result card.
 */
package com.facebook.ads.reporting;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.Explode;
import android.transition.TransitionSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.events.EventLogger;
import com.facebook.ads.internal.reportdata.ReportData;
import com.facebook.ads.internal.reportdata.ReportOption;
import com.facebook.ads.internal.reportdata.ReportingContent;
import com.facebook.ads.internal.util.assets.IconType;
import com.facebook.ads.internal.util.ui.ViewUtils;

/**
 * A layout that overlays the ad with a dimmed background and shows the reporting flow at the
 * bottom.
 */
public class OverlayReportView extends BaseReportView {

  public final RelativeLayout overlayLayout;
  public static final int smallPadding = (int) (8 * ViewUtils.density);

  public OverlayReportView(
      Context context,
      EventLogger eventLogger,
      String adId,
      ReportConfig config,
      ReportConfig.Callbacks callbacks) {
    super(context, eventLogger, adId, config, callbacks);
    overlayLayout = new RelativeLayout(getContext());
    // The overlay fills this view, so any tap outside the panel lands on it.
    addView(overlayLayout, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    // Semi-transparent black, which dims the ad while leaving it visible.
    ViewUtils.setBackgroundColor(overlayLayout, 0x99000000);
    overlayLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        actions.close(false);
      }
    });
  }

  @Override
  public void showReportView(ReportOption report, ReportData.Action lastAction) {
    boolean adReporting = lastAction == ReportData.Action.REPORT;

    ReportOptionsView reportOptionsView = new ReportOptionsView(
        getContext(),
        report,
        actions,
        adReporting ? ReportingContent.getReportAdTitle(getContext()) : ReportingContent.getHideAdTitle(getContext()),
        adReporting ? IconType.REPORT_AD : IconType.HIDE_AD);
    // Clickable so that taps inside the panel stay there and don't reach the overlay's close
    // listener.
    reportOptionsView.setClickable(true);
    ViewUtils.setBackgroundColor(reportOptionsView, Color.WHITE);
    // Horizontal padding is twice the vertical padding, matching the root menu panel.
    reportOptionsView.setPadding(smallPadding * 2, smallPadding, smallPadding * 2, smallPadding);
    animateLayout();
    overlayLayout.removeAllViews();
    overlayLayout.addView(reportOptionsView, createOverlayParams(false));
  }

  /**
   * Shows a card saying the ad has been hidden or reported.
   */
  @Override
  public void showResultView(ReportOption report, ReportData.Action lastAction) {
    // With no action chosen there is no result to show, so the current panel stays.
    if (lastAction == ReportData.Action.NONE) {
      return;
    }
    boolean adReporting = lastAction == ReportData.Action.REPORT;
    ReportCardView.ReportCardBuilder builder = new ReportCardView.ReportCardBuilder(getContext());
    builder.listener = actions;
    builder.title =
        adReporting
            ? ReportingContent.getReportFinishedTitle(getContext())
            : ReportingContent.getTranslations(getContext()).getString("finished_hide_ad", "Ad hidden.");
    builder.subtitle = ReportingContent.getFinishedDescription(getContext());
    builder.optionText = report.title;
    builder.icon = adReporting ? IconType.REPORT_AD : IconType.HIDE_AD;
    builder.iconColor = adReporting ? 0xFFF7923B : 0xFF3578E5;
    // When submitting is true, the card's close button sends the finish action through the
    // callbacks instead of calling close(true).
    builder.reportable = submitting;
    ReportCardView resultView = builder.build();
    ViewUtils.setBackgroundColor(resultView, Color.WHITE);
    ViewUtils.beginDelayedTransition(this);
    overlayLayout.removeAllViews();
    overlayLayout.addView(resultView, createOverlayParams(true));
  }

  /**
   * Always anchored to the bottom; alignTop gives full height, as used for the result card, while
   * false makes the panel wrap its content.
   */
  public static RelativeLayout.LayoutParams createOverlayParams(boolean alignTop) {
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, alignTop
        ? RelativeLayout.LayoutParams.MATCH_PARENT
        : RelativeLayout.LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    return params;
  }

  private void animateLayout() {
    // On Lollipop and later, bounds changes and an explode run together; earlier versions fall
    // back to ViewUtils' delayed transition.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      TransitionSet transitionSet = new TransitionSet();
      transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
      transitionSet.addTransition(new ChangeBounds()).addTransition(new Explode());
      ViewUtils.beginTransition(this, transitionSet);
    } else {
      ViewUtils.beginDelayedTransition(this);
    }
  }

  @Override
  public void resetLayout() {
    ViewUtils.cancelTransitions(this);
    // The panel is removed before detaching, so a later start begins with an empty overlay.
    overlayLayout.removeAllViews();
    ViewUtils.removeFromParent(this);
  }

  @Override
  public boolean isScrollable() {
    return false;
  }

  @Override
  public void showCloseView() {
    ReportOption hideReport = ReportingContent.getHideAdOptions(getContext());
    ReportRowView hideOption = new ReportRowView(getContext());
    hideOption.setRowContent(
        IconType.HIDE_AD, ReportingContent.getHideAdTitle(getContext()),
        ReportingContent.getTranslations(getContext())
            .getString("hide_ad_description", "See fewer ads like this"));
    hideOption.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        actions.selectAction(ReportData.Action.HIDE);
      }
    });

    ReportOption reportInfo = ReportingContent.getReportAdOptions(getContext());
    ReportRowView reportOption = new ReportRowView(getContext());
    reportOption.setRowContent(
        IconType.REPORT_AD, ReportingContent.getReportAdTitle(getContext()),
        ReportingContent.getTranslations(getContext())
            .getString("report_ad_description", " Mark ad as offensive or inappropriate"));
    reportOption.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        actions.selectAction(ReportData.Action.REPORT);
      }
    });

    ReportRowView choicesOption = new ReportRowView(getContext());
    // An empty subtitle gives the row its title-only padding.
    choicesOption.setRowContent(IconType.AD_CHOICES_ICON, ReportingContent.getAdChoicesTitle(getContext()), "");
    choicesOption.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        actions.openAdChoices();
      }
    });

    LinearLayout.LayoutParams optionRowLp =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    LinearLayout layout = new LinearLayout(getContext());
    layout.setClickable(true);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setPadding(smallPadding * 2, smallPadding, smallPadding * 2, smallPadding);
    ViewUtils.setBackgroundColor(layout, Color.WHITE);
    // Hide and report rows appear only when their option trees have children, while the ad choices
    // row is always added.
    if (!hideReport.children.isEmpty()) {
      layout.addView(hideOption, optionRowLp);
    }
    if (!reportInfo.children.isEmpty()) {
      layout.addView(reportOption, optionRowLp);
    }
    layout.addView(choicesOption, optionRowLp);
    animateLayout();
    overlayLayout.removeAllViews();
    overlayLayout.addView(layout, createOverlayParams(false));
  }
}
