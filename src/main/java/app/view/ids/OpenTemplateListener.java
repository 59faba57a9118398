/*
 * Moves from the preview screen to template selection on click. finish runs after startActivity,
 * so the preview activity leaves the back stack and Back from template selection does not return
 * to it.
 */
package app.view.ids;

import android.content.Intent;
import android.view.View;

import com.telrania.babytotsie.PreviewActivity;
import com.telrania.babytotsie.template.TemplateSelectActivity;

public class OpenTemplateListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public OpenTemplateListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, TemplateSelectActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
