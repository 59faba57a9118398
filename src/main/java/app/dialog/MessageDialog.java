package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * A small dialog that shows one message, such as a progress text.
 */
public class MessageDialog extends Dialog {
    public String message;
    public final TextView textMessage;

    public MessageDialog(Context context) {
        super(context);
        textMessage = new TextView(context);
        // These padding values are pixels, not density-independent units.
        textMessage.setPadding(48, 48, 48, 48);
        setContentView(textMessage);
    }

    /**
     * Only stores the text; it reaches the view on the next show, so call this before show.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void show() {
        textMessage.setText(message);
        super.show();
    }
}
