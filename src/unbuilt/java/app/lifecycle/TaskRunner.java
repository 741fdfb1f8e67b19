/*
 * Runnable that applies one boolean, enabled, to one payload, with kind deciding how the payload
 * is cast and what is done. Kinds 0 to 7 have fixed handlers, and any other kind treats the
 * payload as a SessionOwner and reconciles data-collection consent. Beyond its three final fields
 * it holds no state, so a kind paired with the wrong payload type fails with a ClassCastException
 * when run.
 */
package app.lifecycle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.tracking.AnalyticsCore;
import app.tracking.ConsentHolder;
import app.tracking.CoreDiagnostics;
import app.tracking.SessionOwner;

import app.actions.ConsentAction;
import app.ads.AdLoadRequest;
import app.binding.TaskBarIncludeBinding;
import app.common.Unreachable;
import app.events.EventQueue;
import app.monitor.ActionTarget;
import app.util.Utils;

import com.google.android.gms.internal.ads.aq1;
import com.google.android.gms.internal.ads.dn1;
import com.google.android.gms.internal.ads.gn1;
import com.google.android.gms.internal.ads.i90;
import com.google.android.gms.internal.ads.ka_2;
import com.google.android.gms.internal.ads.kp0;
import com.google.android.gms.internal.ads.np_2;
import com.google.android.gms.internal.ads.po1;

import java.util.Map;
import java.util.concurrent.Executors;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object payload;
    public final boolean enabled;

    public TaskRunner(int kind, Object payload, boolean enabled) {
        this.kind = kind;
        this.payload = payload;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        boolean enabled = this.enabled;
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                ActionTarget actionTarget = (ActionTarget) payload;
                Utils.assertMainThread();
                // Stores enabled in the target's c and calls onStateChanged on its d only when
                // that value actually changes, so repeating the same value notifies nothing.
                com.bumptech.glide.l_2 monitor = (com.bumptech.glide.l_2) actionTarget.target;
                boolean previous = monitor.c;
                monitor.c = enabled;
                if (previous != enabled) {
                    ((LifecycleRequest) monitor.d).onStateChanged(enabled);
                    return;
                }
                return;
            case 1:
                Unreachable.fail(payload);
                throw null;
            case 2:
                AdLoadRequest request = (AdLoadRequest) payload;
                // The start time is taken before the work so that a failure can report how long it
                // ran.
                long startTime = System.currentTimeMillis();
                try {
                    String name = request.params.name;
                    Context loadContext = request.context;
                    Context applicationContext = loadContext.getApplicationContext();
                    // Prefers the application context and falls back to the request's own context
                    // when that is null.
                    if (applicationContext != null) {
                        loadContext = applicationContext;
                    }
                    boolean optionFlag = request.optionFlag;
                    ka_2 signals;
                    // Creation is serialized on the ka_2 class lock, and each run supplies a new
                    // cached thread pool.
                    synchronized (ka_2.class) {
                        signals = ka_2.i(name, loadContext, Executors.newCachedThreadPool(), enabled, optionFlag);
                    }
                    signals.l();
                } catch (NullPointerException e) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    request.errorReporter.report(2027, elapsed, e);
                }
                return;
            case 3:
                ((TaskBarIncludeBinding) payload).update(enabled, false);
                return;
            case 4:
                ((np_2) payload).s(enabled);
                return;
            case 5:
                i90 item = (i90) payload;
                View view = item.u.D1();
                Map map = item.u.M1();
                Map otherMap = item.u.K1();
                ImageView.ScaleType scaleType = item.k();
                item.l.o(null, view, map, otherMap, enabled, scaleType, 0);
                return;
            case 6:
                po1 wrapper = (po1) payload;
                int i = kp0.a;
                gn1 impl = ((dn1) ((aq1) wrapper.d)).b;
                // Only a real change updates K and queues a ConsentAction, and the queue is
                // flushed immediately afterwards.
                if (impl.K != enabled) {
                    impl.K = enabled;
                    ConsentAction consentAction = new ConsentAction(enabled, 10);
                    EventQueue eventQueue = impl.k;
                    eventQueue.add(23, consentAction);
                    eventQueue.flush();
                    return;
                }
                return;
            case 7:
                ((ConsentHolder) payload).consent.flush();
                return;
            default:
                // Kinds 8 and up and negative kinds: stores enabled as the consent state, with a
                // warning when it equals the previous stored value (null counts as false), and
                // compares the analytics enabled status before and after. The early sync happens
                // only when that status changed and now equals enabled. Any other outcome first
                // records a mismatch between enabled and the earlier status. Example: enabled
                // true, status false before and true after, syncs with no mismatch.
                SessionOwner sessionOwner = (SessionOwner) payload;
                boolean wasEnabled = ((AnalyticsCore) sessionOwner.core).isEnabled();
                AnalyticsCore analyticsCore = (AnalyticsCore) sessionOwner.core;
                boolean consentFlag = true;
                boolean previousConsent = analyticsCore.consentState != null && analyticsCore.consentState.booleanValue();
                ((AnalyticsCore) sessionOwner.core).consentState = Boolean.valueOf(enabled);
                if (previousConsent == enabled) {
                    CoreDiagnostics coreDiagnostics = ((AnalyticsCore) sessionOwner.core).diagnostics;
                    AnalyticsCore.ensureReady(coreDiagnostics);
                    Boolean requested = Boolean.valueOf(enabled);
                    coreDiagnostics.warnings.warn(requested, "Default data collection state already set to");
                }
                if (((AnalyticsCore) sessionOwner.core).isEnabled() != wasEnabled) {
                    boolean nowEnabled = ((AnalyticsCore) sessionOwner.core).isEnabled();
                    AnalyticsCore analyticsCore2 = (AnalyticsCore) sessionOwner.core;
                    // consentState was just set from enabled, so consentFlag ends up equal to
                    // enabled here.
                    if (analyticsCore2.consentState == null || !analyticsCore2.consentState.booleanValue()) {
                        consentFlag = false;
                    }
                    if (nowEnabled == consentFlag) {
                        sessionOwner.sync();
                        return;
                    }
                }
                // Reached when the status did not change, or changed to a value other than the
                // request; this path also ends in sync.
                CoreDiagnostics coreDiagnostics2 = ((AnalyticsCore) sessionOwner.core).diagnostics;
                AnalyticsCore.ensureReady(coreDiagnostics2);
                Boolean requested2 = Boolean.valueOf(enabled);
                Boolean actual = Boolean.valueOf(wasEnabled);
                coreDiagnostics2.mismatches.mismatch(requested2, actual, "Default data collection is different than actual status");
                sessionOwner.sync();
                return;
        }
    }
}
