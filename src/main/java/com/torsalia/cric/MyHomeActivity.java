/*
 * Tabbed home screen. onCreate starts HomeStartupTask, which adds the Live Score and Schedule tabs
 * through addTab and then starts UpdateCheckTask. fetchUpdateInfo downloads an XML feed with
 * XmlFetcher and copies the fields of its ad elements into static strings, which other classes can
 * read without an instance. isPackageInstalled reports whether a package is present on the device.
 */
package com.torsalia.cric;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MyHomeActivity extends TabActivity {

	/**
	 * Raw feed text, its parsed DOM and the per-ad working values; each fetchUpdateInfo call
	 * overwrites them.
	 */
	public String xmlText;
	public Document xmlDocument;
	public XmlFetcher xmlHelper;

	public Element currentAd;
	public NodeList adNodes;
	public ArrayList adList;
	public HashMap adValues;
	private TabHost tabHost;

	/**
	 * These are static, so they outlive the activity instance. Each holds the value from the last
	 * ad element parsed, and any field that is never assigned stays null.
	 */
	public static String updateTitle;
	public static String updateUrl;
	public static String dialogTitle;
	public static String buttonLabel;
	public static String appTitle;
	public static String appUrl;
	public static String updateMessage;
	public static String appVersion;
	public static String currentVersion;

	/**
	 * Created in HomeStartupTask.onPreExecute and dismissed in its onPostExecute.
	 */
	ProgressDialog progressDialog;

	/**
	 * Adds a new tab that launches the specified activity
	 * 
	 * @param tabTitle
	 * @param activityClass
	 */
	final void addTab(String tabTitle, Class<?> activityClass) {
		// Create new tab
		tabHost = getTabHost();
		Intent intent = new Intent(this, activityClass);
		// The tag is "tab" plus the title, for example "tabLive Score", so two tabs with the same
		// title would share a tag.
		TabHost.TabSpec tabSpec = tabHost.newTabSpec("tab" + tabTitle);
		// Passing the tab widget with false gives the indicator the widget's layout parameters
		// without attaching it; the TabHost adds it through the spec.
		View tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, getTabWidget(), false);
		TextView title = (TextView) tabIndicator.findViewById(R.id.title);
		title.setText(tabTitle);
		tabSpec.setIndicator(tabIndicator);
		tabSpec.setContent(intent);
		tabHost.addTab(tabSpec);

	}

	final boolean isPackageInstalled(String packagename) {
		PackageManager pm = getPackageManager();

		try {
			// Only success matters here; any exception, not just a missing name, reports false.
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);

		} catch (PackageManager.NameNotFoundException e) {
			return false;
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Downloads the update feed and stores its values in the static fields.
	 * Does nothing when there is no connected network; errors are ignored.
	 */
	void fetchUpdateInfo() {
		// "connectivity" is the connectivity service name. The fetch is skipped when there is no
		// active network, when it is not available, or when it is available but not connected.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
		if (connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo().isAvailable()) {
			boolean connected = connectivityManager.getActiveNetworkInfo()
					.isConnected();
			try {
				if (connected) {
					adList = new ArrayList();
					xmlHelper = new XmlFetcher();
					// A failure while fetching, parsing or reading a tag is swallowed by the catch
					// below, so statics already assigned keep their values.
					xmlText = XmlFetcher
							.fetchXml("http://updates.example/ad/cric_score.xml");
					xmlDocument = XmlFetcher.parseDocument(xmlText);
					adNodes = xmlDocument.getElementsByTagName("ad");
					// Each ad overwrites the same static fields: with three ad elements only the
					// third one's values remain, and with none the statics keep their previous
					// values.
					for (int i = 0; i < adNodes.getLength(); i++) {
						adValues = new HashMap();
						currentAd = (Element) adNodes.item(i);
						appVersion = XmlFetcher.getValue(currentAd,
								"app_version").toString();
						updateTitle = XmlFetcher.getValue(currentAd,
								"update_title").toString();
						updateUrl = XmlFetcher.getValue(currentAd,
								"update_url").toString();
						buttonLabel = XmlFetcher.getValue(currentAd,
								"button_lbl").toString();
						appTitle = XmlFetcher.getValue(currentAd, "app_title")
								.toString();
						appUrl = XmlFetcher.getValue(currentAd, "app_url")
								.toString();
						dialogTitle = XmlFetcher.getValue(currentAd,
								"dialog_title").toString();
					}
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Tabs are not added here; they are added once HomeStartupTask reaches onPostExecute.
		new HomeStartupTask(this).execute();
	}
}
