// Stand-in for the Audience Network SDK's internals (not served): the icons of the reporting flow.
package com.facebook.ads.internal.util.assets;

public enum IconType {
    REPORT_AD, HIDE_AD, BACK_ARROW, CROSS, AD_CHOICES_ICON, CHECKMARK, SETTINGS
}
