package app.di;

import android.content.Context;

import com.google.firebase.messaging.r_2;

import app.activity.ActivityComponent;
import app.build.MapBuilder;
import app.completion.CompletionCallback;
import app.component.ComponentHolder;
import app.dispatch2.DispatchComponent;
import app.generated.GeneratedEntryPoint;
import app.main.MainComponent;
import app.provider.MapFactory;
import app.rating.RatingPreferences;
import app.support.CollectionPreconditions;
import app.support.Constants;
import app.support.Preconditions;

/**
 * Holds the app component and the shared ComponentProvider; self always refers to this same
 * instance.
 */
public final class ServiceComponent implements DispatchComponent, MainComponent, ActivityComponent, ComponentHolder, GeneratedEntryPoint {
    public final AppComponent component;
    public final ComponentProvider sharedComponent;
    public final ServiceComponent self = this;

    public ServiceComponent(AppComponent appComponent, ComponentProvider componentProvider) {
        this.component = appComponent;
        this.sharedComponent = componentProvider;
    }

    /**
     * Each call builds a new map and a new CompletionCallback; nothing is cached between calls.
     */
    public final CompletionCallback createRegistry() {
        // The expected size of 20 matches the twenty keys put below; keep them in step when adding
        // keys.
        CollectionPreconditions.checkNonnegative(20, "expectedSize");
        MapBuilder builder = new MapBuilder(20);
        int value = Constants.VALUE;
        // Every registered class key maps to true.
        Boolean trueValue = Boolean.TRUE;
        builder.put("h1.c0", trueValue);
        builder.put("p3.l", trueValue);
        builder.put("e0.k", trueValue);
        builder.put("l.e", trueValue);
        builder.put("f0.p", trueValue);
        builder.put("d0.s", trueValue);
        builder.put("q2.k0", trueValue);
        builder.put("cm.e", trueValue);
        builder.put("r2.l", trueValue);
        builder.put("am.i", trueValue);
        builder.put("t2.m0", trueValue);
        builder.put("o3.q", trueValue);
        builder.put("i3.k0", trueValue);
        builder.put("d0.w", trueValue);
        builder.put("q0.s", trueValue);
        builder.put("s3.c", trueValue);
        builder.put("hm.n", trueValue);
        builder.put("t3.j", trueValue);
        builder.put("e4.e", trueValue);
        builder.put("y3.f0", trueValue);
        // The r_2 is built from the same AppComponent and shared ComponentProvider this component
        // holds.
        return new CompletionCallback(new MapFactory(builder.build()), new r_2(this.component, this.sharedComponent));
    }

    public final RatingPreferences createPlatformContext() {
        Context context = this.component.context.applicationContext;
        // Checked before it reaches RatingPreferences, so a missing application context fails
        // here.
        Preconditions.checkNotNull(context);
        return new RatingPreferences(context);
    }
}
