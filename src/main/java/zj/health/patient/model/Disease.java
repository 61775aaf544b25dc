package zj.health.patient.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * A disease of the shipped health database, for the A-Z list.
 */
public class Disease {
    public long id;
    public String name;
    public String sortKey;
    public CharSequence headerText;

    /** Every disease, ordered by sort key and headed by the key's first letter. */
    public static ArrayList<Disease> load(SQLiteDatabase db) {
        ArrayList<Disease> list = new ArrayList<Disease>();
        Cursor c = db.rawQuery("SELECT id, name, sort_key FROM disease ORDER BY sort_key", null);
        while (c.moveToNext()) {
            Disease disease = new Disease();
            disease.id = c.getLong(0);
            disease.name = c.getString(1);
            disease.sortKey = c.getString(2).toUpperCase();
            disease.headerText = disease.sortKey.substring(0, 1);
            list.add(disease);
        }
        c.close();
        return list;
    }
}
