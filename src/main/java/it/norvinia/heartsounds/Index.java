/*
 * Starts the main screen at once until a fixed delay has passed since the first launch, then
 * checks the license before starting it. onCreate stores the first-launch time in default shared
 * preferences under "primoAvvio". Once the delay is over, it compares the current device id with
 * the "deviceId" preference and runs a LicenseChecker. Its callback writes that preference back:
 * the id on allow, "ERROR" on refusal or error. A refusal opens the buy-or-quit dialog from
 * onCreateDialog, so the preference keys are the state shared between onCreate and the callback.
 */
package it.norvinia.heartsounds;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.ServerManagedPolicy;

public class Index extends Activity {
	
	private LicenseChecker mChecker;
	private LicenseCheckerCallback mLicenseCheckerCallback;
	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
	private static final byte[] SALT = new byte[] {
	0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
	};
	
	ConfigFile cl_config;
	Cl_Utility Utils;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        cl_config = new ConfigFile(getApplicationContext());
        Utils = new Cl_Utility(this);
        
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// A missing key reads as "0", which marks the first launch; the stored value is the launch
		// time in milliseconds, so it is never "0" again.
		if (preference.getString("primoAvvio", "0").equals("0")) {
			SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
			prefs.putString("primoAvvio", String.valueOf(System.currentTimeMillis()));
			prefs.commit();
			
			printMsg("Primo Avvio");
			startMainActivity();
			
		} else {
			// With CHECK_VERSION_TIME at 1800000 ms, a first launch at t=1000000 leaves later
			// launches unchecked until the clock passes 2800000.
			if ( Long.valueOf(preference.getString("primoAvvio", "0")) + ConfigFile.CHECK_VERSION_TIME <  System.currentTimeMillis()) {
				
				String deviId = Cl_Utility.getId( getApplicationContext() );
				printMsg("Crea il Device ID="+deviId);
				if ((deviId.equals(preference.getString("deviceId", ""))) || (ConfigFile.FREE_VERSION == true)) {
					printMsg("Versione VALIDA o FREE");
					startMainActivity();
				}
		        mLicenseCheckerCallback = new MyLicenseCheckerCallback();
		    	mChecker = new LicenseChecker(this, new ServerManagedPolicy(this,new AESObfuscator(SALT, getPackageName(), deviId)), 
		    			BASE64_PUBLIC_KEY);
		    	doCheck();
			} else {
				printMsg("Temp non ancora trascorso");
				startMainActivity();
			}

		}

    }
    
	private void doCheck() {
		mChecker.checkAccess(mLicenseCheckerCallback);
	}
	
	/**
	 * Called for showDialog(0) from dontAllow; the id is ignored, so every id builds this same
	 * dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		return new AlertDialog.Builder(Index.this)
				.setTitle("License not found")
				.setMessage("Do you want to buy a license?")
				.setPositiveButton("Buy license", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) {
						Intent marketIntent = new Intent( Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=" + getPackageName() ));
					    startActivity( marketIntent );
						
						Index.this.finish();
					}})
				.setNegativeButton("Quit", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) {
						Index.this.finish();
					}}).setCancelable(false).setOnKeyListener(new DialogInterface.OnKeyListener(){
						@Override
						public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
							printMsg("Key listener...");
							Index.this.finish();
							return true;
						}}).create();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mChecker is only created after the delay has passed, so on unchecked launches it is
		// still null here.
		if (mChecker != null) {
			printMsg("Distrugge il controllore");
			mChecker.onDestroy();
		}
	}
	
	/**
	 * Results can arrive after the activity has begun finishing, so each branch checks isFinishing
	 * before touching the UI.
	 */
	private class MyLicenseCheckerCallback implements LicenseCheckerCallback {
		
		public void allow() {
			printMsg("Permesso");
			// Don't update UI if Activity is finishing.
			if (!isFinishing()) {
				String deviId = Cl_Utility.getId( getApplicationContext() );
				printMsg("LICENZA VALIDA="+deviId);
				
				SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
				// Saving the id lets the next launch past the delay match it in onCreate.
				prefs.putString("deviceId", deviId);
				prefs.commit();
				
				startMainActivity();
			}
			
		}

		public void dontAllow() {
			printMsg("Licenza non valida, NOT ALLOW");

			SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
			// Storing "ERROR" means a later launch will not match the device id in onCreate; this
			// write happens even when the activity is finishing.
			prefs.putString("deviceId", "ERROR");
			prefs.commit();
			
			// Don't update UI if Activity is finishing.
			if (!isFinishing()) {
				showDialog(0);
			}
		}

		public void applicationError( ApplicationErrorCode errorCode) {
			printMsg("Errore: "+errorCode);

			SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
			prefs.putString("deviceId", "ERROR");
			prefs.commit();

			if (!isFinishing()) {
				toast("Errore di Licenza: "+errorCode.name());
			}
		}

	}
	
	/**
	 * Finishing after the start keeps this screen off the back stack, so Back from the main screen
	 * does not return here.
	 */
	private void startMainActivity() {
		/*
		 * Chiama la Pagina Principale
		 */

		startActivity(new Intent(this, MainActivity.class));
		Index.this.finish();    	
	}
	
	public void toast(String string) {
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}
	
	public void printMsg(String msg) {
		// This goes to standard output, not through ConfigFile.logMsg, so LOG_ALLOW does not turn
		// it off.
		System.out.println("[LICENZA]: "+msg.toUpperCase());
	}
	
}
