package io.aida.carrot.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database: a table of records, each the JSON text of one stored item under its
 * kind and key, with the edition it belongs to and whether it still has to be sent.
 */
class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper instance;
    private static Context instanceContext;

    private DatabaseHelper(Context context) {
        super(context, "carrot.db", null, 1);
    }

    /**
     * One helper per application context.
     */
    static synchronized DatabaseHelper get(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instanceContext != appContext) {
            instance = new DatabaseHelper(appContext);
            instanceContext = appContext;
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE records (kind TEXT NOT NULL, record_key TEXT NOT NULL, edition INTEGER,"
                + " json TEXT NOT NULL, dirty INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (kind, record_key))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
