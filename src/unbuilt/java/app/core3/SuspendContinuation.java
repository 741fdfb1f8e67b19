/*
 * Resumes Loader.load by passing this object back into it, carrying saved locals, a label and the
 * latest result between calls.
 */
package app.core3;

import java.util.LinkedHashMap;

// Continuation state kept across suspension points of Loader.load
public final class SuspendContinuation extends zm.c_2 {

    public tm.b_2 savedValue;

    public Loader savedLoader;

    public LinkedHashMap savedMap;

    public String savedText;

    public int label;

    public Object result;

    public final Loader owner;

    public SuspendContinuation(Loader owner, xm.a_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps the lower bits, so 2 becomes Integer.MIN_VALUE | 2;
        // load is then re-entered with a null second argument.
        label |= Integer.MIN_VALUE;
        return Loader.load(owner, null, this);
    }
}
