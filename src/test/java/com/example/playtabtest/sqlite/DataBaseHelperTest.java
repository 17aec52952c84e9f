/*
 * Checks that DataBaseHelper hands out one shared instance, that a row written on the write
 * connection is read back on the read connection after close, and that another thread can then
 * take the write connection and add a row.
 */
package com.example.playtabtest.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 共享的读、写连接：写入的数据从读连接读到，close 后别的线程才能拿到写连接。
 */
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

	@Test
	public void sharedConnectionsReadWhatWasWritten() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		final DataBaseHelper helper = DataBaseHelper.shareInstance(context, "shared.db", 1);
		// A second call with a different name and version still returns the first instance, so the
		// first call's arguments decide the database.
		assertSame(helper, DataBaseHelper.shareInstance(context, "other.db", 2));

		SQLiteDatabase write = helper.getWriteConnection();
		write.execSQL("create table if not exists record (_id integer primary key autoincrement,power)");
		write.execSQL("insert into record (power) values (?)", new Object[] {520});
		// close comes before the read; the other thread relies on it having released the write
		// side.
		helper.close();

		Cursor c = helper.getReadConnection().rawQuery("select power from record", null);
		c.moveToFirst();
		assertEquals(520, c.getInt(0));
		c.close();

		// 另一个线程用自己的写连接，写锁已由 close 放开
		final AtomicReference<Integer> count = new AtomicReference<Integer>();
		Thread other = new Thread(new Runnable() {
			@Override
			public void run() {
				SQLiteDatabase db = helper.getWriteConnection();
				db.execSQL("insert into record (power) values (?)", new Object[] {610});
				Cursor c = db.rawQuery("select count(*) from record", null);
				c.moveToFirst();
				count.set(c.getInt(0));
				c.close();
				helper.close();
			}
		});
		other.start();
		// join waits at most five seconds, and the null check then separates a hung thread from a
		// wrong count.
		other.join(5000);
		assertNotNull(count.get());
		// Two rows: 520 from this thread and 610 from the other.
		assertEquals(2, count.get().intValue());
		helper.close();
	}
}
