/*
 * Defines the "videoplay" SQLite database that PlayCountDao and ErrorCollector each open through
 * their own instance of this helper. onCreate builds the PLAY_COUNT statistics table and the
 * ERROR_COLLECT table. A stored version lower than VERSION goes through onUpgrade, which drops
 * both tables and rebuilds them, so every saved row is lost on upgrade.
 */
package com.pc.android.video.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VideoDbHelper extends SQLiteOpenHelper {

	/**
	 * Raising this value makes existing installs run onUpgrade, which wipes both tables.
	 */
	final static int VERSION = 3;

	public VideoDbHelper(Context aContext) {
		super(aContext, "videoplay", null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column defaults are the values that a row created by insertTimeStamp holds until
		// updateField or updateFields changes it; SYNC_TIMES starts at 0 and counts failed
		// reports.
		StringBuilder sb = new StringBuilder(
				"CREATE TABLE PLAY_COUNT (_ID INTEGER primary key, ");
		// 视频ID
		sb.append("VIDEO_ID INTEGER, ");
		// 时间戳
		sb.append("TIME_STAMP TEXT, ");
		// 用户ID
		sb.append("USID TEXT DEFAULT 0,");
		// 网络状态
		sb.append("NETWORK TEXT DEFAULT 1, ");
		// 视频准备时间戳
		sb.append("PREPARE_PLAY_TIME_STAMP TEXT DEFAULT 0, ");
		// 视频播放时长
		sb.append("PLAY_RUN_DURATION INTEGER DEFAULT 0, ");
		// 视频播放缓冲率
		sb.append("BUFFER_VIDEO_RATE TEXT DEFAULT 0, ");
		// 视频播放缓冲时间戳
		sb.append("BUFFER_VIDEO_TIME_STAMP TEXT DEFAULT 0, ");
		// 退出播放时间戳
		sb.append("QUIT_PLAY_TIME_STAMP TEXT DEFAULT 0, ");
		// 全屏播放时间戳
		sb.append("FULL_PLAY_TIME_STAMP TEXT DEFAULT 0, ");
		// 调用H5回调接口时间戳
		sb.append(" H5_LOAD_TIME_STAMP TEXT DEFAULT 0, ");
		// 调用H5回调接口频率
		sb.append("H5_LOAD_FREQUENCY INTEGER DEFAULT 0, ");
		// 调用H5页面,点击关闭按钮关闭H5广告的次数
		sb.append("CLOSE_BUTTON_H5_LOAD_FREQUENCY INTEGER DEFAULT 0,");
		// 点击视频播放界面,调用H5的次数
		sb.append("CLICK_VIDEO_H5_LOAD_FREQUENCY INTEGER DEFAULT 0,");
		// 重播频率
		sb.append("REPLAY_FREQUENCY INTEGER DEFAULT 0, ");
		// 下载开始时间戳
		sb.append("DOWNLOAD_START_TIME_STAMP TEXT DEFAULT 0, ");
		// 下载开始频率
		sb.append("DOWNLOAD_START_FREQUENCY INTEGER DEFAULT 0, ");
		// 日志类型
		sb.append("LOG_TYPE INTEGER DEFAULT 2,");
		// 同步次数
		sb.append("SYNC_TIMES INTEGER DEFAULT 0,");
		//回调
		sb.append("CALLBACK INTEGER DEFAULT 0,");
		//视频上报url播放统计数
		sb.append("PLAY_STATISTICS_URL_COUNT INTEGER DEFAULT 0,");
		//视频上报url播放中统计数
		sb.append("PLAYING_STATISTICS_URL_COUNT INTEGER DEFAULT 0)");
		
		db.execSQL(sb.toString());

		// Under SQLite's type-name rules, the declared type LONG gives ERROR_TIME numeric
		// affinity.
		StringBuilder sbt = new StringBuilder(
				"CREATE TABLE ERROR_COLLECT (_ID INTEGER primary key, ");
		sbt.append("INTERFACE_NAME TEXT, ");
		sbt.append("PARAMS TEXT, ");
		sbt.append("ERROR_MESSAGE TEXT,");
		sbt.append("ERROR_CODE INTEGER DEFAULT 0, ");
		sbt.append("ERROR_TIME LONG DEFAULT 0, ");
		sbt.append("INFO TEXT)");

		db.execSQL(sbt.toString());
	}

	/**
	 * Makes no attempt to migrate data; it also drops a table named play that onCreate never
	 * creates, then rebuilds from scratch.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS "+"PLAY_COUNT");
		db.execSQL("DROP TABLE IF EXISTS "+"ERROR_COLLECT");
		db.execSQL("DROP TABLE IF EXISTS "+"play");
		onCreate(db);
	}
}
