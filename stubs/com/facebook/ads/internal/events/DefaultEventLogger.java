// Stand-in for the Audience Network SDK's internals (not served): an event logger with nowhere to send events, so it
// keeps them, and writes each to the log.
package com.facebook.ads.internal.events;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DefaultEventLogger implements EventLogger {
    public final List<Map<String, String>> adReports = new ArrayList<>();

    public void logAdReporting(String adId, Map<String, String> params) {
        params.put("ad_id", adId);
        adReports.add(params);
        Log.d("AdReporting", params.toString());
    }
}
