/*
 * Checks that Debug.show splits a long text into 4000-character pieces under one log tag, with
 * nothing lost or repeated.
 */
package com.example.playtabtest.utils;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * 长日志按 4000 字一段全部打出。
 */
@RunWith(RobolectricTestRunner.class)
public class DebugTest {

	@Test
	public void showLogsEveryPiece() {
		StringBuilder text = new StringBuilder();
		// 9000 letters cycling a to z, split at 4000, give pieces of 4000, 4000 and 1000, so three
		// log lines.
		for (int i = 0; i < 9000; i++) {
			text.append((char) ('a' + i % 26));
		}
		Debug.show(text.toString());

		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("doubles");
		assertEquals(3, logs.size());
		assertEquals(4000, logs.get(0).msg.length());
		assertEquals(4000, logs.get(1).msg.length());
		// Joining the pieces must rebuild the text exactly, so no character is dropped or repeated
		// at a boundary.
		assertEquals(text.toString(), logs.get(0).msg + logs.get(1).msg + logs.get(2).msg);
	}
}
