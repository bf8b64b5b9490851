/*
 * About screen. It fills its text from string resources, the app's version name and a history file
 * read through Cl_Utility.convertFileToString. In the free build it shows a button that opens the
 * pro package's store page; otherwise that section is hidden. onKeyDown watches hardware keys for
 * an easter-egg toast, a soft-keyboard toggle and an N, I, C, O sequence that writes a preference.
 */
package it.norvinia.heartsounds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class Mm_About extends Activity {

    private ConfigFile cl_config;

	boolean pushedI;
	boolean pushedN;
	boolean pushedC = false;
	/**
	 * Counts menu-key presses up to five; after that, each press toggles the keyboard instead.
	 */
	int pushedMenu = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about);

        cl_config = new ConfigFile(getApplicationContext());
        cl_config.adsLayoutShow(this, findViewById(R.id.adsView));
        
		LinearLayout lay = (LinearLayout) findViewById(R.id.info_app);
		((TextView) lay.findViewById(R.id.interspace_date)).setText("Info App");
		
		// If the package info lookup fails, this stays empty and the title shows without a
		// version.
		String versionApp = "";
		try {
			versionApp = " v"+getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		TextView tv;
		
		tv = (TextView) findViewById(R.id.dati_programma);
		tv.setText(Html.fromHtml(String.format("<b>%s</b>", getString(R.string.title_app_name))) + versionApp);
		
		tv = (TextView) findViewById(R.id.dati_programma_2);
		tv.setText(Html.fromHtml(String.format("<b>%s</b>", getString(R.string.about_descr_app))));
		
		tv = (TextView) findViewById(R.id.dati_programma_3);
		tv.setText(Html.fromHtml(String.format("%s", getString(R.string.about_copyright))));

		// The static build flag picks between the upgrade section and hiding it.
		if (ConfigFile.FREE_VERSION) {
			lay = (LinearLayout) findViewById(R.id.header_to_full);
			((TextView) lay.findViewById(R.id.interspace_date)).setText(getString(R.string.header_to_full));
			
			((TextView) findViewById(R.id.buttonToFull)).setText(R.string.button_to_full);
			((TextView) findViewById(R.id.buttonToFull)).setOnClickListener(new View.OnClickListener() {
				 
				@Override
	            public void onClick(View v) {
	                // The target is the store details page for the paid package name, built on
	                // BASE_URL_GPLAY.
	                Uri uri = Uri.parse(ConfigFile.BASE_URL_GPLAY+"it.norvinia.heartsounds_pro");
	                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	                startActivity(intent);
	            }
			});
		} else {
			lay = (LinearLayout) findViewById(R.id.header_to_full);
			lay.setVisibility(View.GONE);

			((TextView) findViewById(R.id.buttonToFull)).setVisibility(View.GONE);
		}

		lay = (LinearLayout) findViewById(R.id.heart_collection);
		((TextView) lay.findViewById(R.id.interspace_date)).setText(getString(R.string.about_description));
		((TextView) findViewById(R.id.hc_tv)).setText(Html.fromHtml(String.format(getResources().getString(R.string.about_description_body),getResources().getString(R.string.title_app_name))));
		
		lay = (LinearLayout) findViewById(R.id.history);
		((TextView) lay.findViewById(R.id.interspace_date)).setText(getString(R.string.about_history));
		
		// On an IOException the history text is left as the layout sets it, and only a stack trace
		// is printed.
		try {
			((TextView) findViewById(R.id.history_tv)).setText(Html.fromHtml(Cl_Utility.convertFileToString("history")));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
    
    /*
     * Intercetta i Tasti fisici
     */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Digit 5, numpad 5 and P each show the easter-egg toast.
		if (KeyEvent.KEYCODE_5 == keyCode || KeyEvent.KEYCODE_NUMPAD_5 == keyCode || KeyEvent.KEYCODE_P == keyCode) {
			cl_config.easterEgg();
		} else if (KeyEvent.KEYCODE_MENU == keyCode) {
			// Presses one to five raise pushedMenu from 1 to 5; press six and every later one
			// toggles the keyboard.
			if (pushedMenu == 5) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				
			} else {
				pushedMenu++;
			}
			
		} else if (KeyEvent.KEYCODE_N == keyCode) {
			pushedN = true;
		} else if ((KeyEvent.KEYCODE_I == keyCode) && (pushedN)) {
			pushedI = true;
		} else if ((KeyEvent.KEYCODE_C == keyCode) && (pushedN) && (pushedI)) {
			pushedC = true;
		} else if ((KeyEvent.KEYCODE_O == keyCode) && (pushedN) && (pushedI) && (pushedC) && (ConfigFile.FREE_VERSION == false)) {
			SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	        
			SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
			prefs.putString("versioneRegistrata", "REG");
			prefs.commit();
			
			Toast tt = Toast.makeText(getApplicationContext(), ";-)", Toast.LENGTH_LONG);
		    tt.show();		
		} else if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
		}
        // Returning false for every key leaves the system's default handling in place as well,
        // including for Back after finish.
        return false;
	}
}
