package com.telrelix.softballstats;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Drives the app's screens as a user would, with AsyncTask work run on demand. */
abstract class AppScreens {
	private final PausedExecutorService background = new PausedExecutorService();

	@Before
	public void mountStorage() {
		ShadowPausedAsyncTask.overrideExecutor(background);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Starts Main through the manifest's launcher intent and lets the first roster load finish. */
	ActivityController<Main> launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.telrelix.softballstats");
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class, intent)
				.setup();
		settle();
		return controller;
	}

	void settle() {
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (background.runAll() > 0);
	}

	/** Types the texts into the latest dialog's fields and presses its positive button. */
	void answerDialog(String... texts) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup fields = (ViewGroup) shadowOf(dialog).getView();
		for (int i = 0; i < texts.length; i++) {
			((EditText) fields.getChildAt(i)).setText(texts[i]);
		}
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
	}

	/** The roster as shown: each row's four fields joined with " | ". */
	static List<String> rows(Main main) {
		ListView list = (ListView) main.findViewById(R.id.player_view);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(text(row, R.id.player_name_field) + " | " + text(row, R.id.player_number_field)
					+ " | " + text(row, R.id.player_hit_percentage_field) + " | "
					+ text(row, R.id.player_various_stats_field));
		}
		return rows;
	}

	/** Stores a row of the players table: season "-" is a player, any other an at-bat. */
	static void insert(String name, String season, int result, int rbi) {
		ContentValues values = new ContentValues();
		values.put("player_name", name);
		values.put("number", "12");
		values.put("season", season);
		values.put("game", "5/1/2014");
		values.put("hit", result >= 1 && result <= 4 ? 1 : 0);
		values.put("walk", result == 5 ? 1 : 0);
		values.put("result", result);
		values.put("rbi", rbi);
		SQLiteDatabase db = new EventsData(RuntimeEnvironment.getApplication())
				.getWritableDatabase();
		db.insert("players", null, values);
		db.close();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
