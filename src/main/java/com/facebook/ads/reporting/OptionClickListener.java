/*
 * Click handler for one option chip in ReportOptionsView: it highlights the chip, then passes the
 * option to the owner's ReportActions.selectOption.
 */
package com.facebook.ads.reporting;

import android.view.View;

import com.facebook.ads.internal.reportdata.ReportOption;

/**
 * Listener that selects a report option when it is clicked.
 */
public class OptionClickListener implements View.OnClickListener {

  public final ReportOptionsView owner;
  public final ReportOptionView optionView;
  public final ReportOption option;

  public OptionClickListener(ReportOptionsView owner, ReportOptionView reportOptionView, ReportOption option) {
    this.owner = owner;
    this.optionView = reportOptionView;
    this.option = option;
  }

  @Override
  public void onClick(View view) {
    // Toggled before the action so the tap shows at once, even if selectOption then replaces the
    // screen.
    optionView.toggleSelected();
    ReportOptionsView.getActions(owner).selectOption(option);
  }
}
