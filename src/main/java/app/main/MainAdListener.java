package app.main;

import com.telrania.babytotsie.main.MainActivity;

import d.h.b.b.a.b_2;
import d.h.b.b.a.d_2;
import d.h.b.b.a.i_2;

public final class MainAdListener extends b_2 {
    public final MainActivity activity;

    @Override
    public void a() {
        i_2 interstitialAd = MainActivity.getInterstitialAd(this.activity);
        d_2 request = (new d_2.a_2()).a();
        interstitialAd.a.a(request.a);
        MainActivity.openPreview(this.activity);
    }

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }
}
