/*
 * Wraps a Cursor together with the database it came from, so one close call releases both. Callers
 * step rows with moveNext before reading columns by name.
 */
package org.brivefen.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class QueryCursor
{
	
	private Cursor cursor;
	
	private SQLiteDatabase database;
	
	
	public QueryCursor(SQLiteDatabase database, Cursor cursor)
	{
	    this.cursor = cursor;
		this.database = database;
	}
	
	
	public boolean moveNext()
	{
		return this.cursor.moveToNext();
	}
	
	
	public long getLong(String columnName)
	{
		// Looks up the column index by name on every call.
		return this.cursor.getLong(this.cursor.getColumnIndex(columnName));
	}
	
	
	public int getInt(String columnName)
	{
		return this.cursor.getInt(this.cursor.getColumnIndex(columnName));
	}
	
	
	public String getString(String columnName)
	{
		return this.cursor.getString(this.cursor.getColumnIndex(columnName));
	}
	
	
	public void close()
	{
		// The cursor is closed before the database it reads from.
		this.cursor.close();
		this.database.close();
	}
	
}
