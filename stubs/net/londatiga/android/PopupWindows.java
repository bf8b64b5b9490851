/*
 * Small replacement for the QuickAction popup menu library (not served by any registry reached here):
 * the platform's popup window that a menu shows in.
 */
package net.londatiga.android;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupWindows {

	protected Context mContext;
	protected PopupWindow mWindow;

	public PopupWindows(Context context) {
		mContext = context;
		mWindow = new PopupWindow(context);
		mWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// a touch outside closes it
		mWindow.setFocusable(true);
	}
}
