/*
 * Application base that sets up shared services at startup and keeps process-wide state for the
 * rest of the app. onCreate creates the HTTP client, picks a data directory (external storage if
 * mounted, else the internal files directory), and builds a memory and disk bitmap cache under its
 * image folder. It then keeps a local health database in step with HealthSqliteHealper's version:
 * on a mismatch it deletes the file, creates the schema, and copies the bundled raw database over
 * it in the background. After that it creates the AppConfig image folders when external storage is
 * mounted and resets the symptom list and hospital. Subclasses supply the home activity class.
 */
package com.lanrelor.resource;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.yaming.httpclient.abs.AbsHttpContext;
import com.yaming.httpclient.client.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import uk.co.senab.bitmapcache.BitmapLruCache;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.db.HealthSqliteHealper;
import zj.health.patient.model.HospitalModel;
import zj.health.patient.model.ListItemPossibleSymptomModel;

public abstract class AppContext extends AbsHttpContext implements NetworkedCacheableImageView.BitmapLruCacheListener {

    /**
     * Set as the first step of onCreate, so getInstance returns null until the application has
     * been created.
     */
    private static AppContext instance;

    private HttpClient httpClient;

    private BitmapLruCache bitmapCache;

    File dataDir;

    /**
     * Only assigned in the mounted branch near the end of onCreate; the local cacheDir used for
     * the bitmap cache is a separate variable under dataDir.
     */
    public File cacheDir;

    public static String deviceId;
    public static String databasePath;
    public static HospitalModel hospital;
    public static int loadState = 0;

	/**
	 * Created at the end of onCreate, so the symptom accessors need onCreate to have run first.
	 */
	private ArrayList<ListItemPossibleSymptomModel> possibleSymptoms;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must come before the device id is read just below, since getHttpClient returns this
        // field.
        httpClient = new HttpClient(this);
        AppConfig.init(this);
        deviceId=getHttpClient().getDeviceId();
        // Mounted external storage is taken as usable; otherwise the app's private files directory
        // holds the data.
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (sdCardExist) {
            dataDir = new File(Environment.getExternalStorageDirectory(), AppConfig.appDirName);
        } else {
            dataDir = new File(getFilesDir(), AppConfig.appDirName);
        }
        dataDir.mkdirs();
        File cacheDir = new File(dataDir, "/image");
        cacheDir.mkdirs();
        BitmapLruCache.Builder builder = new BitmapLruCache.Builder(this);
        // The memory cache size is derived from the available heap rather than a fixed byte count.
        builder.setMemoryCacheEnabled().setMemoryCacheMaxSizeUsingHeapSize();
        builder.setDiskCacheEnabled().setDiskCacheLocation(cacheDir);
        bitmapCache = builder.build();

        File databaseDir = new File(dataDir, "/databases");
        if (!databaseDir.exists()) {
            databaseDir.mkdirs();
        }
        File dbfile = new File(databaseDir, "health.db");

        boolean rebuild = false;
        SharedPreferences sp = getSharedPreferences("app_set", MODE_PRIVATE);
        // A fresh install has no stored value and reads 0, so it rebuilds whenever getDbVersion
        // returns anything other than 0.
        int version = sp.getInt("health_db_version", 0);
        if (version != HealthSqliteHealper.getDbVersion()) {
            rebuild = true;
        }
        if (rebuild) {
            // The old file is removed so neither the schema step nor the copy starts from stale
            // contents.
            if (dbfile.exists()) {
                dbfile.delete();
            }
            try {
                dbfile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The helper creates the tables on an empty file first, so a database exists at this
            // path while the background copy is still running.
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbfile.getAbsoluteFile(), null);
            new HealthSqliteHealper(this).onCreate(db);
            db.close();
            // Copy the bundled health database into place in the background
            new AsyncTask<File, Void, Void>() {
                @Override
                protected Void doInBackground(File... params) {
                    File dbfile = params[0];
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        is = getResources().openRawResource(R.raw.health);
                        fos = new FileOutputStream(dbfile);
                        byte[] buffer = new byte[8192];
                        int count = 0;
                        // read returns -1 at end of stream, which ends the loop.
                        while ((count = is.read(buffer)) > 0) {
                            fos.write(buffer, 0, count);
                        }
                        // Closed here so the bytes are written before the version is committed;
                        // the finally block closes both streams again, and a failure lands in the
                        // catch without saving the version.
                        fos.close();
                        // Stored only once the copy is complete, so a failed or cut-off copy is
                        // rebuilt on the next start.
                        getSharedPreferences("app_set", MODE_PRIVATE).edit().putInt("health_db_version", HealthSqliteHealper.getDbVersion()).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }
            }.execute(dbfile);
        }
        // Set straight away, before the background copy may have finished, so the file at this
        // path can still hold only the schema created above.
        databasePath = dbfile.getAbsolutePath();
        AppConfig.init(this);
        // Checked again, independently of the choice of dataDir above; when nothing is mounted
        // none of these folders are created and the public cacheDir stays null.
        boolean sdCardWriteable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        // 判断sd卡是否存在
        if (sdCardWriteable) {
            File imageroot = new File(AppConfig.imageRootPath);
            if (!imageroot.exists()) {
                imageroot.mkdirs();
            }
            Log.v("HttpClient", AppConfig.imageDataPath);
            File imagedata = new File(AppConfig.imageDataPath);
            if (!imagedata.exists()) {
                imagedata.mkdirs();
            }
            File imagecache = new File(AppConfig.imageCachePath);
            if (!imagecache.exists()) {
                imagecache.mkdirs();
            }
            File imagetemp = new File(AppConfig.imageTempPath);
            if (!imagetemp.exists()) {
                imagetemp.mkdirs();
            }
            File imagelogs = new File(AppConfig.imageLogsPath);
            if (!imagelogs.exists()) {
                imagelogs.mkdirs();
            }
            // This assigns the public field, unlike the earlier local of the same name.
            cacheDir = new File(AppConfig.cacheDirPath);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        }
		// Both are replaced on every onCreate, so no symptoms or hospital details carry over from
		// a previous process.
		possibleSymptoms = new ArrayList<ListItemPossibleSymptomModel>();
		hospital = new HospitalModel();
    }

    /**
     * Returns null if called before onCreate.
     */
    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public final BitmapLruCache getBitmapLruCache() {
        return bitmapCache;
    }

    @Override
    public final HttpClient getHttpClient() {
        return httpClient;
    }

    public abstract Class<? extends Activity> getHomeActivityClass();
	
	public final ArrayList<ListItemPossibleSymptomModel> getPossibleSymptoms() {
        return possibleSymptoms;
    }
    
    /**
     * Appends; entries already in the list are kept and duplicates are not removed.
     */
    public final void addPossibleSymptoms(ArrayList<ListItemPossibleSymptomModel> symptoms) {
        possibleSymptoms.addAll(symptoms);
    }
    
    public final void clearPossibleSymptoms() {
        possibleSymptoms.clear();
    }
}
