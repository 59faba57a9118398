// Stand-in for the Audience Network SDK's internals (not served): an ad view that the reporting flow covers while it
// runs, and the listener through which the flow reaches it.
package com.facebook.ads.reporting;

import com.facebook.ads.internal.reportdata.ReportData;
import com.facebook.ads.internal.reportdata.ReportOption;

import java.lang.ref.WeakReference;

public interface ReportableAdView {
    void setIsAdReportingLayoutVisible(boolean visible);

    void setAdReportingInProgress(boolean inProgress);

    void finishAdReporting();

    interface ReportListener {
        void onReportFinished(ReportOption option, ReportData.Action action);
    }

    class FlowListener implements ReportingFlowListener {
        public final WeakReference<ReportableAdView> adViewRef;
        public final WeakReference<ReportListener> reportListenerRef;

        public FlowListener(ReportableAdView adView, ReportListener reportListener) {
            adViewRef = new WeakReference<>(adView);
            reportListenerRef = new WeakReference<>(reportListener);
        }
    }
}
