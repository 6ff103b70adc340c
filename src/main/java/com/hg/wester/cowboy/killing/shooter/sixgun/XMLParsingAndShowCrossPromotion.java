/*
 * Shows alert dialogs whose positive button opens a store link through an ACTION_VIEW intent in
 * showAlert. The cross-promotion path re-reads and re-parses the bundled XML asset on every call,
 * then takes the next entry using a counter held by this instance, so a new instance starts again
 * at the first entry. The rating path needs no asset and links to this app's own store page.
 */
package com.hg.wester.cowboy.killing.shooter.sixgun;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.Xml;

/**
 * The cross-promotion alert, for the games listed in assets/crosspromotion.xml
 * in turn, and the rating alert.
 */
public class XMLParsingAndShowCrossPromotion {

	private static final String TAG = "XMLParsing";

	private Activity activity;
	private int gameIndex = 0;

	public XMLParsingAndShowCrossPromotion(Activity activity) {
		this.activity = activity;
	}

	public void showCrosspromotionAlert() {
		List<String[]> games = new ArrayList<String[]>();
		try {
			InputStream in = activity.getAssets().open("crosspromotion.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// Only game start tags count; each gives title, text and url in that order, and a
				// missing attribute gives null.
				if (event == XmlPullParser.START_TAG && parser.getName().equals("game")) {
					games.add(new String[] { parser.getAttributeValue(null, "title"),
							parser.getAttributeValue(null, "text"),
							parser.getAttributeValue(null, "url") });
				}
			}
			in.close();
		} catch (Exception e) {
			// Entries parsed before a failure stay in the list and can still be shown.
			Log.e(TAG, "Cannot read the cross-promotion list", e);
		}
		if (games.isEmpty()) {
			return;
		}
		// With three entries, calls pick 0, 1, 2 and then 0 again; the modulo also keeps the index
		// in range if the asset's entry count changes between calls.
		String[] game = games.get(gameIndex % games.size());
		gameIndex++;
		showAlert(game[0], game[1], "Download", game[2]);
	}

	public void showRatinfDilog() {
		showAlert("Rate this game",
				"If you enjoy the game, please take a moment to rate it.",
				"Rate Now", "market://details?id=" + activity.getPackageName());
	}

	private void showAlert(String title, String message, String button,
			final String url) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				}).setNegativeButton("Later", null).show();
	}
}
