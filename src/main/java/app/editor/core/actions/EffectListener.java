package app.editor.core.actions;

import com.telrania.babytotsie.effects.EffectsActivity;

import app.effects.actions.list.EffectsAdapter;
import app.filter.image.FilterFactory;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Applies the tapped effect to the effects screen's image: position 0 is no effect, position p the
 * tone curve filterTypes[p - 1].
 */
public final class EffectListener implements EffectsAdapter.OnEffectClickListener {
    public final EffectsActivity activity;

    public EffectListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEffectSelected(int position) {
        // Taps before the image editor exists are ignored.
        if (activity.imageEditor == null) {
            return;
        }
        // Positions run one ahead of filterTypes because position 0 is the plain filter; position
        // 3 uses filterTypes[2].
        activity.imageEditor.setFilter(position == 0
                ? new GPUImageFilter()
                : FilterFactory.createFilterForType(activity, activity.filterTypes[position - 1]));
    }
}
