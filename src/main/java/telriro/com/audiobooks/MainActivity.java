/*
 * Home screen of the app: onCreate wires the share button, collapses the lesson and about panels,
 * starts a background fetch of JSON settings, and registers a connectivity receiver that onDestroy
 * unregisters. Menu taps in image_click store a menu code string in Global and open Story_Detail,
 * which reads that code to choose its list. onStart fetches an XML feed whenever the static
 * refreshDisplay flag is true, and NetworkReceiver rewrites that flag on each connectivity change.
 * Back presses and the exit button both go through a confirmation dialog before the activity
 * finishes.
 */
package telriro.com.audiobooks;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import telriro.com.thuongdung.Thuong_Dung;
import telriro.com.xml.App_Xml;

public class MainActivity extends BaseActivity {
	private static final String URL = "http://books.example/listenenglishfullaudio/?app=listenenglishfullaudio";
	private NetworkReceiver receiver = new NetworkReceiver();
	public static final String WIFI = "Wi-Fi";
	public static final String ANY = "Any";
	private static boolean wifiConnected = false;
	private static boolean mobileConnected = false;
	/**
	 * Static, so its value outlives any one activity instance; onStart reads it and
	 * NetworkReceiver writes it on every connectivity broadcast.
	 */
	public static boolean refreshDisplay = true;
	/**
	 * Compared with WIFI and ANY in NetworkReceiver; while it stays null, neither comparison
	 * matches.
	 */
	public static String sPref = null;
	/**
	 * Static ad flags shared by all instances; onCreate resets both to 0 on every creation.
	 */
	private static int flag_quangcao = 0;
	private static int flag_tai_quangcao = 0;
	private InterstitialAd adInterstitial;

	private Handler check_hien_quangcao = new Handler();
	private ActionBar actionBar;
	Global global;

	Button btn_exit, btn_start, btn_about, btn_my_favorist_books, btn_all_classic_book, btn_share;
	TextView title;
	LinearLayout layout_lession, layout_chua_books;
	RelativeLayout layout_about,show_hide_layout_about;
	Thuong_Dung thuong_dung = new Thuong_Dung();
	 /**
	  * Filled on the DownloadFileJson worker thread and copied into Global only in onPostExecute,
	  * which runs on the UI thread.
	  */
	 private Param_App pra = new Param_App();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_tow);

		title = findViewById(R.id.title);
		layout_lession = findViewById(R.id.layout_lession);
		layout_about = findViewById(R.id.layout_chua_about);
		btn_share = findViewById(R.id.btn_share);
		 // Sends a plain-text share through the system chooser, so the user picks the target app
		 // each time.
		 btn_share.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 //share app via email,sms,bluetooth etc.
                 Intent intent=new Intent(Intent.ACTION_SEND);
                 intent.setType("text/plain");
                 intent.putExtra(Intent.EXTRA_TEXT, "AudioBooks  " +
                         "https://play.google.com/store/apps/details?id=telriro.com.audiobooks");
                 startActivity(Intent.createChooser(intent, "Share with"));
             }
         });

		// image_click toggles these panels by testing for GONE, so they must start GONE for the
		// first tap to expand them.
		layout_lession.setVisibility(View.GONE);
		layout_about.setVisibility(View.GONE);
		
		
		// getActionBar() returns null for themes without an action bar; the resulting exception is
		// swallowed so the screen still loads.
		try {
			getActionBar().hide();
		} catch (Exception e) {
		}
		
		
		 

		flag_quangcao = 0;
		flag_tai_quangcao = 0;
		global = (Global) getApplicationContext();

		
		
		try {
			// The settings reach Global asynchronously, so code that reads banner, full or
			// remove_anh from Global right after this call may still see the earlier values.
			new DownloadFileJson().execute("audiobooks");
		} catch (Exception e) {

		}
		// Paired with unregisterReceiver in onDestroy, which throws IllegalArgumentException for a
		// receiver that was never registered.
		registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including the return from Story_Detail, so the feed is fetched
		// again each time the flag is true.
		if (refreshDisplay) {
			new DownloadXmlTask().execute(URL);
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	

	/**
	 * Dispatches on the clicked view's id. Menu codes are btn_fav "0", lession_1 to lession_5 "1"
	 * to "5", and btn_top "6", and Story_Detail parses that code. setMenu runs after startActivity
	 * but still before Story_Detail.onCreate, because the new activity is created later on this
	 * same main thread, once this handler returns.
	 */
	public void image_click(View view) {
		switch (view.getId()) {
		case R.id.btn_fav:
			Intent fav = new Intent(MainActivity.this, Story_Detail.class);
			startActivity(fav);
			global.setMenu("0");
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			break;
		case R.id.btn_top:
			Intent sau = new Intent(MainActivity.this, Story_Detail.class);
			startActivity(sau);
			global.setMenu("6");
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			break;
		case R.id.btn_all_book:
			// các bài học
			if (layout_lession.getVisibility() == View.GONE) {
				thuong_dung.expand_view(layout_lession);
			} else {
				thuong_dung.collapse_view(layout_lession);
			}
			break;
		// Lession
		case R.id.lession_1:
			Intent mot = new Intent(MainActivity.this, Story_Detail.class);
			startActivity(mot);
			global.setMenu("1");
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			break;
		case R.id.lession_2:
			Intent hai = new Intent(MainActivity.this, Story_Detail.class);
			startActivity(hai);
			global.setMenu("2");
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			break;
		case R.id.lession_3:
			Intent ba = new Intent(MainActivity.this, Story_Detail.class);
			startActivity(ba);
			global.setMenu("3");
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			break;
		case R.id.lession_4:
			Intent bon = new Intent(MainActivity.this, Story_Detail.class);
			startActivity(bon);
			global.setMenu("4");
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			break;
		case R.id.lession_5:
			Intent nam = new Intent(MainActivity.this, Story_Detail.class);
			startActivity(nam);
			global.setMenu("5");
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			break;

		case R.id.btn_about:
			if (layout_about.getVisibility() == View.GONE) {
				thuong_dung.expand_view(layout_about);
			} else {
				thuong_dung.collapse_view(layout_about);
			}
			break;
	
		case R.id.btn_exit:
			show_back();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			break;
		default:
			break;
		}
	}

	/**
	 * Case 1 opens Story_Detail without setting a menu code, so that screen shows whichever code
	 * Global last held. Case 2 opens HelloJni, and case 3 asks for confirmation before exiting.
	 */
	public void button_press(int i) {
		switch (i) {
		// Start
		case 1:
			Intent exam = new Intent(MainActivity.this, Story_Detail.class);
			startActivity(exam);
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			break;
		// About
		case 2:
			Intent about = new Intent(MainActivity.this, HelloJni.class);
			startActivity(about);
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			break;
		// Exit
		case 3:
			
			show_back();
			break;
		default:
			break;
		}
	}

	// bắt sự kiện phím back
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true consumes the back key, so the activity finishes only when the user
		// confirms in show_back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			show_back();
			return true;
			
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Yes calls exit(). No has an empty listener, so the dialog just closes and the activity stays
	 * open.
	 */
	public void show_back() {

		new AlertDialog.Builder(this)
				.setTitle("Exit Application")
				.setMessage("Do you want to exit ?")
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								exit();

							}

						})
				.setNegativeButton(android.R.string.no,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}

						}).setIcon(android.R.drawable.ic_dialog_alert).show();
	}
	public void exit() {
		finish();
	}

	/**
	 * Puts the result string into the title view. On an IO or XML parse error, the exception
	 * message is shown there instead, so the failure appears as text.
	 */
	private class DownloadXmlTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			try {
				return loadXmlFromNetwork(urls[0]);
			} catch (IOException e) {
				return e.getMessage();
			} catch (XmlPullParserException e) {
				return e.getMessage();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			title.setText(result);
		}
	}

	/**
	 * Downloads and parses the feed, then joins each entry's status_store and link_convert with no
	 * separator. For example, entries ("a","b") and ("c","d") give "abcd". The finally block
	 * closes the stream even when parse throws.
	 */
	private String loadXmlFromNetwork(String urlString)
			throws XmlPullParserException, IOException {
		InputStream stream = null;
		// Instantiate the parser
		App_Xml app_xml = new App_Xml();
		List<App_Xml.Entry> entries = null;

		StringBuilder htmlString = new StringBuilder();
		try {
			stream = downloadUrl(urlString);
			entries = app_xml.parse(stream);
			// Makes sure that the InputStream is closed after the app is
			// finished using it.
		} finally {
			if (stream != null) {
				stream.close();
			}
		}

		for (App_Xml.Entry entry : entries) {
			htmlString.append(entry.status_store);
			htmlString.append(entry.link_convert);
		}

		return htmlString.toString();
	}

	// Given a string representation of a URL, sets up a connection and gets an
	// input stream.
	private InputStream downloadUrl(String urlString) throws IOException {

		// Uses a 10 s read timeout and a 15 s connect timeout; the caller owns the returned stream
		// and must close it.
		URL url = new URL(urlString);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setReadTimeout(10000 /* milliseconds */);
		conn.setConnectTimeout(15000 /* milliseconds */);
		conn.setRequestMethod("GET");
		conn.setDoInput(true);
		// Starts the query
		conn.connect();
		return conn.getInputStream();
	}

	/**
	 * Settings fetch split across threads: doInBackground parses the response into pra off the UI
	 * thread, and onPostExecute copies pra into Global on the UI thread.
	 */
	class DownloadFileJson extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			String name = params[0];

			String stringUrl = "http://www.appdata.example/json/?app=" + name
					+ "&p=YOUR_API_KEY";

			ServiceHandler sh = new ServiceHandler();

			String jsonStr = sh.makeServiceCall(stringUrl, 1);

			Log.d("Response: ", "> " + jsonStr);

			// A null response or a JSON error leaves pra's fields at their previous values (null
			// on the first run), and onPostExecute still copies them into Global.
			if (jsonStr != null) {
				try {
					// Expects an object with a "data" member holding the string keys banner, full
					// and remove_anh. A missing key throws JSONException, which skips the setters
					// after it.
					JSONObject jsonObj = new JSONObject(jsonStr);
					JSONObject data = jsonObj.getJSONObject("data");
					pra.setBanner(data.getString("banner"));
					pra.setFull(data.getString("full"));
					pra.setRemove_anh(data.getString("remove_anh"));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(String... progress) {

		}

		@Override
		protected void onPostExecute(String text) {
			try {
				global.setBanner(pra.getBanner());
				global.setFull(pra.getFull());
				global.setRemove_anh(pra.getRemove_anh());
			} catch (Exception e) {
			}
			
		}

	}

	public class NetworkReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager conn = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = conn.getActiveNetworkInfo();

			// Checks the user prefs and the network connection. Based on the
			// result, decides whether
			// to refresh the display or keep the current display.
			// If the userpref is Wi-Fi only, checks to see if the device has a
			// Wi-Fi connection.
			if (WIFI.equals(sPref) && networkInfo != null
					&& networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				// If device has its Wi-Fi connection, sets refreshDisplay
				// to true. This causes the display to be refreshed when the
				// user
				// returns to the app.
				refreshDisplay = true;
				Toast.makeText(context, "wifi connect", Toast.LENGTH_SHORT)
						.show();

				// If the setting is ANY network and there is a network
				// connection
				// (which by process of elimination would be mobile), sets
				// refreshDisplay to true.
			} else if (ANY.equals(sPref) && networkInfo != null) {
				refreshDisplay = true;

				// Otherwise, the app can't download content--either because
				// there is no network
				// connection (mobile or Wi-Fi), or because the pref setting is
				// WIFI, and there
				// is no Wi-Fi connection.
				// Sets refreshDisplay to false.
			} else {
				// WIFI.equals(null) and ANY.equals(null) are both false, so a null sPref always
				// reaches this branch and shows the lose-connect toast.
				refreshDisplay = false;
				Toast.makeText(context, "lose connect", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

}
