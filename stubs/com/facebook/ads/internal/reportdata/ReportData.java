// Stand-in for the Audience Network SDK's internals (not served): what the user did in one run of the reporting flow.
package com.facebook.ads.internal.reportdata;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportData {
    public enum Action {
        NONE("none"), HIDE("hide"), REPORT("report");

        private final String key;

        Action(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public final List<String> events = new ArrayList<>();
    public final List<String> selectedOptionIds = new ArrayList<>();

    public Map<String, String> toParams() {
        Map<String, String> params = new HashMap<>();
        params.put("events", TextUtils.join(",", events));
        params.put("selected_options", TextUtils.join(",", selectedOptionIds));
        return params;
    }
}
