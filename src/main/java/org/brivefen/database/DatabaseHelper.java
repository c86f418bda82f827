/*
 * Base for SQLite helpers that opens the database anew for each call. execute closes it itself and
 * reports failure as false. query hands the open database to a QueryCursor that the caller must
 * close. exists runs a query and closes it after checking for a first row. insert and update leave
 * the database open.
 */
package org.brivefen.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseHelper extends SQLiteOpenHelper
{
	
	public final String name;
	
	
	public DatabaseHelper(Context context, String name, int version)
	{
		// The ".db" suffix is added only to the file name, so name "notes" opens "notes.db" while
		// the field keeps "notes".
		super(context, name + ".db", null, version);
    	this.name = name;
	}
	
	
	/**
	 * Opens a writable database just to read the schema version.
	 */
	public int getVersion(){
		return this.getWritableDatabase().getVersion();
	}
	
	
	public void setVersion(int version){
		this.getWritableDatabase().setVersion(version);
	}
	
	
	public boolean execute(String sql, Object... args){
		SQLiteDatabase database = this.getWritableDatabase();
		boolean success = false;
		try
		{
			// Any exception is printed and turned into false. The database is closed on both
			// paths.
			database.execSQL(sql, args);
			database.close();
			success = true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			database.close();
			success = false;
		}
		return success;
	}
	
	
	public QueryCursor query(String sql, String... args){
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.rawQuery(sql, args);
        // The database stays open until QueryCursor.close is called.
        return new QueryCursor(database, cursor);
	}
	
	
	public boolean exists(String sql, String... args)
	{
		SQLiteDatabase database = this.getReadableDatabase();
	    Cursor cursor = database.rawQuery(sql, args);
        QueryCursor queryCursor = new QueryCursor(database, cursor);
        // True exactly when the first moveToNext succeeds, meaning at least one row matched.
        boolean hasRows = queryCursor.moveNext();
        queryCursor.close();
        return hasRows;
	}
	
	
	public boolean insert(String table, ContentValues values)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		// SQLiteDatabase.insert returns -1 when the row could not be inserted.
		return database.insert(table, null, values) != -1;
	}
	
	
	public boolean update(String table, ContentValues values, String where, String... args)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		// The affected-row count is discarded, so true is returned whenever update does not throw.
		database.update(table, values, where, args);
		return true;
	}
	
}
