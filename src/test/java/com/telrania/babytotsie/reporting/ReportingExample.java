package com.telrania.babytotsie.reporting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.internal.events.DefaultEventLogger;
import com.facebook.ads.reporting.BaseReportView;
import com.facebook.ads.reporting.ReportOptionView;
import com.facebook.ads.reporting.ReportViewFactory;
import com.telrania.babytotsie.StartApp;
import com.telrania.babytotsie.support.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The ad reporting views in one short example: a report view made by ReportViewFactory for a
 * native ad layout walks hide, then an option, then the finished card, with a screenshot of each
 * step in target/screens/. Run by the README's example command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportingExample {

    @Test
    public void hideAnAd() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdLayout adLayout = new NativeAdLayout(host);
        // At 300x300 the factory chooses the full-size report view.
        host.setContentView(adLayout, new FrameLayout.LayoutParams(300, 300));
        // The layout pass gives the layout its size, which createReportView checks; too small a
        // layout gives null.
        shadowOf(Looper.getMainLooper()).idle();

        BaseReportView reportView = ReportViewFactory.createReportView(host, new DefaultEventLogger(), "example-ad", adLayout);
        adLayout.addView(reportView);
        reportView.start();
        System.out.println("Screenshot: " + StartApp.screenshot(host, "report-1-start"));
        // Options are found by their label, and a missing label throws.
        Views.withText(reportView, ReportOptionView.class, "Hide ad").performClick();
        System.out.println("Screenshot: " + StartApp.screenshot(host, "report-2-hide"));
        Views.withText(reportView, ReportOptionView.class, "Repetitive").performClick();
        System.out.println("Screenshot: " + StartApp.screenshot(host, "report-3-finished"));
    }
}
