/*
 * Gives each test of a subclass fresh seed data and no Bluetooth link before it runs, and after it
 * closes the test's screens and then stops the server.
 */
package com.example.playtabtest;

import com.example.playtabtest.stubs.server.ClubServer;
import com.example.playtabtest.utils.ClubServerHelper;

import org.junit.After;
import org.junit.Before;

/**
 * 测试用：每个测试从种子数据开始（服务器替身新起，有的测试改了服务器的数据），没有蓝牙连接；
 * 测试后关掉打开过的画面，停服务器。
 */
public abstract class WithServer {

	/**
	 * Tests may replace this with a newly started server; the after-test step stops whichever is
	 * stored last.
	 */
	protected ClubServer server;

	@Before
	public void startServer() throws Exception {
		Screens.noLink();
		server = ClubServerHelper.start();
	}

	@After
	public void closeScreensAndStopServer() {
		// Screens close first, while the server is still up.
		Screens.closeAll();
		ClubServerHelper.stop(server);
	}
}
