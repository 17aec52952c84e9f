/*
 * Wraps one SQLite file holding a history table, opened once in the constructor and kept in db for
 * every later call. Writes take raw SQL with bound arguments. Reads return either a raw Cursor
 * that the caller closes, or lists of column-name maps built from a cursor that is then closed.
 * CursorToList turns every value into a String, while getSingle keeps integers as Integer and
 * drops columns of other types.
 */
package com.example.playtabtest.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistorySQLite extends SQLiteOpenHelper{
	private static final int DB_Version = 1;
	private SQLiteDatabase db;
	
	/**
	 * DB构造器初始化DB操作对象
	 * @param context
	 * @param filepath
	 */
	public HistorySQLite(Context context, String filepath) {
		super(context, filepath, null, DB_Version);
		// Opening here runs onCreate on a new file, so the table exists before any method below
		// runs; every later statement, writes included, uses this one handle.
		getConn();
	}
	
	/**
	 * 1.DB操作对象以读模式打开DB链接
	 */
	public void getConn() {
		//以可读模式打开DB连接
		db = getReadableDatabase();
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i("tag","onCreate");
		// Only _id has a declared type; the other columns have none, so SQLite stores each value
		// with the type it was bound with.
		String SQL = "create table if not exists history (_id integer primary key autoincrement,currenttime,count,power,modle,costtime,timeSize,powermax,powermin,rank,type,endSpeed)";
		db.execSQL(SQL);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
	/**
	 * 修改sqlite内容
	 * @param sql
	 * @param obj
	 */
	public void updataData(String sql,Object[] obj) {
		
		// Unlike delData, SQL errors here propagate to the caller.
		db.execSQL(sql,obj);
		
	}
	
	/**
	 * 添加sqlite内容
	 * @param sql
	 * @param obj
	 */
	public void addData(String sql,Object[] obj) {
		
		db.execSQL(sql,obj);
	}
	
	/**
	 * 删除sqlite内容
	 * @param sql
	 * @param obj
	 * @return
	 */
	public boolean delData(String sql,Object[] obj) {
		try {
			// A null argument array selects the execSQL overload without bindings.
			if(obj == null) {
				db.execSQL(sql);
			} else {
				db.execSQL(sql,obj);
			}
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 查选
	 * @param selectSql
	 * @param args
	 * @return
	 */
	public Cursor queryData(String selectSql,String[] args) {
		// The returned cursor stays open; the caller must close it, as QuaryDataToList and
		// getCount do.
		Cursor c = db.rawQuery(selectSql,args);
		
		return c;
	}
	
	/**
	 * cursor转化map
	 * @param c
	 * @return
	 */
	public List<Map<String,Object>>  CursorToList(Cursor c){
		// Returns an empty list for a null cursor, zero columns or no rows; the cursor is left
		// open for the caller.
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		String[] cs;
		Map<String,Object> map;
		if(c != null) {
		if (c.getColumnCount()!=0) {
			if (c.moveToFirst()){
			c.moveToFirst();
			do {
				cs = c.getColumnNames();
				map = new HashMap<String, Object>();
				for (String name : cs) {
					// Every value goes through getString, so an integer 42 is stored as "42" and a
					// NULL column as null.
					map.put(name, c.getString(c.getColumnIndex(name)));
					
				}
				list.add(map);
			}while (c.moveToNext());
		}
		}
		}
		
		return list;
	}
	
	/**
	 * 查询语句转map
	 * @param sql
	 * @param args
	 * @return
	 */
	public List<Map<String,Object>>  QuaryDataToList(String sql,String[] args) {
		
		Cursor c = queryData(sql, args);
		List<Map<String,Object>> list = CursorToList(c);
		if (c != null) {
			c.close();
		}
		return list;
	}
	
	/**
	 * Number of result rows, or 0 when the cursor is null.
	 */
	public int getCount(String sql,String[] args) {
		Cursor c = queryData(sql, args);
		if(c != null) {
			int count = c.getCount();
			c.close();
			return count;
		}
		return 0;
	}
	
	/**
	 * 查询语句返回单个对象
	 * @param sql
	 * @param args
	 * @return
	 */
	public List<Map<String,Object>> getSingle(String sql,String[] args) {
		
			Cursor c=db.rawQuery(sql, args);
			List<Map<String,Object>> data = new ArrayList<Map<String,Object>>();
			if( c!= null && c.getColumnCount()!=0) {
				
			if(!c.moveToFirst()) {
				Log.i("当没有指定","返回的是null吗");
			} else {
				c.moveToFirst();
				do {
					String[] cs = c.getColumnNames();
					Map<String,Object> map = new HashMap<String, Object>();
					for (String name : cs) {
						// Example: a row with _id 3 and power 12.5 gives {_id=3}, because REAL,
						// NULL and BLOB values fall to the default branch and are not put.
						int type = c.getType(c.getColumnIndex(name));
						switch (type) {
						case Cursor.FIELD_TYPE_INTEGER:
							map.put(name, c.getInt(c.getColumnIndex(name)));
							break;
						
						case Cursor.FIELD_TYPE_STRING:
							map.put(name, c.getString(c.getColumnIndex(name)));
							break;

						default:
							break;
						}

					}
					data.add(map);
				} while(c.moveToNext());
			}
		}
		if (c != null) {
			c.close();
		}
		return data;
	}
	

}
