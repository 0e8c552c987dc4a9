/*
 * Shows one player's at-bats and batting average, and records new at-bats. onCreate reads the name
 * and number from the intent, wires the add button and calls fillAtBatList, which rebuilds a
 * Player from the database rows on every call. addAtBatDialog collects a result code, RBIs, date
 * and comment. Its Ok handler inserts the row through addAtBat and then calls fillAtBatList again,
 * so the list and BA always come from the stored rows. The helper's database is closed again after
 * each read and each insert.
 */
package com.telrelix.softballstats;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows one player's at-bats, named by the extras "playerName" and "playerNumber", with the
 * player's batting average, and records new at-bats under the season set in Main.
 */
public class PlayerViewer extends Activity {
	/**
	 * Kept for the activity's life, but each use closes its database straight after.
	 */
	private EventsData events;
	private String playerName;
	private String playerNumber;
	private TextView battingAverageLabel;
	private ListView atBatListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_viewer);
		events = new EventsData(this);
		playerName = getIntent().getStringExtra("playerName");
		playerNumber = getIntent().getStringExtra("playerNumber");

		((TextView) findViewById(R.id.player_name_label)).setText(playerName
				+ "  # " + playerNumber);
		battingAverageLabel = (TextView) findViewById(R.id.player_batting_average_label);
		atBatListView = (ListView) findViewById(R.id.atbat_list_view);
		findViewById(R.id.add_atbat_button).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View view) {
						addAtBatDialog();
					}
				});
		fillAtBatList();
	}

	/** Reads this player's at-bats in the order they were recorded and shows them with the BA. */
	private void fillAtBatList() {
		// A fresh Player on every call, so at-bats from an earlier fill are not counted twice;
		// each addAtBat recalculates the figures.
		Player player = new Player(0, playerName, playerNumber);
		String[] from = { BaseColumns._ID, "season", "game", "hit", "walk",
				"result", "rbi", "comment" };
		SQLiteDatabase db = events.getReadableDatabase();
		// Rows with this player's name and any season but "-" are at-bats, and ordering by _ID
		// keeps them in insertion order. Matching is by name only, so the number plays no part.
		Cursor cursor = db.query("players", from, "player_name=? AND season!=?",
				new String[] { playerName, "-" }, null, null, BaseColumns._ID);
		while (cursor.moveToNext()) {
			player.addAtBat(cursor.getString(1), cursor.getString(2),
					cursor.getInt(3), cursor.getInt(4), cursor.getInt(5),
					cursor.getInt(6), cursor.getString(7));
		}
		cursor.close();
		// The adapter below holds the Player's ArrayList, not the cursor, so closing the database
		// here leaves the list intact.
		events.close();

		// One hit in 3 at-bats shows "BA 0.333"; with no at-bats Player gives 0, shown as "BA
		// 0.000".
		battingAverageLabel.setText(String.format("BA %1$1.3f",
				player.getHitPercentage()));
		atBatListView.setAdapter(new ArrayAdapter<AtBat>(this,
				R.layout.at_bats_list_item, player.getAtBats()) {

			@Override
			public View getView(int aPosition, View aConvertView, ViewGroup aParent) {
				// Reuses a recycled row when the list passes one in; otherwise it inflates one
				// without attaching it to the parent.
				View v = aConvertView;
				if (v == null) {
					v = getLayoutInflater().inflate(R.layout.at_bats_list_item,
							aParent, false);
				}
				AtBat atBat = getItem(aPosition);
				((TextView) v.findViewById(R.id.at_bat_first_line))
						.setText(atBat.getSeason() + " -- " + atBat.getGame());
				((TextView) v.findViewById(R.id.at_bat_second_line))
						.setText(resultLabel(atBat.getResult()) + ", "
								+ atBat.getRBI() + " " + getString(R.string.rbi_label));
				((TextView) v.findViewById(R.id.at_bat_third_line))
						.setText(atBat.getComment());
				return v;
			}
		});
	}

	/**
	 * The spinner arrays double as the result labels: on-base position p is code p, out position p
	 * is code p - 7.
	 */
	private String resultLabel(int aResult) {
		// Code 2 reads index 2 of the on-base array and walk code 5 reads index 5; fly out code -6
		// reads index 1 of the out array and error code -1 reads index 6.
		if (aResult > 0) {
			return getResources().getStringArray(
					R.array.add_at_bat_spinner_on_base_options)[aResult];
		}
		return getResources().getStringArray(
				R.array.add_at_bat_spinner_out_options)[aResult + 7];
	}

	private void addAtBatDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.add_at_bat);
		dialog.setTitle(R.string.add_at_bat_button_label);
		final DatePicker datePicker = (DatePicker) dialog
				.findViewById(R.id.add_at_bat_date_picker);
		final Spinner outSpinner = (Spinner) dialog
				.findViewById(R.id.add_at_bat_out_spinner);
		outSpinner.setAdapter(ArrayAdapter.createFromResource(this,
				R.array.add_at_bat_spinner_out_options,
				android.R.layout.simple_spinner_dropdown_item));
		final Spinner onBaseSpinner = (Spinner) dialog
				.findViewById(R.id.add_at_bat_on_base_spinner);
		onBaseSpinner.setAdapter(ArrayAdapter.createFromResource(this,
				R.array.add_at_bat_spinner_on_base_options,
				android.R.layout.simple_spinner_dropdown_item));
		final NumberPicker rbiPicker = (NumberPicker) dialog
				.findViewById(R.id.add_at_bat_rbi_picker);
		// RBIs per at-bat range from 0 to 4.
		rbiPicker.setMinValue(0);
		rbiPicker.setMaxValue(4);
		final EditText comment = (EditText) dialog
				.findViewById(R.id.add_at_bat_comment_field);

		dialog.findViewById(R.id.add_at_bat_ok_button).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View view) {
						int onBase = onBaseSpinner.getSelectedItemPosition();
						int out = outSpinner.getSelectedItemPosition();
						// Position 0 of both spinners means nothing was chosen, so no row is
						// stored and the dialog stays open. Otherwise, out position 4 alone gives
						// -3 (strike out), and on-base position 1 gives 1 whatever the out spinner
						// shows.
						if (onBase == 0 && out == 0) {
							Toast.makeText(PlayerViewer.this,
									"No result chosen, at-bat not recorded",
									Toast.LENGTH_SHORT).show();
							return;
						}
						// An on-base choice wins over an out choice.
						int result = onBase > 0 ? onBase : out - 7;
						// DatePicker months are zero-based, hence the +1; 1 May 2014 becomes
						// "5/1/2014", with no zero padding.
						String game = (datePicker.getMonth() + 1) + "/"
								+ datePicker.getDayOfMonth() + "/"
								+ datePicker.getYear();
						addAtBat(game, result, rbiPicker.getValue(), comment
								.getText().toString());
						dialog.dismiss();
						// Reloads from the database so the new row and the updated BA appear.
						fillAtBatList();
					}
				});
		dialog.findViewById(R.id.add_at_bat_cancel_button).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View view) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	/** Inserts one at-bat row for this player under the season stored by Main's season dialog. */
	private void addAtBat(String aGame, int aResult, int aRbi, String aComment) {
		ContentValues values = new ContentValues();
		values.put("player_name", playerName);
		values.put("number", playerNumber);
		// The season is read from the default shared preferences under "season". If none is stored
		// the row gets an empty season, which still lists as an at-bat because only "-" is
		// excluded.
		values.put("season", PreferenceManager.getDefaultSharedPreferences(this)
				.getString("season", ""));
		values.put("game", aGame);
		// The hit and walk flags follow the code: 1 to 4 set hit and 5 sets walk. Player counts
		// walks from this flag, not from the result.
		values.put("hit", aResult >= 1 && aResult <= 4 ? 1 : 0);
		values.put("walk", aResult == 5 ? 1 : 0);
		values.put("result", aResult);
		values.put("rbi", aRbi);
		values.put("comment", aComment);
		// Pitch counts start at 0 for each new row.
		values.put("strike", 0);
		values.put("ball", 0);
		// insertOrThrow raises SQLException when the insert fails instead of returning -1.
		events.getWritableDatabase().insertOrThrow("players", null, values);
		events.close();
	}
}
