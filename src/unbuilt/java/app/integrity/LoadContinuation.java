/*
 * Carries fields for TokenRequestRetrier.requestTokenWithRetry; l(Object) saves its argument as
 * input, sets the top bit of flags and calls that method again, passing this object.
 */
package app.integrity;

import qh.g_2;

public final class LoadContinuation extends zm.c_2 {
    public int page;
    public Object input;
    public g_2 config;
    public qh.b_2 source;
    public int count;
    public long deadline;
    public int flags;

    @Override
    public final Object l(Object obj) {
        input = obj;
        flags |= Integer.MIN_VALUE;
        return TokenRequestRetrier.requestTokenWithRetry(null, null, this);
    }

    protected LoadContinuation() {
        super(null);
    }
}
