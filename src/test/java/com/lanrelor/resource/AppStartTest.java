package com.lanrelor.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import zj.health.patient.db.HealthSqliteHealper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startBuildsHealthDatabaseAndFolders() throws Exception {
        AppContext app = AppContext.getInstance();
        assertNotNull(app.getHttpClient());
        assertNotNull(AppContext.deviceId);
        assertTrue(new File(AppConfig.imageDataPath).isDirectory());
        assertEquals(HealthSqliteHealper.getDbVersion(),
                app.getSharedPreferences("app_set", 0).getInt("health_db_version", 0));
        File db = new File(AppContext.databasePath);
        for (int i = 0; i < 100 && db.length() < 4096; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        SQLiteDatabase health = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = health.rawQuery("SELECT count(*) FROM disease", null);
        c.moveToFirst();
        assertTrue(c.getInt(0) > 0);
        c.close();
        health.close();
    }
}
