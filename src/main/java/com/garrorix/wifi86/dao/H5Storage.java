/*
 * SQLite store for browsing history, favorites and two key-value tables, all reached through one
 * static DatabaseHelper created when the class loads. History and favorite rows are keyed by
 * HashUtil's hash of the url. Writes delete rows with that key and then insert, so each url keeps
 * one row, and reads come back newest first by id. Key-value keys starting with 'txt:' use the
 * txts table and all others use sets. Stored values compiled by getPattern stay in patternCache
 * until a caller clears it.
 */
package com.garrorix.wifi86.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.garrorix.wifi86.App;
import com.garrorix.wifi86.model.HistoryItem;
import com.garrorix.wifi86.model.PendingDownload;

import org.brivefen.net.HashUtil;
import org.brivefen.database.DatabaseHelper;
import org.brivefen.database.QueryCursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class H5Storage {
    static H5DbHelper dbHelper;
    static Map<String, Pattern> patternCache;

    static {
        if (dbHelper == null) {
            dbHelper = new H5Storage.H5DbHelper(App.getAppContext());
        }

        patternCache = new HashMap();
    }

    /**
     * Delete-then-insert gives the url a single row with a new autoincrement id and the current
     * time. This moves a revisited page to the top of id-descending reads; logo is stored empty.
     */
    public static void replaceRecord(String table, String url, String title) {
        String key = HashUtil.hash(url);
        long now = (new Date()).getTime();
        dbHelper.execute("DELETE FROM " + table + " WHERE key=?", new Object[]{key});
        dbHelper.execute("INSERT INTO " + table + "(key,url,title,logo,logTime) VALUES(?,?,?,?,?)", key, url, title, "", now);
    }

    /**
     * Removes every row from the named table but keeps the table itself.
     */
    public static void clearTable(String table) {
        dbHelper.execute("DELETE FROM " + table, new Object[0]);
    }

    public static void deleteRecord(String table, String url) {
        String key = HashUtil.hash(url);
        dbHelper.execute("DELETE FROM " + table + " WHERE key=?", new Object[]{key});
    }

    /**
     * A limit of zero or less adds no LIMIT clause. The descending id order puts the most recent
     * insert first, because replaceRecord always inserts anew.
     */
    public static List<HistoryItem> queryRecords(String table, int limit) {
        List list = new ArrayList();
        String sql = "SELECT * FROM " + table + " ORDER BY id DESC";
        if (limit > 0) {
            sql = sql + " LIMIT " + limit;
        }

        QueryCursor cs = dbHelper.query(sql, new String[0]);

        while (cs.moveNext()) {
            HistoryItem item = new HistoryItem();
            item.id = cs.getInt("id");
            item.url = cs.getString("url");
            item.title = cs.getString("title");
            item.logo = cs.getString("logo");
            // logTime holds the epoch milliseconds that replaceRecord stored.
            item.logTime = new Date(cs.getLong("logTime"));
            list.add(item);
        }

        cs.close();
        return list;
    }

    public static void addHistory(String url, String title) {
        // Nothing is recorded for home-host urls or while private mode is on.
        if (!AppUtils.isHomeHost(url) && !H5Config.isPrivateMode()) {
            deleteRecord("historys", url);
            replaceRecord("historys", url, title);
        }

    }

    public static void clearHistory() {
        clearTable("historys");
    }

    public static void deleteHistory(String url) {
        deleteRecord("historys", url);
    }

    public static List<HistoryItem> getHistory() {
        // History is capped at the newest 100 rows, while getFavorites passes 0 for no cap.
        return queryRecords("historys", 100);
    }

    public static void addFavorite(String url, String title) {
        replaceRecord("favorites", url, title);
    }

    /**
     * An empty or null url returns false without querying; otherwise the rows carrying the url's
     * hash are counted.
     */
    public static Boolean isFavorite(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            String key = HashUtil.hash(url);
            QueryCursor cs = dbHelper.query("SELECT COUNT(*) num FROM favorites WHERE key=?", new String[]{key});
            boolean found = cs.moveNext() && cs.getLong("num") > 0L;
            cs.close();
            return found;
        }
    }

    public static void clearFavorites() {
        clearTable("favorites");
    }

    public static void removeFavorite(String url) {
        deleteRecord("favorites", url);
    }

    /**
     * Only rows whose key matches the url's hash change; an unknown url updates nothing.
     */
    public static void updateFavoriteTitle(String url, String title) {
        String key = HashUtil.hash(url);
        dbHelper.execute("UPDATE favorites SET title=? WHERE key=?", new Object[]{title, key});
    }

    public static List<HistoryItem> getFavorites() {
        return queryRecords("favorites", 0);
    }

    public static String getValue(String key) {
        return getValue(key, "");
    }

    /**
     * A missing row and a stored empty value both return def. putValue never stores empty text, so
     * the two cases cannot be told apart.
     */
    public static String getValue(String key, String def) {
        String tb = key.indexOf("txt:") == 0 ? "txts" : "sets";
        QueryCursor cs = dbHelper.query("SELECT val FROM " + tb + " WHERE key=?", new String[]{key});
        String val = "";
        if (cs.moveNext()) {
            val = cs.getString("val");
        }

        cs.close();
        return !TextUtils.isEmpty(val) ? val : def;
    }

    /**
     * Deleting first keeps one row per key. An empty val leaves the key deleted, which is how a
     * value is removed; a null val throws on length().
     */
    public static void putValue(String key, String val) {
        String tb = key.indexOf("txt:") == 0 ? "txts" : "sets";
        dbHelper.execute("DELETE FROM " + tb + " WHERE key=?", new Object[]{key});
        if (val.length() > 0) {
            dbHelper.execute("INSERT INTO " + tb + "(key,val) VALUES(?,?)", new Object[]{key, val});
        }

    }

    /**
     * The prefix becomes a LIKE pattern with % appended, so '_' and '%' inside it act as
     * wildcards. For example, 'txt:js2:' reads the txts rows whose keys start with that text.
     */
    public static List<PendingDownload> queryKeys(String prefix, boolean withVal) {
        ArrayList list = new ArrayList();
        String tb = prefix.indexOf("txt:") == 0 ? "txts" : "sets";
        QueryCursor cs = dbHelper.query("SELECT key" + (withVal ? ",val" : "") + " FROM " + tb + " WHERE key like ?", new String[]{prefix + "%"});

        while (cs.moveNext()) {
            PendingDownload item = new PendingDownload();
            item.key = cs.getString("key");
            if (withVal) {
                item.value = cs.getString("val");
            }

            list.add(item);
        }

        cs.close();
        return list;
    }

    public static void deleteByPrefix(String prefix) {
        String tb = prefix.indexOf("txt:") == 0 ? "txts" : "sets";
        dbHelper.execute("DELETE FROM  " + tb + " WHERE key like ?", new Object[]{prefix + "%"});
    }

    /**
     * Compiles the stored text, or '##' when none is stored, and caches it by key. A syntax error
     * is printed, and a fresh '##' pattern is returned without caching, so the next call compiles
     * again.
     */
    public static Pattern getPattern(String whereKey) {
        try {
            if (patternCache.containsKey(whereKey)) {
                return patternCache.get(whereKey);
            } else {
                Pattern pt = Pattern.compile(getValue(whereKey, "##"));
                patternCache.put(whereKey, pt);
                return pt;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Pattern.compile("##");
        }
    }

    /**
     * Opens the 'h5db' database at schema version 2.
     */
    static class H5DbHelper extends DatabaseHelper {
        public H5DbHelper(Context context) {
            super(context, "h5db", 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table historys (id integer primary key autoincrement,key varchar(40), url varchar(200), title varchar(100),logo varchar(100), logTime long);");
            db.execSQL("create table favorites (id integer primary key autoincrement,key varchar(40), tag varchar(40), url varchar(200), title varchar(100),logo varchar(100), logTime long);");
            this.createSetTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A version-1 database gains the sets and txts tables that onCreate makes for a new
            // install; no other old version changes.
            if (oldVersion == 1) {
                this.createSetTables(db);
            }

        }

        /**
         * The key indexes serve the key=? lookups that getValue and putValue run on each table.
         */
        private void createSetTables(SQLiteDatabase db) {
            db.execSQL("create table sets (id integer primary key autoincrement,key varchar(40), val varchar(500));");
            db.execSQL("CREATE INDEX IX_sets_key ON sets (key);");
            db.execSQL("create table txts (id integer primary key autoincrement,key varchar(40), val text);");
            db.execSQL("CREATE INDEX IX_txts_key ON txts (key);");
        }
    }
}
