/*
 * Hands out per-thread SQLite connections to one database file, named and versioned by the
 * constructor or by the first call to shareInstance. Each thread lazily gets its own open helper
 * for reads and another for writes, both opening the same file with the same version. The shared
 * flag databaseUpdated records whether an open ran an upgrade to a higher version.
 * getWriteConnection takes a static lock and leaves it held on return; close, called on the same
 * thread, closes that thread's helpers and releases the lock if it is held.
 */
package com.example.playtabtest.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.concurrent.locks.ReentrantLock;

public class DataBaseHelper {
	
	/**
	 * Single instance kept by shareInstance; the public constructor can still make others.
	 */
	private static DataBaseHelper dbHelper = null;
    /**
     * Separate ThreadLocal slots, so a thread creating its helper on first use never sees another
     * thread's helper.
     */
    private ThreadLocal<SQLiteOpenHelper> readHelper = new ThreadLocal<SQLiteOpenHelper>();
	private ThreadLocal<SQLiteOpenHelper> writeHelper = new ThreadLocal<SQLiteOpenHelper>();
	private Context appContext = null;
	private String databaseName = null;
	private int databaseVersion = 1;
	/**
	 * Written by both helpers' onUpgrade, so it reflects the most recent upgrade callback on any
	 * thread.
	 */
	public boolean databaseUpdated = false;
	//数据库更新锁
	private static ReentrantLock mLock = new ReentrantLock();

	
	public DataBaseHelper(Context context, String databasename, int dbversion)
	{
		this.appContext = context;
		this.databaseName = databasename;
		this.databaseVersion = dbversion;
	}
	
	/**
	 * The arguments matter only on the first call; later calls return the existing instance even
	 * with a different name or version.
	 */
	public synchronized static DataBaseHelper shareInstance(Context context, String databasename, int version)
	{
		if(dbHelper == null)
		{
			dbHelper =  new DataBaseHelper(context,databasename,version);
		}
		return dbHelper;
	}

	public SQLiteDatabase getReadConnection()
	{
		SQLiteOpenHelper helper = readHelper.get();
		SQLiteDatabase readconn = null;
		if(helper == null)
		{
			try {
				helper = new SQLiteOpenHelper(appContext,databaseName,null,databaseVersion){

					@Override
					public void onCreate(SQLiteDatabase db) {
						
					}

					@Override
					public void onUpgrade(SQLiteDatabase db, int oldVersion,
							int newVersion) {
						// Example: a file at version 1 opened with databaseVersion 2 gives
						// oldVersion 1 and newVersion 2, so the flag becomes true.
						if(newVersion > oldVersion)
						{
							databaseUpdated = true;
						}
						else {
							databaseUpdated = false;
						}
					}
					
				};
				readHelper.set(helper);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("dbLog", "readConnection error");
				// Null means the helper could not be built; callers must check for it.
				return readconn;
			}
		}
		try {
			// A failed open is logged and null is returned; the helper stays cached, so the next
			// call on this thread tries the open again.
			readconn = helper.getReadableDatabase();

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("dbLog", "readConnection error");
		}
		return readconn;
	}
	
	public SQLiteDatabase getWriteConnection()
	{
		
		// Taken before anything else and not released here, so while one thread holds it other
		// threads block in this method until close runs; the same thread may call again because
		// the lock is reentrant.
		mLock.lock();
		
		SQLiteOpenHelper helper = writeHelper.get();
		SQLiteDatabase writeconn = null;
		if(helper == null)
		{
			try {
				helper = new SQLiteOpenHelper(appContext,databaseName,null,databaseVersion){

					@Override
					public void onCreate(SQLiteDatabase db) {
						
					}

					@Override
					public void onUpgrade(SQLiteDatabase db, int oldVersion,
							int newVersion) {
						if(newVersion > oldVersion)
						{
							databaseUpdated = true;
						}
						else {
							databaseUpdated = false;
						}
					}
					
				};
				writeHelper.set(helper);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("dbLog", "writeConnection error");
				return writeconn;
			}
		}
		try {
			writeconn = helper.getWritableDatabase();
			// Write-ahead logging is switched on for the write connection on every call.
			writeconn.enableWriteAheadLogging();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("dbLog", "writeConnection error");
		}
		return writeconn;
	}
	
	
	public void close()
	{
		SQLiteOpenHelper writeconn = writeHelper.get();
		SQLiteOpenHelper readconn = readHelper.get();
		if(writeconn != null)
		{
			writeconn.close();
			Log.e("dbLog", "write connection "+writeconn.hashCode()+" closed");
			// isLocked is true whenever any thread holds the lock; unlock from a thread that does
			// not hold it throws IllegalMonitorStateException, which is caught and printed below.
			if(mLock.isLocked())
			{
				//如果被锁定说明当前事务没有提交关闭连接
				try {
					mLock.unlock();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// The read helper is closed independently of the write side.
		if(readconn != null)
		{
			readconn.close();
			Log.e("dbLog", "read connection "+readconn.hashCode()+" closed");
		}
	}
}
