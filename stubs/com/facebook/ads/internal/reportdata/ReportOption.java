// Stand-in for the Audience Network SDK's internals (not served): one node of the hide / report option tree.
package com.facebook.ads.internal.reportdata;

import java.util.ArrayList;
import java.util.List;

public class ReportOption {
    public final int id;
    public final String title;
    public final String description;
    public final ReportOption parent;
    public final List<ReportOption> children = new ArrayList<>();

    public ReportOption(int id, String title, String description, ReportOption parent) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.parent = parent;
    }
}
