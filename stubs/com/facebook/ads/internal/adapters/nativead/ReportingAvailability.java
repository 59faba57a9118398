// Stand-in for the Audience Network SDK's internals (not served): whether an ad layout can show the reporting flow.
package com.facebook.ads.internal.adapters.nativead;

public enum ReportingAvailability {
    NO_NATIVE_AD_LAYOUT, TOO_SMALL, AVAILABLE
}
