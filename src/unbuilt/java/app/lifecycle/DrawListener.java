/*
 * Watches a view's draws and, once drawing happens, schedules its own removal through the main
 * handler.
 */
package app.lifecycle;

import android.view.View;
import android.view.ViewTreeObserver;

import app.util.Utils;

public final class DrawListener implements ViewTreeObserver.OnDrawListener {
    public final DrawOwner host;
    public final View view;

    public DrawListener(DrawOwner host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public final void onDraw() {
        // Removal is posted rather than done here because ViewTreeObserver rejects removing an
        // OnDrawListener from inside onDraw; each draw before the post runs queues another
        // remover.
        DrawListenerRemover remover = new DrawListenerRemover(this, this);
        Utils.mainHandler().post(remover);
    }
}
