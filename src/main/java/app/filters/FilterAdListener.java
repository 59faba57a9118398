package app.filters;

import com.telrania.babytotsie.filters.FiltersActivity;

import d.h.b.b.a.b_2;

public class FilterAdListener extends b_2 {
    public final FiltersActivity activity;

    /**
     * Saves the current filtered image once this callback fires.
     */
    @Override
    public void a() {
        FiltersActivity.getImageSaver(activity).saveImage(FiltersActivity.getGpuImage(activity).a(),activity);
    }

    public FilterAdListener(FiltersActivity activity) {
        this.activity = activity;

    }
}
