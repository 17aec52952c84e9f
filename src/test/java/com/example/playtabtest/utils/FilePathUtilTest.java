/*
 * Checks the paths FilePathUtil returns. The database folder is the one Context uses. With a
 * mounted card the data path is a PlayTab folder on external storage, created on disk, and the
 * cache is the external cache. With the card removed the data path is empty and the cache is
 * internal.
 */
package com.example.playtabtest.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * 数据、缓存和数据库的路径：有 sd 卡时用 sd 卡，没有时用手机 data。
 */
@RunWith(RobolectricTestRunner.class)
public class FilePathUtilTest {

	@Test
	public void pathsFollowTheCard() {
		Context context = RuntimeEnvironment.getApplication();
		// The database folder does not depend on the card state; it is the parent of any path
		// Context gives for a database.
		assertEquals(context.getDatabasePath("x").getParent(), FilePathUtil.getDataBasePath(context));

		// The state is set before each call, since the helper checks it on every call.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String sd = FilePathUtil.getSdPath(context);
		assertEquals(new File(Environment.getExternalStorageDirectory(), "PlayTab").getAbsolutePath(), sd);
		// getSdPath creates the folder, so it exists right after the call.
		assertTrue(new File(sd).isDirectory());
		assertEquals(context.getExternalCacheDir().getPath(), FilePathUtil.getCacheDir(context));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// With no card, getSdPath returns the empty string instead of a folder, and the cache
		// moves to internal storage.
		assertEquals("", FilePathUtil.getSdPath(context));
		assertEquals(context.getCacheDir().getPath(), FilePathUtil.getCacheDir(context));
	}
}
