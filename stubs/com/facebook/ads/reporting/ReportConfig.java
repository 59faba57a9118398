// Stand-in for the Audience Network SDK's internals (not served): what the host of an overlay reporting flow hears.
package com.facebook.ads.reporting;

public interface ReportConfig {
    void onReportingStarted(boolean started);

    void onReportingClosed(boolean closed);

    interface Callbacks {
        void onAction(String action);
    }
}
