package app.ads.nativead;

import d.h.b.b.a.b_2;

public final class PendingSaveCleaner extends b_2 {
    public final NativeAdLoader saveTask;
    @Override
    public void a(int number) {
    }

    @Override
    public void d() {
        // Forwards the callback to the loader's listener only when one is set; with no listener
        // the call is dropped.
        if (saveTask.listener != null){
            saveTask.listener.onAdReady();
        }
    }

    public PendingSaveCleaner(NativeAdLoader saveTask) {
        this.saveTask = saveTask;
    }
}
