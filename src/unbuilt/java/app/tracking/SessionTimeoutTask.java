/*
 * Runnable that does one of two session actions for its owner, picked by type. Type 0 stores the
 * value as the session timeout and logs it. Any other type updates the session with the value and
 * true, then sends a service request carrying a new empty AtomicReference.
 */
package app.tracking;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionTimeoutTask implements Runnable {

    public final int type;
    public final long value;
    public final SessionOwner owner;

    public SessionTimeoutTask(SessionOwner sessionOwner, long j, int i) {
        this.type = i;
        this.value = j;
        this.owner = sessionOwner;
    }

    @Override
    public final void run() {
        int i = this.type;
        long j = this.value;
        SessionOwner sessionOwner = this.owner;
        switch (i) {
            case 0:
                sessionOwner.getStore().sessionTimeout.set(j);
                sessionOwner.getLogger().debug.log(Long.valueOf(j), "Session timeout duration set");
                return;
            default:
                sessionOwner.update(j, true);
                sessionOwner.getServiceClient().request(new AtomicReference());
                return;
        }
    }
}
