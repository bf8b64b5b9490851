package it.norvinia.heartsounds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import it.norvinia.gplayapps.Cl_GPlayApps;
import it.norvinia.gplayapps.Mm_AppCollection;

import java.util.Random;

/*
 * Utility: convertFileToString, getSharedPref e setSharedPref vengono da Cl_GPlayApps
 */
public class Cl_Utility extends Cl_GPlayApps {

	private Random random = new Random();

	public Cl_Utility(Activity act) {
		super(act);
	}

	/*
	 * ID del dispositivo
	 */
	public static String getId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/*
	 * Numero casuale tra min e max, estremi compresi
	 */
	public int getRandom(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	/*
	 * Avvia la voce del menu in posizione pos: 0 Quiz, 1 Altre App, 2 About
	 */
	public void startActionQuickAction(Activity act, int pos) {
		Class<?> activities[] = {Mm_Quiz.class, Mm_AppCollection.class, Mm_About.class};
		act.startActivity(new Intent(act, activities[pos]));
	}
}
