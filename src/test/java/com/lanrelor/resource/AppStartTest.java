package com.lanrelor.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import zj.health.patient.db.HealthSqliteHealper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startBuildsHealthDatabaseAndFolders() throws Exception {
        AppContext app = AppContext.getInstance();
        assertNotNull(app.getHttpClient());
        assertNotNull(AppContext.deviceId);
        File dataDir = new File(AppContext.databasePath).getParentFile().getParentFile();
        assertTrue(new File(dataDir, "image").isDirectory());
        assertEquals(HealthSqliteHealper.getDbVersion(),
                app.getSharedPreferences("app_set", 0).getInt("health_db_version", 0));
        // the bundled database is copied over the new one in the background
        int diseases = 0;
        for (int i = 0; i < 200 && diseases == 0; i++) {
            Thread.sleep(20);
            try {
                SQLiteDatabase health = SQLiteDatabase.openDatabase(AppContext.databasePath, null, SQLiteDatabase.OPEN_READONLY);
                Cursor c = health.rawQuery("SELECT count(*) FROM disease", null);
                c.moveToFirst();
                diseases = c.getInt(0);
                c.close();
                health.close();
            } catch (RuntimeException copying) {
            }
        }
        assertTrue(diseases > 0);
    }
}
