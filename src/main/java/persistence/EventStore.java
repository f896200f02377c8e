/*
 * Opens the events database and creates its single table the first time the database is made.
 */
package persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The SQLite event store behind AppComponent.databaseProvider; close() closes its database. */
public final class EventStore extends SQLiteOpenHelper {
    public EventStore(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT, payload BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops the table with all its rows, then recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS events");
        onCreate(db);
    }
}
