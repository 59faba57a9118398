/*
 * Marker interface without methods; the reporting views cast it to ReportableAdView.FlowListener.
 */
package com.facebook.ads.reporting;

public interface ReportingFlowListener {
}
