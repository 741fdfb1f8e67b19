package app.ads;

import ads.data.AdData;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdState2 {
    public static final AtomicBoolean loading;
    public static boolean interstitialShowing;
    public static AdData tracker;
    public static ConsentManager adLoader;
    public static boolean adClicked;
    public static int requestCount;
    /** Interstitial requests since the last shown one; q1_2.n shows one every tracker.cappingCounter calls. */
    public static int interstitialCounter = 1;

    static {
        // Only loading is atomic; the other fields are plain statics with no synchronization here.
        loading = new AtomicBoolean(false);
        tracker = new AdData();
        requestCount = 1;
    }
}
