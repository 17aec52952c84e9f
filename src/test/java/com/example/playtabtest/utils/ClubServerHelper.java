/*
 * Starts and stops the test server for WithServer and runs the main looper until a condition
 * holds, so work that finishes on another thread reaches the screen.
 */
package com.example.playtabtest.utils;

import android.os.Looper;

import com.example.playtabtest.stubs.server.ClubServer;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试用：启动服务器替身（127.0.0.1的空闲端口，种子数据stubs/seed.json），
 * 并让HttpUtil经系统属性playtab.url连到它；另等待AsyncTask的结果回到主线程。
 * 用法：见WithServer（每个测试一个新的服务器）
 */
public class ClubServerHelper {

	public static ClubServer start() throws Exception {
		// Per the class comment, the server listens on a free local port with seed data and sets
		// the system property that HttpUtil reads.
		return ClubServer.startForTests();
	}

	public static void stop(ClubServer server) {
		if (server != null) {
			server.stop();
		}
		// The property is cleared even when the server is null, so the next test cannot reach a
		// stopped server.
		System.clearProperty("playtab.url");
	}

	/** 让主线程消息循环运转，直到条件成立（最多10秒） */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The 10 s deadline uses the real clock, since the reply comes from a real server thread.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Pending main-thread messages are run before each check, so results posted back from
			// background work get applied.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				// fail throws an AssertionError, which ends the loop.
				fail("timed out waiting for the server's reply to reach the screen");
			}
			// The 20 ms sleep gives the server and background threads time between polls.
			Thread.sleep(20);
		}
	}
}
