/*
 * Runs the SQL-passing helpers of HistorySQLite and StrikeRecordSQLite against real tables.
 * addData, updataData and delData take a statement with bind arguments, QuaryDataToList returns
 * each row as a map of string values, getSingle returns typed values, and getCount counts the rows
 * a query yields. Each test opens its own database file and closes it at the end.
 */
package com.example.playtabtest.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.playtabtest.utils.FilePathUtil;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 本地历史表和击打表：增、改、删、查、计数、单行。
 */
@RunWith(RobolectricTestRunner.class)
public class RecordSQLiteTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void historyTableKeepsRecords() {
		// The history database lives under the app's database path, while the strike one is opened
		// by bare name.
		HistorySQLite db = new HistorySQLite(context, FilePathUtil.getDataBasePath(context) + "/history.db");
		String insert = "insert into history (currenttime,count,power,modle,costtime,rank) values (?,?,?,?,?,?)";
		db.addData(insert, new Object[] {"2016-05-01 10:00", 10, "6500", "power", "12.5", 3});
		// costtime goes in as text "12.5" in one row and as the real 30.0 here; getSingle reads
		// this second row and leaves the real out.
		db.addData(insert, new Object[] {"2016-05-02 10:00", 20, "7100", "speed", 30.0, 8});

		db.updataData("update history set rank = ? where currenttime = ?", new Object[] {1, "2016-05-01 10:00"});
		List<Map<String, Object>> rows = db.QuaryDataToList("select * from history where modle = ?", new String[] {"power"});
		assertEquals(1, rows.size());
		// QuaryDataToList returns every column as a String, so rank 1 reads back as "1".
		assertEquals("1", rows.get(0).get("rank"));
		assertEquals("6500", rows.get(0).get("power"));

		// 单行：整数读成 int，文本读成 String，小数不放进 map
		List<Map<String, Object>> single = db.getSingle("select count,modle,costtime from history where modle = ?", new String[] {"speed"});
		assertEquals(1, single.size());
		assertEquals(20, single.get(0).get("count"));
		assertEquals("speed", single.get(0).get("modle"));
		assertTrue(!single.get(0).containsKey("costtime"));

		assertEquals(2, db.getCount("select * from history", null));
		assertTrue(db.delData("delete from history where modle = ?", new Object[] {"power"}));
		// delData reports a failing statement, here on a table that does not exist, by returning
		// false instead of throwing.
		assertTrue(!db.delData("delete from nothing", null));
		assertEquals(1, db.getCount("select * from history", null));
		db.close();
	}

	@Test
	public void strikeTableKeepsRecords() {
		StrikeRecordSQLite db = new StrikeRecordSQLite(context, "strike.db");
		String insert = "insert into strike (currenttime,createTime,power) values (?,?,?)";
		db.addData(insert, new Object[] {"2016-05-01 10:00", "0.85", 320});
		db.addData(insert, new Object[] {"2016-05-01 10:00", "1.40", 410});
		db.addData(insert, new Object[] {"2016-05-03 09:00", "0.60", 280});

		// Only the row with createTime "1.40" matches, so its power goes from 410 to 450.
		db.updataData("update strike set power = ? where createTime = ?", new Object[] {450, "1.40"});
		List<Map<String, Object>> rows = db.QuaryDataToList(
				"select createTime,power from strike where currenttime = ? order by _id", new String[] {"2016-05-01 10:00"});
		assertEquals(2, rows.size());
		assertEquals("0.85", rows.get(0).get("createTime"));
		// order by _id keeps insert order, so index 1 is the updated row.
		assertEquals("450", rows.get(1).get("power"));

		List<Map<String, Object>> single = db.getSingle("select power from strike where createTime = ?", new String[] {"0.60"});
		assertEquals(280, single.get(0).get("power"));
		// A query with no match gives an empty list.
		assertEquals(0, db.getSingle("select power from strike where createTime = ?", new String[] {"9"}).size());

		// Both rows of the first session go, leaving the single later row.
		assertTrue(db.delData("delete from strike where currenttime = ?", new Object[] {"2016-05-01 10:00"}));
		assertEquals(1, db.getCount("select * from strike", null));
		// A null argument array works for a statement without placeholders.
		assertTrue(db.delData("delete from strike", null));
		assertEquals(0, db.getCount("select * from strike", null));
		db.close();
	}
}
