/*
 * Runs a single listening quiz: one heart sound is picked at random (from the ten-entry trial list
 * when ConfigFile.FREE_VERSION is set, otherwise from the full list), and its display name and
 * audio path are read from the R.array string array whose field name matches. Five radio buttons
 * are filled: the correct name goes in a random slot, and distinct distractor names go in the
 * others. The shared field extracted, filled through alreadyExtract, stops the same distractor
 * appearing twice. The audio path feeds myOnClickListener on the play/stop image. The radio
 * group's listener compares the checked button with the correct slot and shows the answer dialog.
 */
package it.norvinia.heartsounds;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

public class Mm_Quiz extends Activity {
	Cl_Utility cl_utility;
	myOnClickListener onClick;
	/**
	 * Resource names already used as distractors, appended by alreadyExtract.
	 */
	ArrayList extracted;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);

		//Attivo la pubblicita
		ConfigFile cl_config = new ConfigFile(getApplicationContext());
		cl_config.adsLayoutShow(this, findViewById(R.id.adsView));

		cl_utility = new Cl_Utility(Mm_Quiz.this);
		// Option button ids; the index into this array is the slot number compared with
		// whereIPutMyCorrecyName.
		int id[] = {R.id.sol_1, R.id.sol_2, R.id.sol_3, R.id.sol_4, R.id.sol_5};

		final String resFull[] = {
			"b_sound_0", "b_sound_1", "b_sound_2", "b_sound_3", "b_sound_4",
			"b_sound_5", "b_sound_6", "b_sound_7", "b_sound_8", "b_sound_9",
			"b_sound_10",
			"a_sound_0", "a_sound_1", "a_sound_2", "a_sound_3", "a_sound_4",
			"a_sound_5", "a_sound_6", "a_sound_7", "a_sound_8"};

		final String resTrial[] = {
			"b_sound_1", "b_sound_3", "b_sound_5", "b_sound_7", "b_sound_9",
			"a_sound_0", "a_sound_2", "a_sound_4", "a_sound_6", "a_sound_8"};

		String pathSound = "";
		String correctName = "";
		String soundString = "";

			if (ConfigFile.FREE_VERSION) {
				soundString = resTrial[cl_utility.getRandom(0, resTrial.length - 1)];
			} else {
				soundString = resFull[cl_utility.getRandom(0, resFull.length - 1)];
			}
			try {
				// Arrays are looked up by reflection on the field name; element 0 is the display
				// name and element 2 the audio path. If the lookup throws, pathSound and
				// correctName keep their initial values.
				int rsx = R.array.class.getField(soundString).getInt(null);
				pathSound = getResources().getStringArray(rsx)[2];
				correctName = getResources().getStringArray(rsx)[0];
			} catch (Exception e) {
				e.printStackTrace();
			}

		int whereIPutMyCorrecyName = cl_utility.getRandom(0, 4);

		extracted = new ArrayList();

		for (int x = 0; x < 5; x++) {
			if (whereIPutMyCorrecyName == x) {
				((RadioButton) findViewById(id[x])).setText(getResources().getString(R.string.is) + " " + correctName);
			} else {
				boolean soundFound = false;

				try {
					String soundStringChoise = "";

					// Draws until a name differs from the answer and is not yet used; distractors
					// always come from resFull, even in the free version.
					while (!soundFound) {
						soundStringChoise = resFull[cl_utility.getRandom(1, resFull.length - 1)];
						if (!soundString.equals(soundStringChoise) && !alreadyExtract(soundStringChoise)) {
							soundFound = true;
						}
					}

					int rsx = R.array.class.getField(soundStringChoise).getInt(null);
					((RadioButton) findViewById(id[x])).setText(getResources().getString(R.string.is) + " " + getResources().getStringArray(rsx)[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		onClick = new myOnClickListener(getApplicationContext(), this, pathSound);
		((ImageView) findViewById(R.id.stopstart_img)).setOnClickListener(onClick);

		((RadioGroup) findViewById(R.id.sol_generali)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				Cl_Dialog cl_dialog = new Cl_Dialog(Mm_Quiz.this);
				boolean correctAnswer = false;

				//Controllo la risposta scelta
				if (checkedId == id[whereIPutMyCorrecyName]) {
					correctAnswer = true;
					onClick.stopRadio();
				}
				cl_dialog.dialogAnswer(correctAnswer);
			}
		});
	}

	/**
	 * A miss also records the name, so a false return reserves it for this quiz.
	 */
	private boolean alreadyExtract(String sound) {
		//Ritorna true se c'è già l'estratto nel vettore degli estratti
		for (int x = 0; x < extracted.size(); x++) {
			if (sound.equals(extracted.get(x).toString())) {
				return true;
			}
		}

		//Non c'è -> inserisco nella lista degli estratti
		extracted.add(sound);

		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Exceptions are swallowed so teardown continues even if playback cannot be stopped.
			onClick.stopRadio();
		} catch (Exception e) {
		}
	}
	
}
