// Stand-in for Google Mobile Ads (an ad service that isn't served): video options of a native ad.
package com.google.android.gms.ads;

public final class VideoOptions {
    VideoOptions() {
    }

    public static final class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
