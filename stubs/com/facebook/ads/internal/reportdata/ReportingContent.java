// Stand-in for the Audience Network SDK's internals (not served): the texts, links and option trees of the reporting
// flow, read from report_options.json beside this class.
package com.facebook.ads.internal.reportdata;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class ReportingContent {
    private static JSONObject content;

    private ReportingContent() {
    }

    /** The flow's texts by key, with the caller's fallback for a key it lacks. */
    public static final class Translations {
        private final JSONObject texts;

        Translations(JSONObject texts) {
            this.texts = texts;
        }

        public String getString(String key, String fallback) {
            return texts.optString(key, fallback);
        }
    }

    private static synchronized JSONObject content() {
        if (content == null) {
            try (InputStream in = ReportingContent.class.getResourceAsStream("report_options.json")) {
                content = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("report_options.json", e);
            }
        }
        return content;
    }

    private static ReportOption tree(JSONObject node, ReportOption parent) {
        ReportOption option = new ReportOption(node.optInt("id"), node.optString("title"), node.optString("description"), parent);
        JSONArray children = node.optJSONArray("children");
        for (int i = 0; children != null && i < children.length(); i++) {
            option.children.add(tree(children.optJSONObject(i), option));
        }
        return option;
    }

    public static Translations getTranslations(Context context) {
        return new Translations(content().optJSONObject("texts"));
    }

    public static ReportOption getHideAdOptions(Context context) {
        return tree(content().optJSONObject("hide"), null);
    }

    public static ReportOption getReportAdOptions(Context context) {
        return tree(content().optJSONObject("report"), null);
    }

    public static String getAdChoicesUrl(Context context) {
        return content().optString("ad_choices_url");
    }

    public static String getAdPreferencesUrl(Context context) {
        return content().optString("ad_preferences_url");
    }

    public static String getHideAdTitle(Context context) {
        return getTranslations(context).getString("hide_ad", "Hide ad");
    }

    public static String getReportAdTitle(Context context) {
        return getTranslations(context).getString("report_ad", "Report ad");
    }

    public static String getAdChoicesTitle(Context context) {
        return getTranslations(context).getString("ad_choices", "Why am I seeing this ad?");
    }

    public static String getReportFinishedTitle(Context context) {
        return getTranslations(context).getString("finished_report_ad", "Thanks for reporting");
    }

    public static String getFinishedDescription(Context context) {
        return getTranslations(context).getString("finished_description", "");
    }
}
