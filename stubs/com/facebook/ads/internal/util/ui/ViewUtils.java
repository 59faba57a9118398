// Stand-in for the Audience Network SDK's internals (not served): view helpers of the reporting flow.
package com.facebook.ads.internal.util.ui;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class ViewUtils {
    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    private ViewUtils() {
    }

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static void beginDelayedTransition(ViewGroup root) {
        TransitionManager.beginDelayedTransition(root);
    }

    public static void beginTransition(ViewGroup root, Transition transition) {
        TransitionManager.beginDelayedTransition(root, transition);
    }

    public static void cancelTransitions(ViewGroup root) {
        TransitionManager.endTransitions(root);
    }

    public static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void styleText(TextView view, boolean bold, int sizeSp) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTypeface(Typeface.DEFAULT, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public static void assignViewId(View view) {
        view.setId(View.generateViewId());
    }
}
