/*
 * Hashes the first len bytes with MD5 and returns the digest as the ASCII bytes of 32 lowercase
 * hex digits, not the raw 16 bytes.
 */
package com.ixnezo.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MyCrypt {

	/** data 前 len 个字节的 MD5，返回 32 位小写十六进制字符串的字节 */
	public static byte[] encodeByMd5(byte[] data, int len) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(data, 0, len);
			StringBuilder sb = new StringBuilder();
			// Masking with 0xff stops negative bytes from widening to ffffff.., so the byte -1
			// prints as ff.
			for (byte b : md.digest())
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString().getBytes();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
