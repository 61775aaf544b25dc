/*
 * Checks app start: AppContext sets up its HTTP client, its device id and the image folder. It
 * then copies the bundled health database in the background and saves its version in the app_set
 * preferences under health_db_version. The second test shows that when the copy fails the saved
 * version stays 0, so the next start copies again.
 */
package com.lanrelor.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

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
        // the bundled database is copied over the new one in the background
        int diseases = 0;
        // Polls up to 200 times every 20 ms, about 4 s; opening can fail while the copy is under
        // way, so errors are swallowed and the open is retried.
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
        // The version is saved after the copy ends, so it needs its own wait.
        for (int i = 0; i < 100 && versionSaved(app) == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(HealthSqliteHealper.getDbVersion(), versionSaved(app));
    }

    private static int versionSaved(AppContext app) {
        return app.getSharedPreferences("app_set", 0).getInt("health_db_version", 0);
    }

    @Test
    public void aCopyThatFailsIsRedoneOnTheNextStart() throws Exception {
        AppContext app = AppContext.getInstance();
        for (int i = 0; i < 200 && versionSaved(app) == 0; i++) {
            Thread.sleep(20);
        }
        // Setting the version back to 0 makes the next onCreate copy again.
        app.getSharedPreferences("app_set", 0).edit().putInt("health_db_version", 0).commit();
        // This executor turns the database path into a directory so the copy fails, then removes
        // it.
        ShadowPausedAsyncTask.overrideExecutor(copy -> {
            File db = new File(AppContext.databasePath);
            db.delete();
            db.mkdir();
            copy.run();
            db.delete();
        });
        app.onCreate();
        assertEquals(0, versionSaved(app));
    }
}
