/*
 * Chooses the reporting layout from the ad's measured size. checkLayoutSize and createReportView
 * use the same thresholds, so a layout reported as AVAILABLE yields a full-size or horizontal
 * view. createBaseReportView builds the overlay layout and does not look at the size.
 */
package com.facebook.ads.reporting;

import android.content.Context;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.internal.adapters.nativead.ReportingAvailability;
import com.facebook.ads.internal.events.EventLogger;
import com.facebook.ads.internal.util.ui.ViewUtils;

/**
 * Creates instances of reporting layouts to display in the code path of the reporting flow.
 */
public class ReportViewFactory {

  public static final int minSquareSize = (int) (200 * ViewUtils.density);
  public static final int minWideWidth = (int) (200 * ViewUtils.density);
  public static final int minWideHeight = (int) (50 * ViewUtils.density);

  public static ReportingAvailability checkLayoutSize(NativeAdLayout adLayout) {
    if (adLayout == null) {
      return ReportingAvailability.NO_NATIVE_AD_LAYOUT;
    }
    int layoutWidth = adLayout.getWidth();
    int layoutHeight = adLayout.getHeight();
    // The layout counts as too small only if it fails both the square test and the wide test. For
    // example, 300 by 60 fails the square test but passes the wide one, so it is AVAILABLE. 150 by
    // 300 fails both and is TOO_SMALL.
    boolean tooSmall =
        layoutWidth < minSquareSize || layoutHeight < minSquareSize;
    // Wide but short layouts are still usable
    tooSmall = tooSmall && (layoutWidth < minWideWidth || layoutHeight < minWideHeight);
    return tooSmall ? ReportingAvailability.TOO_SMALL : ReportingAvailability.AVAILABLE;
  }

  public static BaseReportView createReportView(
      Context context,
      EventLogger eventLogger,
      String adPlacementId,
      NativeAdLayout nativeAdLayout) {
    if (nativeAdLayout == null) {
      return null;
    }

    int layoutWidth = nativeAdLayout.getWidth();
    int layoutHeight = nativeAdLayout.getHeight();
    // The full-size test is tried first, so a layout that passes both tests gets the full-size
    // view. Sizes that pass neither give null.
    if (layoutWidth >= minSquareSize && layoutHeight >= minSquareSize) {
      return new FullSizeReportView(context, eventLogger, adPlacementId, layoutWidth, layoutHeight);
    } else if (layoutWidth >= minWideWidth && layoutHeight >= minWideHeight) {
      return new HorizontalReportView(context, eventLogger, adPlacementId, layoutWidth, layoutHeight);
    } else {
      return null;
    }
  }

  public static BaseReportView createBaseReportView(
      Context context,
      EventLogger eventLogger,
      String adId,
      ReportConfig reportConfig,
      ReportConfig.Callbacks callbacks) {
    return new OverlayReportView(context, eventLogger, adId, reportConfig, callbacks);
  }
}
