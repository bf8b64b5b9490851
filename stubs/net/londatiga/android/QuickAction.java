/*
 * Small replacement for the QuickAction popup menu library (not served by any registry reached here):
 * a popup anchored to a view, listing the items with title and icon; a tap on an item tells the
 * listener its position and closes the popup.
 */
package net.londatiga.android;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QuickAction extends PopupWindows {

	public static final int VERTICAL = LinearLayout.VERTICAL;

	private LinearLayout mTrack;
	private OnActionItemClickListener mItemClickListener;

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	public QuickAction(Context context, int orientation) {
		super(context);
		mTrack = new LinearLayout(context);
		mTrack.setOrientation(orientation);
		mWindow.setContentView(mTrack);
	}

	public void addActionItem(ActionItem action) {
		final int pos = mTrack.getChildCount();
		TextView item = new TextView(mContext);
		item.setText(action.getTitle());
		item.setCompoundDrawablesWithIntrinsicBounds(action.getIcon(), null, null, null);
		item.setCompoundDrawablePadding(8);
		item.setGravity(Gravity.CENTER_VERTICAL);
		item.setPadding(12, 8, 12, 8);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					// the items carry no action id of their own: their position stands for it
					mItemClickListener.onItemClick(QuickAction.this, pos, pos);
				}
				mWindow.dismiss();
			}
		});
		mTrack.addView(item);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		mItemClickListener = listener;
	}

	public void show(View anchor) {
		mWindow.showAsDropDown(anchor);
	}
}
