/*
 * Resolves storage directories for the app: a folder on external storage, the app's external
 * cache, its internal cache and its database directory. The first three paths are each computed
 * once and kept in a static field. The external ones are reset to an empty string whenever
 * external storage is not mounted. getCacheDir prefers the external cache and falls back to the
 * internal one.
 */
package com.example.playtabtest.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class FilePathUtil {

	// 将存放在sd卡的根路径
	private static String mSdRootPath = null;

	// 缓存文件在sd卡的路径
	private static String mSdCachePath = null;

	// 存放在data的缓存数据根据路径
	private static String mDataRootPath = null;

	/**
	 * 存放在sd卡的根路径
	 */
	private static final String FOLDER_NAME_PLAYTAB = "/PlayTab";


	/**
	 * 是否有sd卡
	 * 
	 * @return
	 */
	public static boolean existSdcard() {
		// True only when the state equals MEDIA_MOUNTED, so read-only or removed storage counts as
		// absent.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取程序存放数据的sd卡路径
	 * 
	 * @param context
	 */
	public static String getSdPath(Context context) {
		if (existSdcard()) {
			if (TextUtils.isEmpty(mSdRootPath)) {
				File file = Environment.getExternalStorageDirectory();
				if (file != null && file.exists()) {
					mSdRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + FOLDER_NAME_PLAYTAB;
					//不存在自己创建
					if( !new File(mSdRootPath).exists() ) {
						// mkdir creates only this last folder, and its result is not checked.
						new File(mSdRootPath).mkdir();
					}
				}
			}
		} else {
			mSdRootPath = "";
		}
		// Can still be null when storage is mounted but its directory is missing and nothing was
		// cached before.
		return mSdRootPath;
	}

	/**
	 * 获取程序存放缓存文件的sd卡路径
	 * 
	 * @param context
	 */
	public static String getSdCachePath(Context context) {
		if (existSdcard()) {
			if (TextUtils.isEmpty(mSdCachePath)) {
				File file = context.getExternalCacheDir();
				if (file != null && file.exists()) {
					mSdCachePath = context.getExternalCacheDir().getPath();
				}
			}
		} else {
			mSdCachePath = "";
		}
		return mSdCachePath;
	}

	public static String getDataCachePath(Context context) {
		if (TextUtils.isEmpty(mDataRootPath)) {
			mDataRootPath = context.getCacheDir().getPath();
		}
		return mDataRootPath;
	}

	/**
	 * 获取缓存文件的路径(先sd卡,如果没有sd卡则存放手机data)
	 * 
	 * @param context
	 * @return
	 */
	public static String getCacheDir(Context context) {
		String cacheDir = "";
		if (existSdcard()) {
			cacheDir = getSdCachePath(context);
		}
		// Also covers a mounted card whose external cache path came back null or empty.
		if (TextUtils.isEmpty(cacheDir)) {
			cacheDir = getDataCachePath(context);
		}
		return cacheDir;
	}


	/**
	 * 获取数据库存放路径
	 * @return
	 */
	public static String getDataBasePath(Context context) {
		// Asks for the path of a database named TMdbFilePath and cuts the name off at the last
		// slash, so ".../databases/TMdbFilePath" becomes ".../databases".
		String dbPath = context.getDatabasePath("TMdbFilePath").getAbsolutePath();
		int index = dbPath.lastIndexOf('/');
		dbPath = dbPath.substring(0, index);
		return dbPath;
	}

}
