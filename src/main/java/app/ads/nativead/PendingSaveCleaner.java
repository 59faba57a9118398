package app.ads.nativead;

import com.google.android.gms.ads.AdListener;

public final class PendingSaveCleaner extends AdListener {
    public final NativeAdLoader saveTask;
    @Override
    public void onAdFailedToLoad(int number) {
    }

    @Override
    public void onAdLoaded() {
        // Forwards the callback to the loader's listener only when one is set; with no listener
        // the call is dropped.
        if (saveTask.getListener() != null){
            saveTask.getListener().onAdReady();
        }
    }

    public PendingSaveCleaner(NativeAdLoader saveTask) {
        this.saveTask = saveTask;
    }
}
