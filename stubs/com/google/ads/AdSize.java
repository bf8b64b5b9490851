/*
 * Stand-in for the ad service's AdSize (its SDK is not served by any registry reached here):
 * only the banner size, in dp.
 */
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
