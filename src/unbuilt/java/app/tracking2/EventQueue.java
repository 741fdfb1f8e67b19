/*
 * Persists string events into the events database through a QueueStore, with additions
 * synchronized on the queue instance.
 */
package app.tracking2;

import android.content.Context;

import java.io.IOException;

import logging.Logger;

public final class EventQueue implements ElementQueue {

    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
        new Logger(EventQueue.class.getSimpleName());
    }

    public final QueueStore store;

    public EventQueue(Context context) {
        super();
        Context appContext = context.getApplicationContext();
        // The application context is used so that the helper does not depend on the lifetime of
        // the caller's context.
        this.store = new QueueStore(new EventDatabaseHelper(appContext), 7);
    }

    public final synchronized void addElement(String value) throws IOException {
        // A row id of -1 from insert marks a failed write and is turned into an IOException that
        // names the value.
        if (this.store.insert(value) == -1L) {
            throw new IOException("Failed to add element = ".concat(String.valueOf(value)));
        }
    }
}
