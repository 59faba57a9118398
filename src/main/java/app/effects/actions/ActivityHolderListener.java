/*
 * Holds an EffectsActivity so the border list can reach it through the adapter's listener slot;
 * the interface adds no methods.
 */
package app.effects.actions;

import com.telrania.babytotsie.effects.EffectsActivity;

import app.effects.actions.list.BordersAdapter;

public final class ActivityHolderListener implements BordersAdapter.OnBorderClickListener {
    public final EffectsActivity activity;

    public ActivityHolderListener(EffectsActivity activity) {
        this.activity = activity;
    }
}
