package zj.health.patient.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * A medicine of the shipped health database, for the A-Z list.
 */
public class Medicine {
    public long id;
    public String name;
    public String sortKey;
    public CharSequence sectionTitle;

    /** Every medicine, ordered by sort key and headed by the key's first letter. */
    public static ArrayList<Medicine> load(SQLiteDatabase db) {
        ArrayList<Medicine> list = new ArrayList<Medicine>();
        Cursor c = db.rawQuery("SELECT id, name, sort_key FROM medicine ORDER BY sort_key", null);
        while (c.moveToNext()) {
            Medicine medicine = new Medicine();
            medicine.id = c.getLong(0);
            medicine.name = c.getString(1);
            medicine.sortKey = c.getString(2).toUpperCase();
            medicine.sectionTitle = medicine.sortKey.substring(0, 1);
            list.add(medicine);
        }
        c.close();
        return list;
    }
}
