/*
 * Keeps one row per package name in a local SQLite table holding a download id, an app status and
 * the last save time. A single helper is created when the class loads, so AppSession.getContext()
 * must already return a usable context by then, and every method goes through that shared helper.
 * The write methods log and swallow their exceptions instead of passing them to the caller.
 */
package com.garrorix.wifi86.sandglass.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garrorix.wifi86.sandglass.model.Timing;

import org.brivefen.net.AppSession;
import org.brivefen.database.DatabaseHelper;
import org.brivefen.database.QueryCursor;

import java.util.Date;
import java.util.List;

public class DownloadDao {

	static DownloadDbHelper dbHelper;
	static {
		if (dbHelper == null) {
			dbHelper = new DownloadDbHelper(AppSession.getContext());
		}
	}

	/**
	 * Opens the database SandGlassDb at schema version 1; onCreate builds the downloads table with
	 * an autoincrement id.
	 */
	static class DownloadDbHelper extends DatabaseHelper {

		public DownloadDbHelper(Context context) {
			super(context, "SandGlassDb", 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			String createDownloadTable = "create table downloads (id integer primary key autoincrement,"
					+ "app_status integer DEFAULT 0 NOT NULL,"
					+ "download_id long DEFAULT 0 NOT NULL,"
					+ "package_name varchar(50),"
					+ "log_time long);";

			db.execSQL(createDownloadTable);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

	}

	public static void deleteDownload(String packageName) {
		try {
			dbHelper.execute("DELETE FROM downloads WHERE package_name=?", new Object[] { packageName });
		} catch (Exception e) {
			Log.v("delete", e.getMessage(), e);
		}

	}
	
	/**
	 * Works as an upsert keyed by package name: an existing row is updated in place, otherwise a
	 * new one is inserted. In both cases log_time is set to the current time in epoch
	 * milliseconds.
	 */
	public static void saveDownload(String packageName,int appState,long downloadId) {

		try {
			long date = new Date().getTime();
			boolean isExist = dbHelper.exists("SELECT * FROM downloads WHERE package_name=?",
					packageName);
			ContentValues initialValues = new ContentValues();
			initialValues.put("download_id", downloadId);
			initialValues.put("app_status", appState);
			initialValues.put("log_time", date);
			initialValues.put("package_name", packageName);

			if (isExist) {
				dbHelper.update("downloads", initialValues, "package_name=?",
						new String[] { packageName });
			} else {

				dbHelper.insert("downloads", initialValues);
			}
		} catch (Exception e) {
			Log.v("update", e.getMessage(), e);
		}

	}

	/**
	 * Appends every row to the given list without clearing it first, so entries already in a
	 * non-empty list are kept.
	 */
	public static void loadDownloads(List<Timing> downloads) {
		QueryCursor c = dbHelper
				.query("SELECT * FROM downloads WHERE 1=1",
						new String[] {});
		while (c.moveNext()) {
			Timing download = new Timing();
			download.downloadId=c.getLong("download_id");
			download.appStatus=c.getInt("app_status");
			download.packageName=c.getString("package_name");
			download.logTime=c.getLong("log_time");
			downloads.add(download);
		}
		c.close();
	}

}
