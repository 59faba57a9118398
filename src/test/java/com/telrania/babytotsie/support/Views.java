/*
 * Searches a view tree depth-first, parent before children. all collects every view of a type,
 * including the root. withText returns the first of those views that has a TextView showing the
 * given text anywhere inside it, and otherwise fails the test.
 */
package com.telrania.babytotsie.support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds views in a hierarchy the code builds without ids.
 */
public final class Views {
    private Views() {
    }

    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The view of that type that shows the text somewhere inside it. */
    public static <T extends View> T withText(View root, Class<T> type, String text) {
        for (T view : all(root, type)) {
            for (TextView label : all(view, TextView.class)) {
                // contentEquals compares characters, so a styled CharSequence such as a Spannable
                // still matches plain text.
                if (text.contentEquals(label.getText())) {
                    return view;
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shows " + text);
    }
}
