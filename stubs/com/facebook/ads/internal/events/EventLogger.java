// Stand-in for the Audience Network SDK's internals (not served): where the reporting flow's events go.
package com.facebook.ads.internal.events;

public interface EventLogger {
}
