/*
 * Stores error entries in the ERROR_COLLECT table of the shared "videoplay" SQLite database and
 * reads them back as ErrorInfo objects. One instance is created lazily by getInstance, and its
 * VideoDbHelper is built from the Context of that first call, so Contexts passed later are
 * ignored. Each public method opens a database handle, keeps it in the database field, runs one
 * statement or query and closes the handle before returning, so no connection stays open between
 * calls.
 */
package com.pc.android.video.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pc.android.video.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

public class ErrorCollector  {
	private static ErrorCollector instance=null;
	/**
	 * Overwritten by every public method and closed at the end of each, so between calls it holds
	 * a closed handle and must not be reused.
	 */
	protected SQLiteDatabase database;
	private VideoDbHelper dbHelper;
	
	private ErrorCollector(Context aContext) {
		if (dbHelper == null) {
			dbHelper = new VideoDbHelper(aContext);
		}
	}
	
	/**
	 * Builds an ErrorInfo from the cursor's current row by looking up each column by name; the
	 * caller must already have moved the cursor onto a row.
	 */
	private ErrorInfo parseRecord(Cursor cursor) {
		ErrorInfo errorInfo = new ErrorInfo();
		errorInfo.setInterfaceName(cursor.getString(cursor
				.getColumnIndex("INTERFACE_NAME")));
		errorInfo.setParams(cursor.getString(cursor.getColumnIndex("PARAMS")));
		errorInfo.setErrorMessage(cursor.getString(cursor
				.getColumnIndex("ERROR_MESSAGE")));
		errorInfo.setErrorCode(cursor.getInt(cursor.getColumnIndex("ERROR_CODE")));
		errorInfo.setErrorTime(cursor.getLong(cursor.getColumnIndex("ERROR_TIME")));
		errorInfo.setInfo(cursor.getString(cursor.getColumnIndex("INFO")));
		return errorInfo;
	}
	
	
	/**
	 * Only the first call creates the instance, and the Context it receives is the one the
	 * database helper keeps.
	 */
	public static synchronized ErrorCollector getInstance(Context aContext) {
		if (instance == null) {
			synchronized (VideoDbHelper.class) {
				if (instance == null) {
					instance = new ErrorCollector(aContext);
				}
			}
		}
		return instance;
	}
	
	/**
	 * Deletes every row but keeps the table, so saveError can be called straight afterwards.
	 */
	public void clearAll() {
		database = dbHelper.getWritableDatabase();
		StringBuffer buffer = new StringBuffer("delete from ERROR_COLLECT");
		database.execSQL(buffer.toString());
		database.close();
	}
	
	public void saveError(ErrorInfo info) {
		database = dbHelper.getWritableDatabase();
		StringBuffer buffer = new StringBuffer("insert into ERROR_COLLECT");
		buffer.append(" (");
		buffer.append("INTERFACE_NAME,");
		buffer.append("PARAMS,");
		buffer.append("ERROR_CODE,");
		buffer.append("ERROR_MESSAGE,");
		buffer.append("ERROR_TIME,");
		buffer.append("INFO");
		buffer.append(") ");
		buffer.append("values");
		buffer.append("(?,?,?,?,?,?)");
		// bound values keep quotes in messages from breaking the statement
		database.execSQL(buffer.toString(), new Object[] {
				String.valueOf(info.getInterfaceName()),
				String.valueOf(info.getParams()),
				info.getErrorCode(),
				String.valueOf(info.getErrorMessage()),
				info.getErrorTime(),
				String.valueOf(info.getInfo()) });
		database.close();
	}
	
	/**
	 * Reads the whole table with no filter or ordering, so rows come back in SQLite's natural
	 * order; an empty table gives an empty list, never null.
	 */
	public List<ErrorInfo> loadAll() {
		database = dbHelper.getReadableDatabase();
		Cursor cursor = database.query("ERROR_COLLECT", null, null, null,
				null, null, null);
		List<ErrorInfo> recordList = new ArrayList<ErrorInfo>();
		while (cursor.moveToNext()) {
			ErrorInfo record = parseRecord(cursor);
			recordList.add(record);
		}
		cursor.close();
		database.close();
		return recordList;
	}
}
