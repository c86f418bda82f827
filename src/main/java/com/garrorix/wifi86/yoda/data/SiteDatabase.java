package com.garrorix.wifi86.yoda.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garrorix.wifi86.yoda.model.SiteItem;

import org.brivefen.database.DatabaseHelper;
import org.brivefen.database.QueryCursor;
import org.brivefen.net.AppSession;

import java.util.List;

/**
 * The sites the user has met, one row per site id. A row with a position above 0 is a
 * subscription, shown in that order; -1 is a site the user removed.
 */
public class SiteDatabase extends DatabaseHelper {

    /**
     * Order matters: save binds its seven values in this same order.
     */
    private static final String COLUMNS = "site_id, name, url, icon, source, recommended, position";

    private SiteDatabase(Context context) {
        super(context, "yoda", 1);
    }

    /**
     * A helper per call: each statement opens and closes the database.
     */
    private static SiteDatabase open() {
        return new SiteDatabase(AppSession.getContext());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // site_id is the primary key, so INSERT OR REPLACE and INSERT OR IGNORE act per site id.
        db.execSQL("CREATE TABLE sites (site_id INTEGER PRIMARY KEY, name TEXT, url TEXT, icon TEXT,"
                + " source INTEGER, recommended INTEGER, position INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Appends the subscribed sites to out, by ascending site id.
     */
    public static void loadSitesById(List<SiteItem> out) {
        load("SELECT " + COLUMNS + " FROM sites WHERE position>0 ORDER BY site_id", out);
    }

    /**
     * Appends the subscribed sites to out, in their grid order.
     */
    public static void loadSitesByPosition(List<SiteItem> out) {
        // site_id breaks ties. For example, sites saved at 999 by SiteSyncer share a position
        // until updatePositions numbers them.
        load("SELECT " + COLUMNS + " FROM sites WHERE position>0 ORDER BY position, site_id", out);
    }

    private static void load(String sql, List<SiteItem> out) {
        QueryCursor cursor = open().query(sql);
        while (cursor.moveNext()) {
            SiteItem item = new SiteItem();
            item.siteId = cursor.getInt("site_id");
            item.name = cursor.getString("name");
            item.url = cursor.getString("url");
            item.icon = cursor.getString("icon");
            item.source = cursor.getInt("source");
            // save stores this as 1 or 0.
            item.recommended = cursor.getInt("recommended") != 0;
            item.position = cursor.getInt("position");
            // a user's site can be removed from the grid
            item.removable = true;
            out.add(item);
        }
        cursor.close();
    }

    /**
     * Writes the site, replacing the row of its id.
     */
    public static void saveSiteItem(SiteItem item) {
        save("INSERT OR REPLACE", item);
    }

    /**
     * Writes the site only when no row has its id yet.
     */
    public static void saveNewSite(SiteItem item) {
        // An existing row, even one at -1, is left as it is, so a removed site stays removed.
        save("INSERT OR IGNORE", item);
    }

    private static void save(String insert, SiteItem item) {
        // Values bind in COLUMNS order, with recommended written as 1 or 0.
        open().execute(insert + " INTO sites (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?)",
                item.siteId, item.name, item.url, item.icon, item.source, item.recommended ? 1 : 0,
                item.position);
    }

    /**
     * Gives each site of the list its place in the list (1, 2, ...) as its position; built-in tiles
     * (site id 0) have no row.
     */
    public static void updatePositions(List<SiteItem> items) {
        SiteDatabase database = open();
        for (int i = 0; i < items.size(); i++) {
            SiteItem item = items.get(i);
            // Tiles with site id 0 still use up a place number, so saved positions follow the
            // whole list. For [home(0), A, B], A gets 2 and B gets 3.
            if (item.siteId != 0) {
                database.execute("UPDATE sites SET position=? WHERE site_id=?", i + 1, item.siteId);
            }
        }
    }

    public static void markSiteRemoved(int siteId) {
        // The row is kept at -1 rather than deleted, so saveNewSite will not add it back and the
        // position>0 queries skip it.
        open().execute("UPDATE sites SET position=-1 WHERE site_id=?", siteId);
    }
}
