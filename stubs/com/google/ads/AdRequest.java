/*
 * Stand-in for the ad service's AdRequest (its SDK is not served by any registry reached here):
 * what AdView.loadAd takes.
 */
package com.google.ads;

public class AdRequest {
}
