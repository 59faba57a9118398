/*
 * Runs one ad-reporting flow over a tree of ReportOption nodes, and leaves the drawing of each
 * screen to subclasses. start() creates a fresh ReportData, clears the navigation state and shows
 * the root screen through showCloseView(). Child views receive the ReportActionsImpl in actions,
 * and their clicks move currentReport through the tree and call back into the abstract show
 * methods. Each step appends event strings and selected option ids to reportData, and
 * flushEvents() sends them through the event logger and then clears them. start() must run before
 * any action or flush, because reportData stays null until then.
 */
package com.facebook.ads.reporting;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.facebook.ads.internal.events.DefaultEventLogger;
import com.facebook.ads.internal.events.EventLogger;
import com.facebook.ads.internal.reportdata.ReportData;
import com.facebook.ads.internal.reportdata.ReportOption;
import com.facebook.ads.internal.reportdata.ReportingContent;
import com.facebook.ads.internal.util.links.UrlOpener;

/**
 * Implements utility functions used by all of the layouts for the AdReportingFlow.
 */
public abstract class BaseReportView extends FrameLayout {

  /**
   * Sent with every logged report and passed to UrlOpener when a link is opened.
   */
  public final String adId;
  /**
   * flushEvents casts this to DefaultEventLogger, so the instance passed in must be of that type.
   */
  public final EventLogger eventLogger;

  // Notified when the reporting flow starts and closes
  public final ReportConfig config;
  // Receives the finish action from the result card
  public final ReportConfig.Callbacks callbacks;
  // Used to trigger callbacks on the presenting layer
  public ReportingFlowListener flowListener;

  // Increments each step of the reporting flow to assist with logging
  public int reportStep = 0;
  // Controls the text displayed in the reporting layout
  public ReportData.Action lastAction = ReportData.Action.NONE;
  // The report option currently shown, used to navigate back
  public ReportOption currentReport = null;
  // Used to track user edits to the report for submission after the user closes the flow
  public ReportData reportData;
  // Passed to the result card to choose what its close button does
  public boolean submitting;
  // Used to trigger UI changes on the reporting tree
  public final ReportActions actions = new ReportActionsImpl(this);

  /**
   * Only stores the collaborators; reportData is not created here and stays null until start().
   */
  public BaseReportView(
      Context context,
      EventLogger eventLogger,
      String adId,
      ReportConfig config,
      ReportConfig.Callbacks callbacks) {
    super(context);
    this.eventLogger = eventLogger;
    this.config = config;
    this.callbacks = callbacks;
    this.adId = adId;
  }

  /**
   * The listener set here is cast to ReportableAdView.FlowListener in start, selectOption and
   * close, so any other implementation fails at the cast.
   */
  public void setAdReportingFlowListener(ReportingFlowListener flowListener) {
    this.flowListener = flowListener;
  }

  public void start() {
    // A new ReportData on each start drops anything still unflushed from an earlier run of the
    // flow.
    reportData = new ReportData();
    if (config != null) {
      config.onReportingStarted(true);
    }
    currentReport = null;
    reportStep = 0;
    // The "start" event marks the root screen; restartReport records the same event when back
    // navigation returns to the root.
    reportData.events.add("start");
    showCloseView();
    if (flowListener != null) {
      // The ad view reference can give null, so the visibility and in-progress flags are set only
      // when the view is still there.
      ReportableAdView adView = ((ReportableAdView.FlowListener) flowListener).adViewRef.get();
      if (adView != null) {
        adView.setIsAdReportingLayoutVisible(true);
        adView.setAdReportingInProgress(true);
      }
    }
  }

  public void finish() {
    flushEvents();
  }

  public abstract boolean isScrollable();

  public void setSubmitting(boolean submitting) {
    this.submitting = submitting;
  }

  public abstract void resetLayout();

  public abstract void showCloseView();

  public abstract void showReportView(ReportOption report, ReportData.Action lastAction);

  public abstract void showResultView(ReportOption report, ReportData.Action lastAction);

  /**
   * Records the last action's key followed by "_end", shows the result screen, and flushes at once
   * only for layouts whose isScrollable() is true. OverlayReportView returns false, so its events
   * wait for close(false) or openAdChoices.
   */
  public static void finishReport(BaseReportView reportView, ReportOption report) {
    reportView.reportData.events.add(reportView.lastAction.getKey() + "_end");
    reportView.showResultView(report, reportView.lastAction);
    if (reportView.isScrollable()) {
      reportView.flushEvents();
    }
  }

  public static void flushReportEvents(BaseReportView reportView) {
    reportView.flushEvents();
  }

  /**
   * Nothing is logged when both lists are empty, so repeated flushes send no empty records. Both
   * lists are cleared after logging, so each event and id goes out once.
   */
  public final void flushEvents() {
    if (!reportData.events.isEmpty() || !reportData.selectedOptionIds.isEmpty()) {
      ((DefaultEventLogger) eventLogger).logAdReporting(adId, reportData.toParams());
      reportData.events.clear();
      reportData.selectedOptionIds.clear();
    }
  }

  /**
   * Clearing currentReport makes the next goBack close the flow instead of navigating. reportStep
   * and lastAction are left unchanged.
   */
  public static void restartReport(BaseReportView reportView) {
    reportView.currentReport = null;
    reportView.reportData.events.add("start");
    reportView.showCloseView();
  }

  /**
   * The event joins the action key and the current step. For example, start sets the step to 0 and
   * selectAction raises it to 1, so the first options screen logs "<key>_1". A further non-leaf
   * selection logs "<key>_2", and goBack from there logs "<key>_1" again.
   */
  public static void onReportSelected(BaseReportView reportView, ReportOption option) {
    reportView.currentReport = option;
    reportView.reportData.events.add(reportView.lastAction.getKey() + "_" + reportView.reportStep);
    reportView.showReportView(option, reportView.lastAction);
  }

  /**
   * The ReportActions handed to child views; each method reads and changes the owning view's state
   * through the static accessors below.
   */
  static final class ReportActionsImpl implements ReportActions {

    final BaseReportView reportView;

    ReportActionsImpl(BaseReportView reportView) {
      this.reportView = reportView;
    }

    @Override
    public void goBack() {
      // At the root there is nothing to go back to, so back closes the flow as not user-initiated,
      // which also flushes the events.
      if (getCurrentReport(reportView) == null) {
        close(false);
        return;
      }
      decrementStep(reportView);
      // A node without a parent is the top of an action's tree, so back returns to the root
      // screen; otherwise the parent's options are shown again.
      if (getCurrentReport(reportView).parent == null) {
        restartReport(reportView);
      } else {
        onReportSelected(reportView, getCurrentReport(reportView).parent);
      }
    }

    @Override
    public void openAdChoices() {
      reportView.resetLayout();
      if (getConfig(reportView) != null) {
        getConfig(reportView).onReportingClosed(true);
      }

      // Only attempt to open the Ad Choices link if it has a URL. If not, just log the click.
      if (!TextUtils.isEmpty(ReportingContent.getAdChoicesUrl(reportView.getContext()))) {
        UrlOpener.open(
            new UrlOpener(),
            reportView.getContext(),
            Uri.parse(ReportingContent.getAdChoicesUrl(reportView.getContext())),
            getAdId(reportView));
      }
      // The click is recorded whether or not a URL was opened, and it is flushed right away.
      getReportData(reportView).events.add("why_am_i_seeing_this");
      flushReportEvents(reportView);
    }

    @Override
    public void selectOption(ReportOption option) {
      // The step is raised before the id is stored; ids are kept as strings in selection order.
      incrementStep(reportView);
      getReportData(reportView).selectedOptionIds.add(String.valueOf(option.id));
      // A node with no children is a final choice: the result screen is shown first, and then the
      // report listener, if there is one, gets the option and the last action.
      if (option.children.isEmpty()) {
        finishReport(reportView, option);
        if (getFlowListener(reportView) != null) {
          ReportableAdView.FlowListener listener = (ReportableAdView.FlowListener) getFlowListener(reportView);
          if (listener.reportListenerRef.get() != null) {
            listener.reportListenerRef.get().onReportFinished(option, getLastAction(reportView));
          }
        }
      } else {
        onReportSelected(reportView, option);
      }
    }

    @Override
    public void close(boolean isUserInitiated) {
      // The layout is removed and the config notified before the ad view is updated. A
      // user-initiated close calls finishAdReporting on the ad view; any other close only clears
      // the in-progress flag.
      reportView.resetLayout();
      if (getConfig(reportView) != null) {
        getConfig(reportView).onReportingClosed(true);
      }
      if (getFlowListener(reportView) != null) {
        ReportableAdView.FlowListener listener = (ReportableAdView.FlowListener) getFlowListener(reportView);
        if (listener.adViewRef.get() != null) {
          listener.adViewRef.get().setIsAdReportingLayoutVisible(false);
          if (isUserInitiated) {
            listener.adViewRef.get().finishAdReporting();
          } else {
            listener.adViewRef.get().setAdReportingInProgress(false);
          }
        }
      }
      // Events are flushed here only when the close is not user-initiated; on a user-initiated
      // close they stay in reportData.
      if (!isUserInitiated) {
        flushReportEvents(reportView);
      }
    }

    @Override
    public void selectAction(ReportData.Action action) {
      // lastAction is set before the tree is chosen because it picks the tree: HIDE gets the hide
      // options, and any other action gets the report options.
      incrementStep(reportView);
      setLastAction(reportView, action);
      ReportOption report = getLastAction(reportView) == ReportData.Action.HIDE
          ? ReportingContent.getHideAdOptions(reportView.getContext())
          : ReportingContent.getReportAdOptions(reportView.getContext());
      onReportSelected(reportView, report);
    }

    /**
     * Called from the result card's footer. Unlike openAdChoices, it records the click without
     * flushing it.
     */
    void onManageAdPreferencesClicked() {
      // Only attempt to open the Ad Preferences link if it has a URL. If not, just log the click.
      if (!TextUtils.isEmpty(ReportingContent.getAdPreferencesUrl(reportView.getContext()))) {
        UrlOpener.open(
            new UrlOpener(),
            reportView.getContext(),
            Uri.parse(ReportingContent.getAdPreferencesUrl(reportView.getContext())),
            getAdId(reportView));
      }
      getReportData(reportView).events.add("manage_ad_preferences");
    }
  }

  /**
   * Returns the value just assigned.
   */
  public static ReportData.Action setLastAction(BaseReportView reportView, ReportData.Action lastAction) {
    return reportView.lastAction = lastAction;
  }

  public static ReportData.Action getLastAction(BaseReportView reportView) {
    return reportView.lastAction;
  }

  public static ReportOption getCurrentReport(BaseReportView reportView) {
    return reportView.currentReport;
  }

  /**
   * Postfix operator, so this returns the step before the change; the callers ignore the result.
   */
  public static int decrementStep(BaseReportView reportView) {
    return reportView.reportStep--;
  }

  public static int incrementStep(BaseReportView reportView) {
    return reportView.reportStep++;
  }

  public static String getAdId(BaseReportView reportView) {
    return reportView.adId;
  }

  public static ReportData getReportData(BaseReportView reportView) {
    return reportView.reportData;
  }

  public static ReportConfig.Callbacks getCallbacks(BaseReportView reportView) {
    return reportView.callbacks;
  }

  public static ReportConfig getConfig(BaseReportView reportView) {
    return reportView.config;
  }

  public static ReportingFlowListener getFlowListener(BaseReportView reportView) {
    return reportView.flowListener;
  }
}
