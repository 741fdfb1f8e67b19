/*
 * Builds RenderGraphBuilder instances from the application context, the module value of a
 * ScopedProvider, and a ScreenEventBus supplied by the caller.
 */
package app.di;

import android.content.Context;

import app.color.RenderGraphBuilder;
import app.editor.core.ScreenEventBus;
import dagger.internal.Preconditions;

public final class ModuleFactory {
    public final ScopedProvider component;

    public ModuleFactory(ScopedProvider scopedProvider) {
        this.component = scopedProvider;
    }

    public final RenderGraphBuilder createHelper(ScreenEventBus screenEventBus) {
        ScopedProvider scopedProvider = this.component;
        Context context = scopedProvider.component.applicationContext;
        // A null application context throws here, before any builder is created.
        Preconditions.checkNotNull(context);
        return new RenderGraphBuilder(context, scopedProvider.module.getValue(), screenEventBus);
    }
}
