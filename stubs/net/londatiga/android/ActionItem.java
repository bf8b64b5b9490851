/*
 * Small replacement for the QuickAction popup menu library (not served by any registry reached here):
 * one entry of the menu, its title and icon.
 */
package net.londatiga.android;

import android.graphics.drawable.Drawable;

public class ActionItem {

	private String title;
	private Drawable icon;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public Drawable getIcon() {
		return icon;
	}
}
