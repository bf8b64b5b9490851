/*
 * Stand-in for the market's licensing library (not served by any registry reached here):
 * what the licence check answers to.
 */
package com.android.vending.licensing;

public interface LicenseCheckerCallback {

	void allow();

	void dontAllow();

	void applicationError(ApplicationErrorCode errorCode);

	/*
	 * The stand-in's check never fails, so it names no error.
	 */
	enum ApplicationErrorCode {
	}
}
