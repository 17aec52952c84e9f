/*
 * Re-writes a number in any radix as decimal text through a long; unparsable text throws
 * NumberFormatException.
 */
package com.example.playtabtest.utils;

/**
 * 进制转换
 */
public class ToDecimal {

	// 把radix进制的数字文字转为十进制文字，如 toD("1f", 16) 得 "31"
	public static String toD(String number, int radix) {
		return String.valueOf(Long.parseLong(number, radix));
	}
}
