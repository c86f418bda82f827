/*
 * Keeps one row of playback statistics per session in PLAY_COUNT, found by the TIME_STAMP value
 * (sid) given when the row is created. insertTimeStamp(sid) creates the row with schema defaults,
 * updateField and updateFields fill it in for the same sid, and loadAll hands all rows to
 * reporting. After a report, updateStatuses deletes acknowledged rows and adds one to SYNC_TIMES
 * on the rest. loadAll first removes rows whose SYNC_TIMES has reached
 * VideoConfig.getMaxSyncTimes(), which caps how often a row is retried. Like ErrorCollector, each
 * operation opens and closes its own handle through the shared database field.
 */
package com.pc.android.video.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pc.android.video.bean.PlayRecord;
import com.pc.android.video.config.VideoConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class PlayCountDao {

	private static PlayCountDao instance = null;
	protected SQLiteDatabase database;
	private VideoDbHelper dbHelper;

	private PlayCountDao(Context aContext) {
		if (dbHelper == null) {
			dbHelper = new VideoDbHelper(aContext);
		}
	}

	public static synchronized PlayCountDao getInstance(Context aContext) {
		if (instance == null) {
			synchronized (VideoDbHelper.class) {
				if (instance == null) {
					instance = new PlayCountDao(aContext);
				}
			}
		}
		return instance;
	}

	/**
	 * Several timestamp columns are declared TEXT but read with getLong, so they depend on SQLite
	 * converting the stored digits; SYNC_TIMES is never copied into the record.
	 */
	private PlayRecord parseRecord(Cursor cursor) {
		PlayRecord record = new PlayRecord();
		record.setVideoId(cursor.getInt(cursor.getColumnIndex("VIDEO_ID")));
		record.setUsid(cursor.getString(cursor.getColumnIndex("USID")));
		record.setNetwork(cursor.getInt(cursor.getColumnIndex("NETWORK")));
		record.setTimeStamp(cursor.getLong(cursor.getColumnIndex("TIME_STAMP")));
		record.setPreparePlayTimeStamp(cursor
				.getLong(cursor.getColumnIndex("PREPARE_PLAY_TIME_STAMP")));
		record.setPlayRunDuration(cursor.getInt(cursor.getColumnIndex("PLAY_RUN_DURATION")));
		record.setBufferVideoRate(cursor.getInt(cursor.getColumnIndex("BUFFER_VIDEO_RATE")));
		record.setBufferVideoTimeStamp(cursor.getLong(cursor
				.getColumnIndex("BUFFER_VIDEO_TIME_STAMP")));
		record.setQuitPlayTimeStamp(cursor.getLong(cursor.getColumnIndex("QUIT_PLAY_TIME_STAMP")));
		record.setFullPlayTimeStamp(cursor.getLong(cursor.getColumnIndex("FULL_PLAY_TIME_STAMP")));
		record.setH5LoadTimeStamp(cursor
				.getLong(cursor.getColumnIndex("H5_LOAD_TIME_STAMP")));
		record.setH5LoadFrequency(cursor
				.getInt(cursor.getColumnIndex("H5_LOAD_FREQUENCY")));
		record.setCloseButtonH5LoadFrequency(cursor
				.getInt(cursor.getColumnIndex("CLOSE_BUTTON_H5_LOAD_FREQUENCY")));
		record.setClickVideoH5LoadFrequency(cursor
				.getInt(cursor.getColumnIndex("CLICK_VIDEO_H5_LOAD_FREQUENCY")));
		record.setReplayFrequency(cursor.getInt(cursor.getColumnIndex("REPLAY_FREQUENCY")));
		record.setDownloadStartTimeStamp(cursor.getLong(cursor
				.getColumnIndex("DOWNLOAD_START_TIME_STAMP")));
		record.setDownloadStartFrequency(cursor.getInt(cursor.getColumnIndex("DOWNLOAD_START_FREQUENCY")));
		record.setLogType(cursor.getInt(cursor.getColumnIndex("LOG_TYPE")));
		record.setCallback(cursor.getInt(cursor.getColumnIndex("CALLBACK")));
		/* url上报播放播放中字段 */
		record.setPlayStatisticsUrlCount(cursor.getInt(cursor
				.getColumnIndex("PLAY_STATISTICS_URL_COUNT")));
		record.setPlayingStatisticsUrlCount(cursor.getInt(cursor
				.getColumnIndex("PLAYING_STATISTICS_URL_COUNT")));
		return record;
	}

	/**
	 * Rows are purged before the query, so with a limit of 3 a row already at SYNC_TIMES 3 is
	 * deleted and never reported again; the purge opens and closes its own writable handle before
	 * the readable one is opened here.
	 */
	public List<PlayRecord> loadAll() {
		deleteWhere("SYNC_TIMES", VideoConfig.getMaxSyncTimes() + "");
		database = dbHelper.getReadableDatabase();
		Cursor cursor = database.query("PLAY_COUNT", null, null, null, null,
				null, null);
		List<PlayRecord> recordList = new ArrayList<PlayRecord>();
		while (cursor.moveToNext()) {
			PlayRecord record = parseRecord(cursor);
			recordList.add(record);
		}
		cursor.close();
		database.close();
		return recordList;
	}

	/**
	 * Every other column takes its schema default; reusing an sid creates a second row that later
	 * updates and deletes by TIME_STAMP will also match.
	 */
	public void insertTimeStamp(long sid) {
		database = dbHelper.getWritableDatabase();
		StringBuffer buffer = new StringBuffer("insert into PLAY_COUNT");
		buffer.append(" (");
		buffer.append("TIME_STAMP");
		buffer.append(") ");
		buffer.append("values");
		buffer.append("(");
		buffer.append(sid);
		buffer.append(")");
		database.execSQL(buffer.toString());
		database.close();
	}

	/**
	 * where[0] picks the condition and where[1] supplies its value: TIME_STAMP deletes rows with
	 * an exact match, while SYNC_TIMES deletes every row whose count is at or above the value.
	 */
	private void deleteWhere(Object... where) {
		database = dbHelper.getWritableDatabase();
		StringBuffer buffer = new StringBuffer("delete from " + "PLAY_COUNT ");
		buffer.append(" where ");
		if ("TIME_STAMP".equals(where[0])) {
			buffer.append("TIME_STAMP=" + where[1].toString());
		} else if ("SYNC_TIMES".equals(where[0])) {

			buffer.append("SYNC_TIMES>=" + where[1].toString());
		}
		database.execSQL(buffer.toString());
		database.close();
	}

	/**
	 * For SYNC_TIMES the value is added to the current count, so updateField("SYNC_TIMES","1",sid)
	 * gives SYNC_TIMES=SYNC_TIMES+1; any other field is overwritten with value copied into the SQL
	 * text unquoted, so a text value must carry its own quotes.
	 */
	public void updateField(String field, String value, long sid) {
		database = dbHelper.getWritableDatabase();
		StringBuffer buffer = new StringBuffer("update " + "PLAY_COUNT ");
		buffer.append(" set ");
		if ("SYNC_TIMES".equals(field)) {
			buffer.append(field + "=" + "SYNC_TIMES" + "+" + value);
		} else {
			buffer.append(field + "=" + value);
		}
		buffer.append(" where TIME_STAMP=" + sid);
		database.execSQL(buffer.toString());
		database.close();
	}

	/**
	 * The map key is the sid and the value is the report outcome: 1 deletes the row, and any other
	 * number adds one to SYNC_TIMES so that the row is sent again until loadAll's limit removes
	 * it.
	 */
	public void updateStatuses(Map<Long, Integer> sids) {
		Iterator<Entry<Long, Integer>> iterator = sids.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<Long, Integer> curEntry = iterator.next();
			long key = curEntry.getKey();
			int value = curEntry.getValue() == 1 ? 1 : 0;
			if (value == 1) {
				deleteWhere("TIME_STAMP", key + "");
			} else {
				updateField("SYNC_TIMES", "1", key);
			}
		}
	}

	/**
	 * Each key becomes a column=? pair and each value is bound as a string, for example
	 * {REPLAY_FREQUENCY=2, LOG_TYPE=1} gives set REPLAY_FREQUENCY=?,LOG_TYPE=? with both values
	 * bound; the keys themselves are written straight into the SQL text.
	 */
	public void updateFields(Map<String, String> paramsMap, long sid) {
		database = dbHelper.getWritableDatabase();
		StringBuffer buffer = new StringBuffer("update " + "PLAY_COUNT ");
		buffer.append(" set ");
		Iterator<Entry<String, String>> iterator = paramsMap.entrySet()
				.iterator();
		List<Object> bindArgs = new ArrayList<Object>();
		while (iterator.hasNext()) {
			Entry<String, String> curEntry = iterator.next();
			String key = curEntry.getKey();
			String value = curEntry.getValue();
			buffer.append(key + "=?" + ",");
			bindArgs.add(String.valueOf(value));
		}
		// Removes the comma left after the last pair.
		buffer.deleteCharAt(buffer.length() - 1);
		buffer.append(" where TIME_STAMP=" + sid);
		database.execSQL(buffer.toString(), bindArgs.toArray());
		database.close();
	}
}
