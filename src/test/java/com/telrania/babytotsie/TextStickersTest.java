/*
 * Robolectric tests of the text tools on the edit screen. Each test opens EditActivity on a 40×40
 * photo and opens the text tool list. `tool` taps a tool by list position after scrolling to it
 * and draining the main looper. Tool 0 adds a text sticker, tools 1–4 set bold, slant, underline
 * and font, tool 5 opens the colour dialog, and tools 6–8 open the size, shadow and opacity
 * panels. Other helpers find the first view of a type in a dialog, press a dialog button, and send
 * a double tap at a view point, which opens the text input.
 */
package com.telrania.babytotsie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.babytotsie.edit.EditActivity;
import com.telrania.babytotsie.support.AppHost;
import com.telrania.babytotsie.support.FakeMediaStore;
import com.telrania.babytotsie.support.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.color.ColorPickerView;
import app.sticker2.TextSticker;

@RunWith(RobolectricTestRunner.class)
public class TextStickersTest {
    /**
     * Edit screen with the text tool list already open; it exposes the sticker view, panels, font
     * manager and current font.
     */
    private EditActivity activity;

    @Before
    public void openTheTextTools() throws Exception {
        AppHost.start();
        String photo = FakeMediaStore.install().addImage("photo.png", 40, 40, Color.RED);
        activity = Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("paths", new String[]{photo})).setup().get();
        activity.findViewById(R.id.ll_text).performClick();
    }

    /** Taps the text tool at that place of the tool list, scrolling to it first. */
    private void tool(int position) {
        RecyclerView tools = activity.findViewById(R.id.rv_text);
        // Scrolling and then idling lays out the target row, so its view holder is not null. The
        // idle after the click lets posted work such as dialogs and toasts run before the caller
        // checks.
        tools.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tool 0 adds a text sticker and makes it current. The cast assumes the current sticker is a
     * TextSticker.
     */
    private TextSticker addText() {
        tool(0);
        return (TextSticker) activity.stickerView.getCurrentSticker();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Takes the first match in the order `Views.all` returns; it throws if there is none.
        return Views.all(root, type).get(0);
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idling after the click lets the dialog's button handler apply its change before the caller
     * asserts.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutATextStickerTheToolsAskForOne() {
        // With no text sticker, a style tool changes nothing and only shows the toast.
        tool(1);
        assertEquals("please add text ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addBoldItalicUnderlineAndFontChangeTheTextSticker() {
        TextSticker sticker = addText();
        assertEquals("Hello, world!", sticker.getText());
        assertEquals("Double tap text to edit text", ShadowToast.getTextOfLatestToast());
        tool(1);
        assertTrue(sticker.textPaint.isFakeBoldText());
        tool(2);
        // A skew of -0.25 is how tool 2 slants the text.
        assertEquals(-0.25f, sticker.textPaint.getTextSkewX(), 0);
        tool(3);
        assertTrue(sticker.textPaint.isUnderlineText());

        Typeface before = sticker.textPaint.getTypeface();
        tool(4);
        AlertDialog fonts = latestDialog();
        // The font dialog lists 36 names. Picking item 2 sets `currentFont` to the font manager's
        // third name and gives the paint a different typeface.
        assertEquals(36, fonts.getListView().getAdapter().getCount());
        fonts.getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.fontManager.fontNames.get(2), activity.currentFont);
        assertNotNull(sticker.textPaint.getTypeface());
        assertNotEquals(before, sticker.textPaint.getTypeface());
    }

    @Test
    public void theColourDialogGivesTheTextThePickedColour() {
        TextSticker sticker = addText();
        tool(5);
        AlertDialog dialog = latestDialog();
        ColorPickerView wheel = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        // A down event near the wheel's right edge at mid-height picks a colour other than white.
        // The positive button then copies that colour to the text paint.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.getWidth() * 0.9f, wheel.getHeight() / 2f, 0));
        assertNotEquals(Color.WHITE, wheel.getSelectedColor());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(wheel.getSelectedColor(), sticker.textPaint.getColor());
    }

    @Test
    public void sizeShadowAndOpacityPanelsSetTheirValues() {
        TextSticker sticker = addText();
        tool(6);
        assertEquals(View.VISIBLE, activity.textSizeLayout.getVisibility());
        assertEquals(View.GONE, activity.textToolsLayout.getVisibility());
        ((SeekBar) activity.findViewById(R.id.sb_size)).setProgress(50);
        assertEquals(150f, sticker.textPaint.getTextSize(), 0);
        activity.findViewById(R.id.button_size_ok).performClick();
        assertEquals(View.GONE, activity.textSizeLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.textToolsLayout.getVisibility());

        tool(7);
        ((SeekBar) activity.findViewById(R.id.sb_shadow)).setProgress(16);
        assertEquals(2f, sticker.textPaint.getShadowLayerRadius(), 0);
        activity.findViewById(R.id.button_shadow_ok).performClick();

        tool(8);
        assertEquals(View.VISIBLE, activity.textOpacityLayout.getVisibility());
        ((SeekBar) activity.findViewById(R.id.sb_opacity)).setProgress(120);
        assertEquals(100, sticker.textPaint.getAlpha());
    }

    private void doubleTap(float[] at, long time) {
        // Two down and up pairs 100 ms apart, each up 50 ms after its down. Each test's double tap
        // starts 1000 ms after the last, so the pairs are timed apart.
        for (long tap : new long[]{time, time + 100}) {
            activity.stickerView.dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
            activity.stickerView.dispatchTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        }
    }

    @Test
    public void aDoubleTapOpensTheTextInputAndTheTypedTextReplacesTheText() {
        TextSticker sticker = addText();
        float[] centre = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        // The sticker's centre is mapped from local coordinates to view coordinates, where the
        // touches are sent.
        sticker.matrix.mapPoints(centre);
        doubleTap(centre, 1000);
        AlertDialog input = latestDialog();
        EditText field = find(input.getWindow().getDecorView(), EditText.class);
        // Confirming an empty text leaves the sticker's text as it was.
        field.setText("");
        press(input, DialogInterface.BUTTON_POSITIVE);
        assertEquals("an empty text changes nothing", "Hello, world!", sticker.getText());

        doubleTap(centre, 2000);
        input = latestDialog();
        find(input.getWindow().getDecorView(), EditText.class).setText("Baby's first smile");
        press(input, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Baby's first smile", sticker.getText());

        // The second sticker's dialog opens with its own default text, not the text typed into the
        // first sticker.
        TextSticker second = addText();
        float[] secondCentre = {second.getWidth() / 2f, second.getHeight() / 2f};
        second.matrix.mapPoints(secondCentre);
        doubleTap(secondCentre, 3000);
        assertEquals("the dialog shows the sticker's own text", "Hello, world!",
                find(latestDialog().getWindow().getDecorView(), EditText.class).getText().toString());
    }
}
