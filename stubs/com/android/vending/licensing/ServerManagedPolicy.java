/*
 * Stand-in for the market's licensing library (not served by any registry reached here):
 * the policy that would keep the licence server's answer. The stand-in keeps none.
 */
package com.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy {

	public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
	}
}
