/*
 * Builds the app collection screen from the list parsed out of the saved apps.xml, showing entries
 * in list order and leaving out the one whose code_name equals ID_APP. A category header is
 * inserted whenever an entry's category differs from the previous shown one. Each row shows the
 * name, description and cached icon, and a tap opens the store page for its package; a separate
 * text view opens MY_BLOG_URL.
 */
package it.norvinia.gplayapps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.norvinia.heartsounds.ConfigFile;
import it.norvinia.heartsounds.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Mm_AppCollection extends Activity{
	private Cl_GPlayApps cl_gpapps;
	private LayoutInflater inflater;
	private ConfigFile cl_config;
	private HashMap hmAppTemp;
	/**
	 * Holds the package of every entry in list order, the skipped one included, so the loop index
	 * x matches packageList.get(x) in the click handler.
	 */
	private ArrayList<String> packageList = new ArrayList<String>();

	@SuppressWarnings({ "deprecation", "rawtypes" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);       
		setContentView(R.layout.sponsor_activity_appcollection);
		cl_config = new ConfigFile(this);
		cl_config.adsLayoutShow(this, findViewById(R.id.adsView) );

		cl_gpapps = new Cl_GPlayApps(this);

		final LinearLayout llMain = (LinearLayout) findViewById(R.id.bodyApp);  		
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		View v; View interspace; TextView category_header; String category = "";		
		// Passing null makes getArrayFrom read the apps.xml written by Cl_GPlayApps; a read or
		// parse failure gives an empty list, and no rows are added.
		final ArrayList arrayApp = cl_gpapps.getArrayFrom(null);
		hmAppTemp = null;

		cl_config.logMsg("Array Apps:\n" + arrayApp);

		for (int x = 0; x < arrayApp.size(); x++) {
			hmAppTemp = (HashMap) arrayApp.get(x);
			// Every entry needs package, code_name, category, name, description and img; a missing
			// key gives null, and the following toString or equals call throws out of onCreate.
			packageList.add(hmAppTemp.get("package").toString());
			// l'app corrente non viene mostrata nell'elenco
			if ( !hmAppTemp.get("code_name").equals(Cl_GPlayApps.ID_APP) ){
				// Compares only with the category of the previous shown entry, so a category split
				// across the list gets more than one header: the order A, B, A yields three
				// headers.
				if( !category.equals(hmAppTemp.get("category"))){
					category = hmAppTemp.get("category").toString();                        
					interspace = inflater.inflate( R.layout.sponsor_interspace_header, llMain, false ); 
					category_header = ( TextView ) interspace.findViewById( R.id.interspace_date );
					category_header.setText( category );
					llMain.addView( interspace );	
				}				
				v =  inflater.inflate(R.layout.sponsor_activity_appcollection_row, llMain, false );				

				((TextView) v.findViewById(R.id.title_app)).setText(hmAppTemp.get("name").toString());
				((TextView) v.findViewById(R.id.descr_app)).setText(hmAppTemp.get("description").toString());
				((ImageView)v.findViewById(R.id.icon_app)).setImageDrawable(cl_gpapps.loadImage(hmAppTemp.get("img").toString()));
				// Copied into a final local because the anonymous listener can only capture final
				// variables.
				final int xX = x;
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {                        	
						Uri uri = Uri.parse(Cl_GPlayApps.BASE_URL_GPLAY+packageList.get(xX));
						Intent intent = new Intent(Intent.ACTION_VIEW,uri);
						startActivity(intent);
						cl_config.logMsg("URL GOOGLE PLAY: " + uri.toString());
					}
				});
				llMain.addView(v);
			}
		}

		TextView sitoWeb = (TextView)findViewById(R.id.tv_sitoWeb);
		sitoWeb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Cl_GPlayApps.MY_BLOG_URL));
				startActivity(intent);
			}
		});
	}
}
