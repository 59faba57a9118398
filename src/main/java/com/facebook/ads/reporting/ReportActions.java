package com.facebook.ads.reporting;

import com.facebook.ads.internal.reportdata.ReportData;
import com.facebook.ads.internal.reportdata.ReportOption;

/**
 * Provides callback methods for the Adreporting UI.
 */
public interface ReportActions {

  /**
   * Navigates back up one level of the reporting tree
   */
  void goBack();

  /**
   * Navigates to a report option tree for the given action type
   */
  void selectAction(ReportData.Action action);

  /**
   * Adds a new report option to the current report before navigating to the next level of the tree.
   */
  void selectOption(ReportOption report);

  /** Closes the UI. Pending report events are logged unless isUserInitiated is true. */
  void close(boolean isUserInitiated);

  /**
   * Opens the URL for the "why am I seeing this ad?" page
   */
  void openAdChoices();
}
