/*
 * Plays a bundled sound when a list row is tapped and highlights that row while it plays.
 * onItemClick decides on each tap whether to refuse the row (odd positions in the free version),
 * stop the current sound, or start the row's sound through the inner myRadio, which holds one
 * MediaPlayer at a time. The fields rowSelected and position track the playing row. restoreRow
 * clears the highlight and resets rowSelected, and the completion listener calls stopRadio and
 * then restoreRow when a sound ends, so the next tap starts fresh.
 */
package it.norvinia.heartsounds;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

public class myOnItemClickListener implements AdapterView.OnItemClickListener {
	Context myContext;
	/**
	 * Row view highlighted as playing, or null; when it is non-null, the next tap must stop the
	 * sound first.
	 */
	View rowSelected = null;
	ConfigFile cl_config;
	myRadio myRadio = new myRadio();
	/**
	 * Position of the row last started, compared with the next tap to detect a repeat tap on the
	 * same row.
	 */
	int position;
	/**
	 * Reset to true at the end of every non-skipped tap, so a false value only blocks playback
	 * within the tap that set it.
	 */
	boolean playNow = true;

	public myOnItemClickListener(Context c) {
		myContext = c;
		cl_config = new ConfigFile(c);
	}

	public void restoreRow() {
		ImageView imgCross = (ImageView) rowSelected
				.findViewById(R.id.stato_suono);
		try {
			imgCross.setImageResource(R.drawable.no_sound);
		} catch (Exception e) {
		}
		rowSelected.setBackgroundResource(android.R.color.transparent);
		// Clearing it makes the next tap count as a fresh start rather than a return to this row.
		rowSelected = null;
	}// restoreRow

	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// mi trovo con posizioni 1,3,5 sui codici a pagamento nella versione free, devo "skippare"
		if (position % 2 != 0 && ConfigFile.FREE_VERSION) {
			if (rowSelected != null) {
				myRadio.stopRadio();
				restoreRow();
			}
			Toast tt = Toast.makeText(myContext, 
					myContext.getResources().getString(R.string.res_not_avl_in_freev),
					Toast.LENGTH_LONG);
			tt.setGravity(Gravity.CENTER, 0, 0);
			tt.show();
			// SKIP!!
		} else {
			if (rowSelected != null) {// Stai ritornando su un click precedente
				myRadio.stopRadio();
				restoreRow();
				// se l'utente sta ri-cliccando sulla stessa row vuol dire che
				// vuole solo abbassare/spegnere il volume
				if (position != this.position) {
					playNow = true;
					cl_config.logMsg("playNow=TRUE");
				} else {
					playNow = false;
					cl_config.logMsg("playNow=FALSE");
				}
			}
			if (playNow) {
				cl_config.logMsg("playNow=TRUE, avvio la riproduzione");
				rowSelected = v;
				this.position = position;
				ImageView imgCross = (ImageView) rowSelected
						.findViewById(R.id.stato_suono);
				try {
					imgCross.setImageResource(R.drawable.si_sound);
				} catch (Exception e) {
				}
				rowSelected
						.setBackgroundResource(R.color.mygray_white_trasparent);
				// Each adapter item is a map whose file_path must name a field of R.raw and whose
				// nome fills the toast text.
				HashMap<String, String> res = (HashMap<String, String>) parent
						.getItemAtPosition(position);
				String filePath = res.get("file_path");
				myRadio.startRadio(filePath);
				Toast tt = Toast.makeText(
						
						myContext,
						Html.fromHtml(String.format(myContext.getResources().getString(R.string.in_riproduzione),
								res.get("nome"))), Toast.LENGTH_LONG);
				tt.setGravity(Gravity.CENTER, 0, 0);
				LinearLayout toastLayout = (LinearLayout) tt.getView();
				TextView toastTV = (TextView) toastLayout.getChildAt(0);
				toastTV.setGravity(Gravity.CENTER_HORIZONTAL);
				tt.show();
			}// if playNow
			playNow = true;
		}//else
	}//onItemClick

	public class myRadio {
		private boolean musicOn = false;
		private MediaPlayer Radio;

		private void setMusicOn(boolean Stato) {
			String StatoString = (Stato) ? "ACCESA" : "SPENTA";
			musicOn = Stato;
			cl_config.logMsg("STATO RADIO=" + StatoString);
		}// setMusicOn

		public void startRadio(String filePath) {
			setMusicOn(true);
			int rsx = 0;
			try {
				// Reflection reads the static int field of R.raw named by filePath, giving the raw
				// resource id.
				rsx = R.raw.class.getField(filePath).getInt(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Radio = MediaPlayer.create(myContext, rsx);
			Radio.setVolume(100, 100);

			Radio.setOnCompletionListener(new myOnCompletionListener());
			Radio.start();
			cl_config.logMsg("IN RIPRODUZIONE=" + filePath);
		}// startRadio

		public void stopRadio() {
			// Checking musicOn keeps a player that was already stopped and released from being
			// stopped again.
			if (getMusicOn()) {
				setMusicOn(false);
				Radio.stop();
				Radio.release();
			}
		}// stopRadio

		public boolean getMusicOn() {
			return musicOn;
		}// getMusicOn

		public class myOnCompletionListener implements MediaPlayer.OnCompletionListener {

			@Override
			public void onCompletion(MediaPlayer mp) {
				stopRadio();
				restoreRow();
			}

		}// class myOnCompletionListener
	}// class myRadio

}// class myOnItemClickListener
