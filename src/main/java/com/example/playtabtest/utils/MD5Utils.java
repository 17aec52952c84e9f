/*
 * Hashes the string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters, or null when the algorithm or charset lookup fails.
 */
package com.example.playtabtest.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具：密码以MD5传给服务器
 */
public class MD5Utils {

	// 返回文本(UTF-8)的MD5值，32位小写十六进制
	public static String getMd5Value(String sSecret) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(sSecret.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// The & 0xff turns the signed byte into 0..255, so -1 prints as ff; %02x keeps the
				// leading zero, e.g. 5 becomes 05.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
}
