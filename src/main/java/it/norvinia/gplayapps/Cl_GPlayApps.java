/*
 * Fetches promotional app data from a remote PHP manager script and keeps it for display.
 * checkNewApp asks for one new app and, when the reply's response is OK, stores its id and shows a
 * dialog linking to its store page. downloadAppList fetches an XML catalogue, saves it as apps.xml
 * under the app's data folder and downloads each listed image into the same folder. Both do their
 * network work on a new background thread, and the last id from each request is kept in shared
 * preferences and sent back as ID_SAVED. getArrayFrom turns the saved or given XML into a list of
 * maps, and loadImage reads the cached icons. The static Activity and ConfigFile are set by the
 * constructor, so one instance must be built before any method runs, convertFileToString included.
 */
package it.norvinia.gplayapps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import it.norvinia.heartsounds.ConfigFile;
import it.norvinia.heartsounds.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Cl_GPlayApps {

	/**
	 * Reply fields of the two requests, filled by the background threads; the new-app map is read
	 * again later on the UI thread by the posted Runnable.
	 */
	private HashMap<String, String> rispostaServerAppList;    
	private HashMap<String, String> rispostaServerAppNew;
	/**
	 * Base URL, which the gplayapps.www_path system property can override; the manager script sits
	 * under it and images are fetched from it by file name.
	 */
	private static final String WWW_PATH = System.getProperty("gplayapps.www_path", "http://apps-host.example/GPlayApps/");
	private static final String WWW_SERVER_MANAGER = WWW_PATH + "appsManager.php";
	private static final String FILE_NAME_APPLIST = "apps.xml";
	/**
	 * Set by the constructor to dataDir plus /appslist/. The trailing slash matters because
	 * loadImage joins it to a file name by plain concatenation.
	 */
	private String PATH_FOLDER_STORAGE = "";
	private String PACKAGE = "";
	/**
	 * Indexes into ConfigFile.SHARED_PREFERENCES_OPTIONS_OPTIONS that pick the preference keys
	 * holding the last new-app id and the last list id.
	 */
	private static final int SHARED_PREF_NEW_APP_POSITION = 3;
	private static final int SHARED_PREF_LIST_APP_POSITION = 4;

	public static final String BASE_URL_GPLAY = "https://play.google.com/store/apps/details?id=";
	public static final String ID_APP = "HEARTSOUNDS";
	private static final String TYPE_APP = "CLINICAL";
	public static final String MY_BLOG_URL = "http://apps-host.example";


	/**
	 * Static, so every instance shares them and the latest constructor call replaces them; the
	 * static convertFileToString relies on myActivity being set.
	 */
	private static Activity myActivity;
	private static ConfigFile cl_config;

	public Cl_GPlayApps(Activity context) {
		myActivity = context;
		cl_config = new ConfigFile(context);
		PACKAGE = context.getPackageName();
		PATH_FOLDER_STORAGE = context.getApplicationInfo().dataDir + "/appslist/";
	}


	/**
	 * counterSPApp only chooses whether -1 or the stored id is sent; its own value is never sent.
	 * Any failure is only logged, and unless a reply is parsed with response OK, nothing is stored
	 * and no dialog is shown.
	 */
	public void checkNewApp(String counterSPApp){
		cl_config.logMsg("[checkNewApp(...)] Avvio la funzione");
		Thread thread = new Thread(new Runnable(){
			public void run(){
				String ID_FUNCTION = "1"; 
				rispostaServerAppNew = new HashMap<String, String>();
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(WWW_SERVER_MANAGER);
				JSONObject jsonObject = null;
				try {
					cl_config.logMsg("[checkNewApp(...)] Tento di contattare appsManager.php...");
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
					//aggiungo i parametri con i valori
					nameValuePairs.add(new BasicNameValuePair("ID_FUNCTION", ID_FUNCTION ));
					// A null counterSPApp sends -1, the same value getSharedPref returns when
					// nothing is stored yet.
					nameValuePairs.add(new BasicNameValuePair("ID_SAVED", ( counterSPApp == null ? "-1" : getSharedPref(SHARED_PREF_NEW_APP_POSITION)) ));
					nameValuePairs.add(new BasicNameValuePair("ID_APP", ID_APP ));
					nameValuePairs.add(new BasicNameValuePair("TYPE_APP", TYPE_APP));
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					HttpResponse response = httpclient.execute(httppost);
					HttpEntity entity = response.getEntity();
					jsonObject = new JSONObject(EntityUtils.toString(entity));
					rispostaServerAppNew.put("response", jsonObject.getString("response"));
					// Absent or JSON-null fields become empty strings, so setSharedPref and the
					// dialog receive text rather than null for these keys.
					rispostaServerAppNew.put("id", jsonObject.isNull("id") ? "" : jsonObject.getString("id"));
					rispostaServerAppNew.put("appname", jsonObject.isNull("appname") ? "" : jsonObject.getString("appname"));
					rispostaServerAppNew.put("message", jsonObject.isNull("message") ? "" : jsonObject.getString("message"));
					rispostaServerAppNew.put("package", jsonObject.isNull("package") ? "" : jsonObject.getString("package"));
					cl_config.logMsg("[checkNewApp(...)] appsManager.php ha risposto: " + jsonObject.getString("response"));
					cl_config.logMsg("[checkNewApp(...)] appsManager.php: " + jsonObject.toString());
				} catch (Exception e) {
					//Se non connesso o altri problemi!
					cl_config.logMsg("[checkNewApp(...)] appsManager.php: connessione fallita");
				}

				// The id is stored before the dialog is posted, so the next request sends it as
				// ID_SAVED even if the dialog is never confirmed.
				if (jsonObject != null && "OK".equals(rispostaServerAppNew.get("response")) ) {
					setSharedPref(SHARED_PREF_NEW_APP_POSITION, rispostaServerAppNew.get("id"));
					// The Runnable runs later on the UI thread and reads rispostaServerAppNew
					// after this worker has finished writing to it.
					myActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							//Mostro il dialog sul thread principale
							dialogSponsor(rispostaServerAppNew.get("appname"),
									rispostaServerAppNew.get("message"), 
									rispostaServerAppNew.get("package"));

						}           
					});
				}
			}
		});
		thread.start(); 
	}

	public void downloadAppList(){
		cl_config.logMsg("[downloadAppList()] Avvio della funzione");
		// Read on the caller's thread before the worker starts; it stays -1 until an OK reply has
		// stored an id.
		final String numberSavedOnFile = getSharedPref(SHARED_PREF_LIST_APP_POSITION);
		Thread thread = new Thread(new Runnable(){
			public void run(){
				String ID_FUNCTION = "2";
				// On first run, apps.xml is seeded from the bundled asset named apps, so
				// getArrayFrom has a list before the server ever answers; a failed copy is
				// ignored.
				File file = new File(PATH_FOLDER_STORAGE, FILE_NAME_APPLIST);
				if (!file.exists()) {
					try {
						writeFile(convertFileToString("apps"));
					} catch (Exception e) {}
				}
				rispostaServerAppList = new HashMap<String, String>();
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(WWW_SERVER_MANAGER);
				try {
					cl_config.logMsg("[downloadAppList()] Tento di contattare appsManager.php...");
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
					//aggiungo i parametri con i valori
					nameValuePairs.add(new BasicNameValuePair("ID_FUNCTION", ID_FUNCTION ));
					nameValuePairs.add(new BasicNameValuePair("ID_SAVED", numberSavedOnFile ));
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					HttpResponse response = httpclient.execute(httppost);
					HttpEntity entity = response.getEntity();				
					JSONObject jsonObject = new JSONObject(EntityUtils.toString(entity));				
					rispostaServerAppList.put("response", jsonObject.getString("response"));
					rispostaServerAppList.put("id", jsonObject.isNull("id") ? "" : jsonObject.getString("id"));
					rispostaServerAppList.put("list_apps", jsonObject.isNull("list_apps") ? "" : jsonObject.getString("list_apps"));				
					cl_config.logMsg("[downloadAppList()] appsManager.php ha risposto: " + jsonObject.getString("response"));
					cl_config.logMsg("[downloadAppList()] appsManager.php: " + jsonObject.toString());
					if (jsonObject != null ) {
						//Se la risposta e' OK allora ci stanno applicazioni da aggiornare!
						if (rispostaServerAppList.get("response").equals("OK") ) {
							// On OK the id, the XML file and then the images are updated in that
							// order; if writing the file throws, the id is already stored and the
							// images are skipped.
							setSharedPref(SHARED_PREF_LIST_APP_POSITION, rispostaServerAppList.get("id"));
							writeFile(rispostaServerAppList.get("list_apps"));
							downloadAppImages(rispostaServerAppList.get("list_apps"));
						} else if (rispostaServerAppList.get("response").equals("KO") && numberSavedOnFile.equals("-1") ) {
							// With KO and no id saved yet, the list still comes from the bundled
							// asset, so the images named in that asset's XML are fetched from the
							// server.
							downloadAppImages(convertFileToString("apps"));
							cl_config.logMsg("[downloadAppList(...)] appsManager.php: KO + -1, ma il file apps.xml esiste");
						}
					}
				} catch (Exception e) {
					//Se non connesso o altri problemi!
					cl_config.logMsg("[downloadAppList(...)] appsManager.php: connessione fallita");
				}
			}
		});
		thread.start(); 
	}

	/**
	 * Runs on the calling worker thread. For each parsed entry, it downloads WWW_PATH plus the img
	 * value into memory and writes the bytes to a file of the same name in the storage folder. A
	 * failure while fetching or writing one image is logged, and the loop moves on to the next.
	 */
	private void downloadAppImages(String list_apps){
		ArrayList arrayApp = getArrayFrom(list_apps);
		cl_config.logMsg("Array App" + arrayApp);
		for (int x = 0; x < arrayApp.size(); x++) {
			String fileName = (String)(( HashMap)(arrayApp.get(x))).get("img");
			File file = new File(PATH_FOLDER_STORAGE, fileName);
			try {
				// A name that resolves outside the storage folder, such as one starting with ../,
				// is skipped before any request is made.
				if (!isInsideStorage(file)) {
					cl_config.logMsg(fileName + " NON creato");
					continue;
				}
				URL url = new URL(WWW_PATH + fileName);   
				URLConnection ucon = url.openConnection();                
				InputStream is = ucon.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);
				// The buffer starts at 50 bytes and grows as each byte is appended.
				ByteArrayBuffer baf = new ByteArrayBuffer(50);                
				int current = 0;
				try {
					while ((current = bis.read()) != -1){
						baf.append((byte) current);
					}
				} finally {
					bis.close();
				}
				FileOutputStream fos = new FileOutputStream(file);
				try {
					fos.write(baf.toByteArray());
				} finally {
					fos.close();
				}
				cl_config.logMsg(fileName + " creato");
			} catch (Exception e) {
				e.printStackTrace();
				cl_config.logMsg(fileName + " NON creato");
			}
		}
	}

	/**
	 * Expects a root whose element children are categories with a name attribute, each holding app
	 * elements whose child elements become map entries keyed by tag name, plus a category entry.
	 * For example, <r><c name="X"><a><name>A</name><img>a.png</img></a></c></r> gives one map
	 * {category=X, name=A, img=a.png}. A null argument parses the saved apps.xml instead. On a
	 * parse error the trace is printed and the entries collected so far are returned, so the list
	 * may be empty but is never null.
	 */
	public ArrayList getArrayFrom(String XML){
		if (XML == null) XML = openFile();
		ArrayList appList = new ArrayList();       
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			//blocco DOCTYPE ed entita' esterne, se il parser lo supporta
			try {
				// A parser lacking this feature throws, which is ignored so that parsing still
				// goes ahead.
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (Exception ignored) {}
			Document doc = factory.newDocumentBuilder().parse(
					new ByteArrayInputStream(XML.getBytes("UTF-8")) );
			//recupero il root
			Element root = doc.getDocumentElement();
			//recupero tutti i nodi con category
			NodeList list = root.getChildNodes();
			//ciclo su tutte le categorie
			for(int i=0; i < list.getLength(); i++) {
				Node c = list.item(i);
				// Text and whitespace nodes between elements are skipped here and at each level
				// below.
				if (c.getNodeType() == Node.ELEMENT_NODE) {
					Element categories = (Element) c;
					String category = categories.getAttribute("name");
					NodeList appsList = c.getChildNodes();
					for(int j=0; j < appsList.getLength(); j++) {
						Node c1 = appsList.item(j);
						if (c1.getNodeType() == Node.ELEMENT_NODE) {
							NodeList appDetails = c1.getChildNodes();
							HashMap hmApp = new HashMap(); 
							hmApp.put("category", category);
							for(int k=0; k < appDetails.getLength(); k++) {
								Node c2 = appDetails.item(k);
								if (c2.getNodeType() == Node.ELEMENT_NODE) {	                            		
									String nodeName = c2.getNodeName();
									// Only the first child's value is taken. An empty element such
									// as <img/> has no child and throws, which ends the parse with
									// the entries added so far.
									String nodeValue = c2.getFirstChild().getNodeValue();
									hmApp.put(nodeName, nodeValue);
								}			                      
							}
							appList.add(hmApp);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appList;
	}

	/**
	 * A missing file, a name resolving outside the folder or a read error falls back to the
	 * bundled sponsor_gplay drawable, so a Drawable is always returned.
	 */
	public Drawable loadImage(String img){
		Drawable d = null;
		File file = new File(PATH_FOLDER_STORAGE+img);
		if(file.exists() && isInsideStorage(file)){
			BufferedInputStream bis_localimg;
			try {
				bis_localimg = new BufferedInputStream(
						new FileInputStream(PATH_FOLDER_STORAGE + img));
				d = new BitmapDrawable(bis_localimg);
				bis_localimg.close();
				return d; 
			} catch (Exception e) { e.printStackTrace(); }
		}  
		d = myActivity.getResources().getDrawable(R.drawable.sponsor_gplay);
		return d; 
	}

	/**
	 * Compares canonical paths, which resolve .. and symbolic links. The appended separator stops
	 * a sibling folder such as appslist2 from matching the appslist prefix.
	 */
	private boolean isInsideStorage(File file) {
		try {
			String base = new File(PATH_FOLDER_STORAGE).getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Must run on the UI thread. The title is fixed text and message is rendered as HTML. The
	 * confirm button opens BASE_URL_GPLAY plus packageLink; with an empty package the URL simply
	 * ends at id=.
	 */
	private void dialogSponsor(String appName, String message, final String packageLink){
		Dialog dialog = new Dialog(myActivity, R.style.sponsorDialog);

		LayoutInflater inflater = (LayoutInflater)
				myActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_sponsor,
				(ViewGroup) myActivity.findViewById(R.id.dialogLayRoot));
		TextView title = (TextView) layout.findViewById(R.id.title);
		title.setText("New App!");
		TextView tvText = (TextView) layout.findViewById(R.id.tv_text);
		tvText.setText(Html.fromHtml(message));

		ImageButton btnConfirm = (ImageButton) layout.findViewById(R.id.confirm);
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse(Cl_GPlayApps.BASE_URL_GPLAY+packageLink);
				Intent intent = new Intent(Intent.ACTION_VIEW,uri);
				myActivity.startActivity(intent);
			}
		});
		dialog.setContentView(layout);
		dialog.show();
	}

	/**
	 * Returns the saved apps.xml with every line ending in a newline, or an empty string if it
	 * cannot be read; getArrayFrom then fails to parse that empty text and returns an empty list.
	 */
	private String openFile() {       
		String returnString = "";
		File file;
		try {
			FileInputStream fin;
			file = new File(PATH_FOLDER_STORAGE, FILE_NAME_APPLIST);
			fin = new FileInputStream(file);
			BufferedReader myReader = new BufferedReader(	                
					new InputStreamReader(fin));	         
			StringBuilder stringBuilder = new StringBuilder();	        
			for (String line; (line = myReader.readLine()) != null; ) stringBuilder.append(line).append('\n');
			returnString = stringBuilder.toString();
			fin.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnString;
	}

	/**
	 * Creates the storage folder (one level only) when it is missing and overwrites apps.xml with
	 * the given text in the platform default charset; errors propagate to the caller.
	 */
	private void writeFile(String xml) throws Exception {
		File newFolder = new File(PATH_FOLDER_STORAGE);
		if (!newFolder.isDirectory()) newFolder.mkdir();
		File file = new File(newFolder, FILE_NAME_APPLIST);
		if (!file.isFile())	file.createNewFile();
		FileOutputStream fOut = new FileOutputStream(file);
		OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
		myOutWriter.append(xml);
		myOutWriter.close();
		fOut.close();
	}

	/**
	 * Returns the string stored under the option key at Position, or -1 when none is stored;
	 * Position must be a valid index into SHARED_PREFERENCES_OPTIONS_OPTIONS.
	 */
	public String getSharedPref(int Position){        
		SharedPreferences prefs = myActivity.getSharedPreferences(
				ConfigFile.SHARED_PREFERENCES_OPTIONS_NAME, Context.MODE_PRIVATE);
		cl_config.logMsg("[SHARED PREFERENCE] RESTITUISCO " + ConfigFile.SHARED_PREFERENCES_OPTIONS_OPTIONS[Position] + 
				"[POSIZIONE "+Position+"]= " + prefs.getString(ConfigFile.SHARED_PREFERENCES_OPTIONS_OPTIONS[Position], "-1"));
		return prefs.getString(ConfigFile.SHARED_PREFERENCES_OPTIONS_OPTIONS[Position], "-1");
	}

	public void setSharedPref(int Position, String object){    	
		SharedPreferences prefs = myActivity.getSharedPreferences(
				ConfigFile.SHARED_PREFERENCES_OPTIONS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(ConfigFile.SHARED_PREFERENCES_OPTIONS_OPTIONS[Position],
				object );
		// commit writes synchronously and returns only after the write finishes; both callers
		// shown call it from their worker threads.
		editor.commit();
		cl_config.logMsg("[SHARED PREFERENCE] IMPOSTATO " + ConfigFile.SHARED_PREFERENCES_OPTIONS_OPTIONS[Position] + 
				"[POSIZIONE "+Position+"]= " + object);
	}

	/**
	 * Reads a bundled asset fully as UTF-8 text in 2048-char chunks. If the asset cannot be
	 * opened, the error is printed and is stays null, so the read then throws instead of returning
	 * text.
	 */
	public static String convertFileToString(String file) throws IOException {
		final int BUFFER_SIZE = 0x800; // 2K chars (4K bytes)
		Writer writer = new StringWriter();
		AssetManager am = myActivity.getAssets();
		InputStream is = null;
		try {
			is = am.open(file);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		char[] buffer = new char[BUFFER_SIZE];
		try {
			Reader reader = new BufferedReader( new InputStreamReader(is, "UTF-8"));
			int n;
			while ((n = reader.read(buffer)) != -1) { 
				writer.write(buffer, 0, n);
			}
		} finally {
			is.close();
		}
		String text = writer.toString();
		return text;
	}
}
