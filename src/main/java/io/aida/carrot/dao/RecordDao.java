package io.aida.carrot.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes records: the JSON text of an item under a kind and a key, kept per edition and
 * marked dirty until the server has it. The database opens on first use, so a store may be made
 * before its context is ready.
 */
public class RecordDao {
    private final Context context;

    public RecordDao(Context context) {
        this.context = context;
    }

    private SQLiteDatabase db() {
        return DatabaseHelper.get(context).getWritableDatabase();
    }

    public void beginTransaction() {
        db().beginTransaction();
    }

    public void setTransactionSuccessful() {
        db().setTransactionSuccessful();
    }

    public void endTransaction() {
        db().endTransaction();
    }

    public void put(String kind, int edition, String key, String json, boolean dirty) {
        ContentValues values = new ContentValues();
        values.put("kind", kind);
        values.put("record_key", key);
        values.put("edition", edition);
        values.put("json", json);
        values.put("dirty", dirty ? 1 : 0);
        db().insertWithOnConflict("records", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The JSON of one record, or null.
     */
    public String get(String kind, String key) {
        List<String> found = query("kind = ? AND record_key = ?", kind, key);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The records of a kind in an edition, oldest first.
     */
    public List<String> list(String kind, int edition) {
        return query("kind = ? AND edition = ?", kind, String.valueOf(edition));
    }

    /**
     * Every record of a kind, oldest first.
     */
    public List<String> listAll(String kind) {
        return query("kind = ?", kind);
    }

    /**
     * The records of a kind that the server does not have yet, oldest first.
     */
    public List<String> listDirty(String kind) {
        return query("kind = ? AND dirty = 1", kind);
    }

    /**
     * The records of a kind in an edition that the server does not have yet, oldest first.
     */
    public List<String> listDirty(String kind, int edition) {
        return query("kind = ? AND edition = ? AND dirty = 1", kind, String.valueOf(edition));
    }

    public void markClean(String kind, String key) {
        ContentValues values = new ContentValues();
        values.put("dirty", 0);
        db().update("records", values, "kind = ? AND record_key = ?", new String[]{kind, key});
    }

    public void delete(String kind, String key) {
        db().delete("records", "kind = ? AND record_key = ?", new String[]{kind, key});
    }

    public void deleteAll(String kind, int edition) {
        db().delete("records", "kind = ? AND edition = ?", new String[]{kind, String.valueOf(edition)});
    }

    private List<String> query(String selection, String... args) {
        List<String> result = new ArrayList<>();
        Cursor cursor = db().query("records", new String[]{"json"}, selection, args, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
