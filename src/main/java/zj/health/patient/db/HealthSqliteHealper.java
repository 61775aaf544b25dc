/*
 * Opens the database at AppContext.databasePath with SQLiteOpenHelper at version 1. onCreate makes
 * the disease and medicine tables, each with id, name and sort_key, that the A-Z lists query.
 * onUpgrade does nothing.
 */
package zj.health.patient.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanrelor.resource.AppContext;

/**
 * The bundled health database (R.raw.health): diseases and medicines for the A-Z lists.
 */
public class HealthSqliteHealper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 1;

    public HealthSqliteHealper(Context context) {
        // The file path comes from AppContext, not a plain name, so it can point at the copied
        // health data.
        super(context, AppContext.databasePath, null, DB_VERSION);
    }

    public static int getDbVersion() {
        return DB_VERSION;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps any tables and rows already in the file. Only missing tables are
        // created, and they start empty.
        db.execSQL("CREATE TABLE IF NOT EXISTS disease (id INTEGER PRIMARY KEY, name TEXT, sort_key TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS medicine (id INTEGER PRIMARY KEY, name TEXT, sort_key TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
