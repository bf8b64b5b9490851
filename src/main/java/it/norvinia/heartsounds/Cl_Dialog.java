package it.norvinia.heartsounds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.IOException;

public class Cl_Dialog {
	Activity myAct;
	ConfigFile cl_config;
	Cl_Utility cl_utility;

	public Cl_Dialog(Activity act) {
		myAct = act;
		cl_config = new ConfigFile(act.getApplicationContext());
		cl_utility = new Cl_Utility(act);
	}

	/*
	 * Stampa Dialog con la Licenza d'uso
	 */
	public void dialogShowLicense() {

    	//Prendi il LayoutInflater
        LayoutInflater inflater = (LayoutInflater) myAct.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        //Definisci il Layout da usare
        final View layout = inflater.inflate(R.layout.dialog_license, (ViewGroup) myAct.findViewById(R.id.dialogLayRoot));
        //Costruisci l'oggetto Builder come al solito...
        AlertDialog.Builder builder = new AlertDialog.Builder(myAct);
        //ed indica come sua View il Layout
        builder.setView(layout);
        //e crea il Dialog
        final AlertDialog alertDialog = builder.create();
        
        try {
			((TextView) layout.findViewById(R.id.license)).setText(Cl_Utility.convertFileToString("eula")) ;
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        ((ImageButton) layout.findViewById(R.id.icon_ok)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cl_utility.setSharedPref(0, "1");
				alertDialog.dismiss();

				myAct.finish();
				myAct.startActivity(new Intent(myAct, MainActivity.class));
				
			}
		});

        ((ImageButton) layout.findViewById(R.id.icon_ko)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				myAct.finish();
			}
		});
        
        //Impedisci la chiusura se premi al di fuori del riquadro
        alertDialog.setCancelable(false);
        alertDialog.show();

	}
	
	/*
	 * Stampa il Dialog con la risposta al Quiz
	 */
	public void dialogAnswer(final boolean correctIt) {

    	//Prendi il LayoutInflater
        LayoutInflater inflater = (LayoutInflater) myAct.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        //Definisci il Layout da usare
        final View layout = inflater.inflate(R.layout.dialog_quizanswer, (ViewGroup) myAct.findViewById(R.id.dialogLayRoot));
        
        if (correctIt) {
            ((TextView) layout.findViewById(R.id.tv_text)).setText(myAct.getResources().getString(R.string.correct_answer));
            ((ImageButton) layout.findViewById(R.id.confirm)).setImageResource(R.drawable.icon_ok);
		} else {
            ((TextView) layout.findViewById(R.id.tv_text)).setText(myAct.getResources().getString(R.string.wrong_answer));
            ((ImageButton) layout.findViewById(R.id.confirm)).setImageResource(R.drawable.icon_ko);
		}
        
        //Costruisci l'oggetto Builder come al solito...
        AlertDialog.Builder builder = new AlertDialog.Builder(myAct);
        //ed indica come sua View il Layout
        builder.setView(layout);
        //e crea il Dialog
        final AlertDialog alertDialog = builder.create();
        
        ((ImageButton) layout.findViewById(R.id.confirm)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				if (correctIt) {
					myAct.finish();
					myAct.startActivity(new Intent(myAct, Mm_Quiz.class));					
				}
			}
		});
        
        //Impedisci la chiusura se premi al di fuori del riquadro
        alertDialog.setCancelable(false);
        alertDialog.show();

	}

}
