/*
 * Logs a string of any length under the tag "doubles" in pieces of at most 4000 characters.
 */
package com.example.playtabtest.utils;

public class Debug {
	public static void show(String str) {
        int maxLogSize = 4000;
        // 按maxLogSize长度分段截取
        for (int i = 0, j = 0; i <= str.length() / maxLogSize; i++) {
            j = maxLogSize * i;
            // Example: 9000 characters log as 0–4000, 4000–8000 and 8000–9000, the last piece
            // ending at the string's length.
            android.util.Log.i("doubles", str.substring(j, i == str.length() / maxLogSize ? str.length() : j + maxLogSize));
        }
    }
}
