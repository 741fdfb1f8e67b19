/*
 * Carries state for IntegrityTokenProvider.fetchIntegrityToken. l(Object) saves its argument as
 * pendingValue, sets the top bit of flags, then calls fetchIntegrityToken on the constructor's
 * provider with null, false and this object.
 */
package app.integrity;

public final class ResumeState extends zm.c_2 {
    public Object savedValue;
    public String savedText;
    public final IntegrityTokenProvider owner;
    public Object pendingValue;
    public int flags;

    public ResumeState(IntegrityTokenProvider provider, xm.a_2 continuation) {
        super(continuation);
        owner = provider;
    }

    @Override
    public final Object l(Object result) {
        pendingValue = result;
        flags |= Integer.MIN_VALUE;
        return owner.fetchIntegrityToken(null, false, this);
    }
}
