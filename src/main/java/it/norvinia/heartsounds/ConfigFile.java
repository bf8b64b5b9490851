package it.norvinia.heartsounds;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class ConfigFile {
	
	Context myContext;
	
	static boolean LOG_ALLOW = false;
	static boolean FREE_VERSION = true;
	public static String SHARED_PREFERENCES_OPTIONS_NAME = "BP_SHARED_PREFERENCES";
	public static String[] SHARED_PREFERENCES_OPTIONS_OPTIONS = {"8rfhjdslf", "90erfispwwa", "93wsadsjfl", "aldskjsk92", "lsdjkiswq3"};

	/*
	 * Indirizzo del SITO da raggiungere...
	 */
	public static final String BASE_URL_GPLAY = "https://play.google.com/store/apps/details?id=";
	
	/*
	 * Testo da visualizzare nell'Easter Egg
	 */
	public static byte[] msgEE = {65, 108, 108, 97, 32, 109, 105, 97, 32, 114, 97, 103, 97, 122, 122, 97, 44, 32, 99, 104, 101, 32, 109, 105, 32, 97, 102, 102, 105, 97, 110, 99, 97, 32, 101, 32, 109, 105, 32, 115, 111, 112, 112, 111, 114, 116, 97, 46, 10, 10, 78, 105, 99, 111, 108, 97, 32, 80, 97, 114, 105, 115, 105, 40, 67, 41, 32, 50, 48, 49, 50};
	
	/*
	 * Tempo di attesa 
	 * minuti = millisecondi / 1000 / 60
	 * 1800000 = 30 minuti
	 */
	public static long CHECK_VERSION_TIME = 1800000;
	
	/*
	 * Costruttore
	 */
    public ConfigFile(Context context) {
    	myContext = context;
    }
    
	/*
	 * Se abilitato (debug/test) mostra i messaggi di SEGNALAZIONE
	 */
	public void logMsg(String msg) {
		if (LOG_ALLOW) {
			Log.i("HeartSounds", msg);
		}
	}
	
    /*
     * Easter Egg
     */
    public void easterEgg() {
    	Toast tt = Toast.makeText(myContext, new String(msgEE), Toast.LENGTH_LONG);
	    tt.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER, 0,0);
	    tt.show();
    }
    
    /*
     * Mostra l'Advise
     * Usare AdsView per l'id di AdsView
     */
    public void adsLayoutShow(Activity myAct, View adsView) {
    	
    	if (FREE_VERSION) {
    	    // Create the adView
	        AdView adView = new AdView(myAct, AdSize.BANNER, "YOUR_AD_UNIT_ID");
	         
			// Contenitore del banner
			LinearLayout admobLinearLayout = (LinearLayout) adsView;
			 
			// Add the adView to it
			admobLinearLayout.addView(adView);
			 
			// Initiate a generic request to load it with an ad
			adView.loadAd(new AdRequest());
		}    	
    }
    
   
    
}
