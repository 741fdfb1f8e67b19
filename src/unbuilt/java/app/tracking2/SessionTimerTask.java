/*
 * Applies a pause or a resume to a session at a given time, chosen by the type. For a pause it
 * records the time, saves the id, pause time and sequence to shared preferences, marks the session
 * as not in the foreground and unregisters its receiver. For a resume it marks the session as in
 * the foreground, then calls resume(time) and afterResume in that order.
 */
package app.tracking2;

public final class SessionTimerTask implements Runnable {

    /**
     * 0 means pause; any other value means resume.
     */
    public final int type;
    public final SessionState session;
    public final long time;

    public SessionTimerTask(SessionState session, long time, int type) {
        this.type = type;
        this.session = session;
        this.time = time;
    }

    @Override
    public final void run() {
        int type = this.type;
        long time = this.time;
        SessionState session = this.session;
        switch (type) {
            case 0:
                // The pause time is set before saving, so the stored lastSessionPauseTime is this
                // task's time.
                session.lastPauseTime = time;
                ClientHandle clientHandle2 = session.client;

                try {
                    // commit writes synchronously; if it fails, the error is logged and the rest
                    // of the pause still runs.
                    clientHandle2.context.getSharedPreferences("singular-pref-session", 0).edit().putLong("id", session.id).putLong("lastSessionPauseTime", session.lastPauseTime).putLong("seq", session.seq).commit();
                } catch (Throwable th2) {
                    CommonUtils.logException(th2);
                }

                session.inForeground = false;
                // The receiver may be absent; errors from unregistering, such as for a receiver
                // that was never registered, are ignored.
                if (session.receiver != null) {
                    try {
                        ClientHandle clientHandle3 = session.client;
                        clientHandle3.context.unregisterReceiver(session.receiver);
                    } catch (Throwable ignored) {
                    }
                }

                int marker = CommonUtils.INIT_MARKER;
                ClientHandle.instance.config.getClass();
                return;
            default:
                session.inForeground = true;
                session.resume(time);
                session.afterResume();
                return;
        }
    }
}
