/*
 * Wraps one ObjectFragment and a fixed action index into a no-argument Kotlin function, so a
 * fragment action can be passed around as a plain callback. Calling invoke runs dispatch, which
 * picks the action from the stored index, and then returns Unit.INSTANCE.
 */
package app.editor.task;

import ai.prinolix.photoeditor.object.ui.ObjectFragment;

import app.analytics.AnalyticsEvent;
import app.feedback.FeedbackState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentActionLambda extends kotlin.jvm.internal.Lambda<Object> implements Function0<Object> {

    public final ObjectFragment fragment;
    public final int index;

    public FragmentActionLambda(ObjectFragment objectFragment, int i) {
        // Passes arity 0 to the Kotlin Lambda base, which matches Function0.
        super(0);
        this.index = i;
        this.fragment = objectFragment;
    }

    /**
     * Indices 0 and 1 close the fragment. Index 2 logs the discard dialog as shown,
     * and index 3 does nothing. Any other index triggers the fragment's feedback state.
     */
    public final void dispatch() {
        int i = this.index;
        ObjectFragment objectFragment = this.fragment;
        switch (i) {
            case 2:
                objectFragment.analytics.onResult(new AnalyticsEvent("DiscardDialogNative", "shown", 17));
                return;
            case 3:
                // nothing to do for this action
                return;
            case 0:
            case 1:
                fragmentext.FragmentExtKt.closeFragment(objectFragment);
                return;
            // If the feedback state's value is null, the exitEditor call throws
            // NullPointerException; a value of another type fails the cast first.
            default:
                ((FeedbackState) objectFragment.getFeedbackState().getValue()).exitEditor();
                return;
        }
    }

    @Override
    public Object invoke() {
        // Every branch, default included, calls dispatch and returns Unit.INSTANCE, so the index
        // only matters inside dispatch.
        switch (index) {
            case 4:
                dispatch();
                return Unit.INSTANCE;
            default:
                dispatch();
                return Unit.INSTANCE;
            case 3:
                dispatch();
                return Unit.INSTANCE;
            case 1:
            case 2:
                dispatch();
                return Unit.INSTANCE;
        }
    }
}
