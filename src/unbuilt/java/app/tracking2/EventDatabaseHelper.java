/*
 * Opens the SQLite database file that holds queued events at schema version 1, with one table of
 * auto-numbered rows that each hold a text value.
 */
package app.tracking2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public final class EventDatabaseHelper extends SQLiteOpenHelper implements BaseColumns {

    public EventDatabaseHelper(Context context) {
        super(context, "singular-1.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // Runs only when the database file is first created; _id grows with each insert.
        database.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,value TEXT )");
    }

    /**
     * Runs only if the version passed to the constructor is raised above the stored one; as
     * written it leaves the schema unchanged.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
