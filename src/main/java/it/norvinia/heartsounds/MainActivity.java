/*
 * Main screen: a two-page ViewPager of Mm_SoundMask fragments with a title indicator, plus the ad
 * banner and a popup menu. The license dialog from Cl_Dialog is shown on every start until it has
 * been accepted. Menu picks are passed by position to Cl_Utility.startActionQuickAction.
 */
package it.norvinia.heartsounds;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.viewpagerindicator.TitlePageIndicator;

import it.norvinia.gplayapps.Cl_GPlayApps;

import java.util.List;
import java.util.Vector;

import net.londatiga.android.ActionItem;
import net.londatiga.android.PopupWindows;
import net.londatiga.android.QuickAction;

public class MainActivity extends FragmentActivity {
    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link android.support.v4.app.FragmentPagerAdapter} derivative, which will
     * keep every loaded fragment in memory. If this becomes too memory intensive,
     * it may be best to switch to a
     * {@link android.support.v4.app.FragmentStatePagerAdapter}.
     */

    private ViewPager mPager;
    private TitlePageIndicator titleIndicator;
    private PagerAdapter mPagerAdapter;
    
    /**
     * The adapter stores this same list object, so it must be filled before the adapter is built
     * at the end of onCreate.
     */
    List<Fragment> fragments = new Vector<Fragment>();
    public class PagerAdapter extends FragmentPagerAdapter {

    	
    	private List<Fragment> fragments;

    	public PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
    		super(fm);
    		this.fragments = fragments;
    	}

    	@Override
    	public Fragment getItem(int position) {
    		return this.fragments.get(position);
    	}

    	@Override
    	public int getCount() {
    		return this.fragments.size();
    	}

    	@Override
    	public CharSequence getPageTitle(int position) {
    		// Titles are looked up by page position, so category_name needs at least as many
    		// entries as there are fragments, or this throws.
    		return getResources().getStringArray(R.array.category_name)[position];
    	}
    }
    
    /*
     * Puntatore ai Layout
     */
    private LayoutInflater inflater;
    
    /*
     * Data di Sistema
     */
    private DateFormat df;
    
    /*
     * Menu
     */
    private PopupWindows pm;

    /*
     * Classe di configurazione
     */
    private ConfigFile cl_config;

    /*
     * Classe di Utility
     */
    private Cl_Utility cl_utility;
    
    /*
     * Classe di Dialog
     */
    private Cl_Dialog cl_dialog;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		
		Cl_GPlayApps cl_gpapps = new Cl_GPlayApps(this);
		cl_gpapps.checkNewApp("x");
		cl_gpapps.downloadAppList();
		
		mPager = (ViewPager) super.findViewById(R.id.pager);
		
		cl_utility = new Cl_Utility(this);
		cl_dialog = new Cl_Dialog(this);
		// The dialog's OK button stores "1" in slot 0 and restarts this activity; declining
		// finishes it, so the pages below are only usable after acceptance.
		if (!cl_utility.getSharedPref(0).equals("1")) {
			cl_dialog.dialogShowLicense();
		}
        cl_config = new ConfigFile(getApplicationContext());
        // adsLayoutShow adds a banner only when FREE_VERSION is set; the adsView view must be a
        // LinearLayout, since it is cast to one there.
        cl_config.adsLayoutShow(this, findViewById(R.id.adsView));
		
		// Builds exactly two pages: index 0 gets category "b" and index 1 gets "a", so the first
		// page shown is category "b".
		for (int idCategory =0; idCategory < 2; idCategory++) {
			//
			// Passo altri parametri (es. l'id della categoria
			Bundle b = new Bundle();
			b.putString("idCategory", ((idCategory == 1) ? "a" : "b"));
			// Arguments are attached before the fragment is handed to the pager, so the category
			// is in place when the fragment reads it.
			Fragment myFrag = Fragment.instantiate(this, Mm_SoundMask.class.getName());
			myFrag.setArguments(b);
			fragments.add(myFrag);

			cl_config.logMsg("Fragment aggiunto con idCategory="+idCategory);
		}
		mPagerAdapter = new PagerAdapter(super.getSupportFragmentManager(), fragments);
		mPager.setAdapter(mPagerAdapter);

		titleIndicator = (TitlePageIndicator) super.findViewById(R.id.titleFragments);
		titleIndicator.setViewPager(mPager);
		
		// Item i uses icon i, so array_main_menu must have no more than three entries, or
		// arrayIcons[iAux] goes out of bounds.
		final int[] arrayIcons = {R.drawable.quiz, R.drawable.other_apps, R.drawable.about};
		final String[] arrayVoice = getResources().getStringArray(R.array.array_main_menu);
		
		final QuickAction quickAction = new QuickAction(this, QuickAction.VERTICAL);

		for (int iAux=0; iAux < arrayVoice.length; iAux++) {
			ActionItem ai = new ActionItem();
			ai.setTitle(arrayVoice[iAux]);
			ai.setIcon(getResources().getDrawable(arrayIcons[iAux]));
			quickAction.addActionItem(ai);
		}
		
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				cl_config.logMsg("CLICK IN POSIZIONE "+pos);
				//Avvio altre Activity
				cl_utility.startActionQuickAction(MainActivity.this, pos);
			}
		});

		ImageView iv_menu = (ImageView) findViewById(R.id.icon_menu);
		iv_menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				quickAction.show(v);
			}
		});
	}
}
