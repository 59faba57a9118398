/*
 * Forwards a template tap to the held TemplateSelectActivity, passing the clicked adapter position
 * to setSelectionMode unchanged, without any range check here.
 */
package app.template;

import com.telrania.babytotsie.template.TemplateSelectActivity;

import app.template.adapter.TemplateAdapter;

public class TemplateSelectListener implements TemplateAdapter.OnTemplateClickListener {

    public final TemplateSelectActivity activity;

    public TemplateSelectListener(TemplateSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTemplateClick(int position) {
        activity.setSelectionMode(position);
    }
}
