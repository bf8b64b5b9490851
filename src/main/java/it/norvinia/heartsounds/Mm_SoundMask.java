/*
 * Fragment listing every sound of one category, passed in the "idCategory" argument. It probes
 * R.array fields named "<category>_sound_<n>" from n = 0 upward until a lookup fails or 101
 * attempts are made. Each string array supplies a name, a position and a file path, stored in a
 * row map. A null entry appended to the list is drawn as a footer text. Item taps go to
 * myOnItemClickListener, which owns the myRadio player. Losing visibility, pausing and destroying
 * all stop that player. Losing visibility and pausing also reset the row through restoreRow.
 */
package it.norvinia.heartsounds;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Mm_SoundMask extends Fragment {

    /**
     * Prefix of the probed resource names, e.g. "a" gives a_sound_0, a_sound_1 and so on.
     */
    private String idCategory;
    private Cl_Utility cl_utility;
    private ConfigFile cl_config;

    private myOnItemClickListener onClickObj;
    ArrayList ALData;
    double screenDensity;
    View view;
    int limit = 0;


    private LayoutInflater inflater;
    private LinearLayout llMain;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container no view is built and these fields stay unset.
        if (container != null) {
            idCategory = this.getArguments().getString("idCategory");

            cl_config = new ConfigFile(container.getContext());
            onClickObj = new myOnItemClickListener(container.getContext());

            ArrayList<HashMap<String, String>> listSoundsArray = new ArrayList<HashMap<String, String>>();

            view = inflater.inflate(R.layout.activity_soundmask, container, false);

            ListView listSounds = (ListView) view.findViewById(R.id.listSounds);

            int x = 0;
            boolean isContinue = true;
            // With idCategory "b", the loop tries b_sound_0, b_sound_1 and so on; the first
            // missing field throws and ends the loop. After x reaches 101 it stops anyway, so
            // indices 0 to 100 are the most ever tried.
            while (isContinue) {
                HashMap<String, String> hmTemp = new HashMap();

                try {
                    int rsx = R.array.class.getField(String.format("%s_sound_%d", idCategory, x)).getInt(null);
                    cl_config.logMsg("Controllo la risorsa " + String.format("%s_sound_%d", idCategory, x) + "...");

                    // Keys match the from-array of the adapter; file_path is not bound to any view
                    // but travels with the row map.
                    hmTemp.put("nome", getResources().getStringArray(rsx)[0].toString());
                    hmTemp.put("posizione", getResources().getStringArray(rsx)[1].toString());
                    hmTemp.put("file_path", getResources().getStringArray(rsx)[2].toString());

                    cl_config.logMsg("ID=" + idCategory + "; NOME=" + getResources().getStringArray(rsx)[0] + "; POSIZIONE=" + getResources().getStringArray(rsx)[1] + "; FILE PATH=" + getResources().getStringArray(rsx)[2]);

                    // A map is added only when all three reads succeed; a failure part-way
                    // discards it.
                    listSoundsArray.add(hmTemp);
                } catch (Exception e) {
                    e.printStackTrace();
                    isContinue = false;
                }

                //Uscita di sicurezza
                x++;
                if (x > 100) {
                    isContinue = false;
                }
            }

            //Aggiungo un elemento NULL, per scrivere eventualmente un testo
            listSoundsArray.add(null);

            SimpleAdapter adapter = new SimpleAdapter(container.getContext(), listSoundsArray, R.layout.activity_soundmask_row,
                    new String[]{"nome", "posizione"}, new int[]{R.id.nomesuono, R.id.posizione_suono}) {

                // Binding is done here rather than by super.getView; each call inflates a fresh
                // row and ignores convertView.
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {

                    View row;
                    HashMap HM = (HashMap) super.getItem(position);

                    if (HM != null) {
                        row = inflater.inflate(R.layout.activity_soundmask_row, null, false);

                        ImageView imageview = (ImageView) row.findViewById(R.id.stato_suono);

                        //VERSIONE FREE
                        if (ConfigFile.FREE_VERSION) {
                            // Parity of the list position picks the icon: position 3 has its low
                            // bit set and gets divieto_icon, position 2 gets no_sound.
                            if ((position & 1) == 1) {
                                imageview.setImageResource(R.drawable.divieto_icon);
                            } else {
                                imageview.setImageResource(R.drawable.no_sound);
                            }
                        }

                        final TextView taskTextView = (TextView) row.findViewById(R.id.nomesuono);
                        taskTextView.setText(HM.get("nome").toString());
                        final TextView taskTextView_posizione = (TextView) row.findViewById(R.id.posizione_suono);
                        taskTextView_posizione.setText(HM.get("posizione").toString());
                    } else {
                        //Ultima voce della LISTA
                        row = new TextView(container.getContext());
                        ((TextView) row).setText(getResources().getString(R.string.proprietari_suoni));
                        ((TextView) row).setTextColor(getResources().getColor(R.color.mygray));
                        ((TextView) row).setGravity(Gravity.CENTER);
                        ((TextView) row).setTypeface(Typeface.SERIF, Typeface.BOLD);
                        ((TextView) row).setPadding(5, 10, 5, 0);
                    }

                    return row;
                }
            };
            listSounds.setAdapter(adapter);
            listSounds.setOnItemClickListener(onClickObj);

            return view;
        } else {
            return null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every state save reports the fragment as visible to the user.
        setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only on a transition from visible to hidden, such as paging away. Errors are
        // ignored so a listener with no player yet does not break the call.
        if (isVisible() && !isVisibleToUser) {
            cl_config.logMsg("Not visible anymore.  Stopping audio.");

            try {
                onClickObj.restoreRow();
                onClickObj.myRadio.stopRadio();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            onClickObj.myRadio.stopRadio();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Same cleanup as on losing visibility, but playback is stopped before the row is
            // restored.
            onClickObj.myRadio.stopRadio();
            onClickObj.restoreRow();
        } catch (Exception e) {
        }
    }
}
