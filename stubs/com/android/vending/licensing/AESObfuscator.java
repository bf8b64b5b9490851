/*
 * Stand-in for the market's licensing library (not served by any registry reached here):
 * the obfuscator of the cached licence answer. The stand-in caches nothing.
 */
package com.android.vending.licensing;

public class AESObfuscator {

	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
