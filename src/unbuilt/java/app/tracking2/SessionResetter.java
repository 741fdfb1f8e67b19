/*
 * Removes a session manager from the shared SDK state by its key and clears its active and
 * discardFailed flags.
 */
package app.tracking2;

public final class SessionResetter {

    public final SessionManager2 session;

    public SessionResetter(SessionManager2 session) {
        this.session = session;
    }

    public final void reset() {
        // The shared registry is addressed by the session's key, not by the manager object itself.
        SdkState.instance.managers.remove(this.session.key);
        SdkState.instance.settings.config.getClass();
        SessionManager2 sessionManager = this.session;
        sessionManager.active = false;
        SdkState.instance.settings.config.getClass();
        sessionManager.discardFailed = false;
    }
}
