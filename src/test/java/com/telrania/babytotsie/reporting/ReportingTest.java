/*
 * Checks how the ad reporting views are chosen and how their flow runs, under Robolectric. Each
 * test puts a NativeAdLayout of a set size into the activity and idles the main looper, then asks
 * ReportViewFactory for a view, adds it to the layout and starts it. Options are then found by
 * their text through Views and clicked. A flow that finishes hands its report to the shared
 * DefaultEventLogger, and the tests read that report from its adReports list.
 */
package com.telrania.babytotsie.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.internal.adapters.nativead.ReportingAvailability;
import com.facebook.ads.internal.events.DefaultEventLogger;
import com.facebook.ads.reporting.BaseReportView;
import com.facebook.ads.reporting.FullSizeReportView;
import com.facebook.ads.reporting.HorizontalReportView;
import com.facebook.ads.reporting.ReportCardView;
import com.facebook.ads.reporting.ReportOptionView;
import com.facebook.ads.reporting.ReportViewFactory;
import com.telrania.babytotsie.support.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReportingTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity, and its own
     * logger whose adReports starts empty.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final DefaultEventLogger logger = new DefaultEventLogger();

    /**
     * setContentView replaces the activity's content each time, so the new layout is the only one
     * shown. Idling the main looper runs the pending work before the caller reads the layout's
     * size.
     */
    private NativeAdLayout adLayout(int width, int height) {
        NativeAdLayout layout = new NativeAdLayout(host);
        host.setContentView(layout, new FrameLayout.LayoutParams(width, height));
        shadowOf(Looper.getMainLooper()).idle();
        return layout;
    }

    /**
     * The view is added to the layout before start(), the same order ReportingExample uses.
     */
    private BaseReportView started(NativeAdLayout layout) {
        BaseReportView view = ReportViewFactory.createReportView(host, logger, "ad-1", layout);
        layout.addView(view);
        view.start();
        return view;
    }

    @Test
    public void theLayoutsSizeChoosesTheReportView() {
        // With no layout at all the answer is NO_NATIVE_AD_LAYOUT, before any size is looked at.
        assertEquals(ReportingAvailability.NO_NATIVE_AD_LAYOUT, ReportViewFactory.checkLayoutSize(null));
        NativeAdLayout square = adLayout(250, 200);
        assertEquals(ReportingAvailability.AVAILABLE, ReportViewFactory.checkLayoutSize(square));
        assertTrue(ReportViewFactory.createReportView(host, logger, "ad-1", square) instanceof FullSizeReportView);
        // A wide, short strip of 300 by 50 is still available, but it gets the horizontal view
        // instead of the full-size one.
        NativeAdLayout wide = adLayout(300, 50);
        assertEquals(ReportingAvailability.AVAILABLE, ReportViewFactory.checkLayoutSize(wide));
        assertTrue(ReportViewFactory.createReportView(host, logger, "ad-1", wide) instanceof HorizontalReportView);
        // At 199 by 199 the layout is too small, and createReportView returns null instead of a
        // view.
        NativeAdLayout small = adLayout(199, 199);
        assertEquals(ReportingAvailability.TOO_SMALL, ReportViewFactory.checkLayoutSize(small));
        assertNull(ReportViewFactory.createReportView(host, logger, "ad-1", small));
    }

    @Test
    public void choosingAnOptionLogsItAndShowsTheFinishedCard() {
        BaseReportView view = started(adLayout(300, 300));
        // The clicks pick "Hide ad" and then its sub-option "Repetitive". The finished flow then
        // shows exactly one ReportCardView and logs one report.
        Views.withText(view, ReportOptionView.class, "Hide ad").performClick();
        Views.withText(view, ReportOptionView.class, "Repetitive").performClick();
        assertEquals(1, Views.all(view, ReportCardView.class).size());
        Map<String, String> report = logger.adReports.get(0);
        // "12" is a single option id. Several ids would be joined with commas.
        assertEquals("12", report.get("selected_options"));
        assertEquals("start,hide_1,hide_end", report.get("events"));
        assertEquals("ad-1", report.get("ad_id"));
    }

    @Test
    public void backReturnsToThePreviousOptions() {
        BaseReportView view = started(adLayout(300, 300));
        Views.withText(view, ReportOptionView.class, "Report ad").performClick();
        Views.withText(view, ReportOptionView.class, "Misleading").performClick();
        // withText throws an AssertionError when no option shows the text, so these bare calls
        // assert which options are on screen.
        Views.withText(view, ReportOptionView.class, "Scam");
        ((FullSizeReportView) view).backButton.performClick();
        Views.withText(view, ReportOptionView.class, "Misleading");
        ((FullSizeReportView) view).backButton.performClick();
        Views.withText(view, ReportOptionView.class, "Why am I seeing this ad?");
        // Going back never finishes the flow, so no report is logged.
        assertTrue(logger.adReports.isEmpty());
    }
}
