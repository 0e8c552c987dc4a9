/*
 * An Android activity that keeps a softball roster in a local SQLite "players" table and shows
 * each player with batting totals. It lets the user add, rename or remove players, set a team name
 * and season, copy the database to and from external storage, and write a CSV report to the public
 * Downloads folder. A row whose season is "-" is a player's own entry, and a row with any other
 * season is an at-bat that is tied back to its player by name. fillPlayerListTask rebuilds
 * playerList off the UI thread and installs a fresh adapter, and nearly every change reruns it. A
 * broadcast receiver keeps the storage flags and database paths current, and the export, import
 * and migration code read them.
 */
package com.telrelix.softballstats;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.text.InputType;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class Main extends Activity {

	/**
	 * Item ids used both when the context menu is built and when a choice is dispatched in
	 * onContextItemSelected, so the two values must stay distinct.
	 */
	private final int CONTEXT_EDIT = 0;
	private final int CONTEXT_DELETE = 1;
	private String TAG = "SoftBallStats";
	private Context contextMain;
	/**
	 * The helper is opened for each database operation and is usually closed again with
	 * events.close() once that operation ends.
	 */
	private EventsData events;
	private Button addPlayer;
	private TextView teamNameLabel;
	private ListView playerListView;
	private AdView adView;

	private static String TEST_DEVICE_ID = "";

	/**
	 * Assigned only in fillPlayerListTask.onPostExecute and is null until the first load finishes.
	 * Edit and remove treat a list position as an index into it, which holds because the adapter
	 * is built on this same list, sorted by player_name.
	 */
	private ArrayList<Player> playerList;

	/**
	 * A single shared editor commits the "intial", "update_1_5.3", "teamName" and "season" keys.
	 */
	private SharedPreferences settings = null;
	private SharedPreferences.Editor editor = null;

	/**
	 * Both paths are filled in by updateExternalStorageState and stay null until
	 * startWatchingExternalStorage first runs it.
	 */
	private String LOCAL_DB_STORAGE;
	private String EXT_DB_STORAGE;
	/**
	 * Written only by updateExternalStorageState. exportDB and importDB need only the available
	 * flag, while the migration in onCreate checks the writeable flag.
	 */
	private boolean mExternalStorageAvailable = false;
	private boolean mExternalStorageWriteable = false;
	private BroadcastReceiver mExternalStorageReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Kept so that the anonymous listeners below can pass the activity as a Context.
		contextMain = this;
		settings = PreferenceManager.getDefaultSharedPreferences(contextMain);
		editor = settings.edit();

		// Must be created before startWatchingExternalStorage, because updateExternalStorageState
		// asks this helper for the database path.
		events = new EventsData(this);

		// first launch, toast to set team name and season
		if (settings.getInt("intial", 0) == 0) {
			Toast.makeText(contextMain,
					"Set the team name and change the current season via the 'Menu' button",
					Toast.LENGTH_LONG).show();
			// Storing 1 means the hint toast is shown on the first launch only.
			editor.putInt("intial", 1).commit();
		}

		// for SD card/db transfers
		startWatchingExternalStorage();

		// first run after update to 1.5.3, clear strike and balls to 0
		if (settings.getInt("update_1_5.3", 0) == 0) {
			// The flag is committed before any work is done, so this block runs at most once even
			// if a later step throws.
			editor.putInt("update_1_5.3", 1).commit();
			events.getWritableDatabase();
			SQLiteDatabase db = events.getReadableDatabase();
			ContentValues values = new ContentValues();
			values.put("strike", 0);
			values.put("ball", 0);
			// A null where clause updates every row, so base rows and at-bat rows all end up with
			// strike and ball set to 0.
			db.update("players", values, null, null);
			db.close();

			// When storage is writeable, the external database folder is created if it is missing,
			// and an older external database file, if one exists, is copied into it as
			// softballstats.db.
			if (mExternalStorageWriteable) {
				File ext = new File(EXT_DB_STORAGE);
				if (!ext.exists()) {
					ext.mkdirs();
				}
				File oldDb = new File(Environment
						.getExternalStorageDirectory().toString()
						+ "./blackoutp/softballstats/databases/softballstats.db");
				// copy old externally stored sb db if it exists
				if (oldDb.exists()) {
					File newDb = new File(EXT_DB_STORAGE, "softballstats.db");
					try (FileInputStream in = new FileInputStream(oldDb)) {
						copyFile(in, new FileOutputStream(newDb));
					} catch (FileNotFoundException e) {
						Log.e(TAG, e.toString());
					} catch (IOException e) {
						Log.e(TAG, e.toString());
					}
				}
			}
			Intent i = new Intent(this, Help.class);
			// Help receives the update text as a string resource id under the "desc" key.
			i.putExtra("desc", R.string.update);
			startActivity(i);
		}
		
		// check if google play is downloaded/up to date
        int googlePlayServicesStatus = 
                GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (googlePlayServicesStatus != ConnectionResult.SUCCESS) {
                GooglePlayServicesUtil.getErrorDialog(googlePlayServicesStatus,
                        this, 1);
        }
        new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				return null;
			}
        	
        };
        
		// The order matters: views are looked up first because setListeners and setAds use those
		// fields. The load runs last, so playerListView exists when onPostExecute sets its
		// adapter. playerList is still null here, and the task ignores the value passed in.
		getUIElements();
		setListeners();
		setAds();
		new fillPlayerListTask().execute(playerList);
	}

	/**
	 * Inserts a player's base row with season "-", which the loaders read as the player's own
	 * entry. insertOrThrow raises SQLException on failure, and this method does not catch it.
	 */
	private void addPlayer(String aName, String aNumber) {
		SQLiteDatabase db = events.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("player_name", aName);
		values.put("number", aNumber);
		// default season is '-' to indicate same AtBat not yet entered
		values.put("season", "-");
		db.insertOrThrow("players", null, values);
		events.close();
	}

	private void getUIElements() {
		teamNameLabel = (TextView) findViewById(R.id.team_name_label);
		// Shows "teamName -- season"; with nothing stored yet this reads "none -- ".
		teamNameLabel.setText(settings.getString("teamName", "none") + " -- "
				+ settings.getString("season", ""));
		playerListView = (ListView) findViewById(R.id.player_view);
		// Registering the list enables a long press that opens the edit/remove menu built in
		// onCreateContextMenu.
		registerForContextMenu(playerListView);
		addPlayer = (Button) findViewById(R.id.add_player_button);
	}

	private void setListeners() {
		addPlayer.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				newPlayerDialog();
			}
		});

		// Select a player to view their at bat data
		playerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> aView, View v, int index,
					long id) {
				// The Player is taken from the adapter, so the clicked row and the player always
				// match. PlayerViewer is given the name and the number.
				Player player = (Player) playerListView.getAdapter().getItem(
						index);

				// send the name of the selected player to the at bat activity
				Intent i = new Intent(contextMain, PlayerViewer.class);
				i.putExtra("playerName", player.getName());
				i.putExtra("playerNumber", player.getNumber());
				startActivity(i);
			}

		});
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo aMenuInfo) {
		// Edit is placed first and remove second; the ids are the ones checked in
		// onContextItemSelected.
		menu.add(0, CONTEXT_EDIT, 0, R.string.menu_edit_label);
		menu.add(0, CONTEXT_DELETE, 1, R.string.menu_remove_label);
	}

	@Override
	public boolean onContextItemSelected(MenuItem aItem) {
		// menuInfo.position is the long-pressed row's index, and both handlers use it as an index
		// into playerList.
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) aItem
				.getMenuInfo();
		switch (aItem.getItemId()) {
		case CONTEXT_EDIT:
			// editPlayerDialog only shows the dialog. The update and its own reload happen later
			// in the Ok handler, so the reload below runs against the data as it is before the
			// edit.
			editPlayerDialog(menuInfo.position);
			new fillPlayerListTask().execute(playerList);
			return true;
		case CONTEXT_DELETE:
			removePlayer(menuInfo.position);
			new fillPlayerListTask().execute(playerList);
			return true;
		}
		// Ids not handled here still report the event as consumed.
		return true;
	}

	public boolean onCreateOptionsMenu(Menu aMenu) {
		super.onCreateOptionsMenu(aMenu);
		getMenuInflater().inflate(R.menu.main_menu, aMenu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem aItem) {
		switch (aItem.getItemId()) {
		case R.id.set_team_name:
			setTeamNameDialog();
			break;
		case R.id.set_season:
			setSeasonDialog();
			break;
		// Each storage action returns a Boolean, and the result is reported only as a success or
		// failure toast.
		case R.id.save_to_SDcard:
			if (exportDB()) {
				Toast.makeText(getBaseContext(), "Saved successfully!",
						Toast.LENGTH_SHORT).show();
			} else
				Toast.makeText(getBaseContext(), "Save failed",
						Toast.LENGTH_SHORT).show();
			break;
		case R.id.load_from_SDcard:
			if (importDB()) {
				Toast.makeText(getBaseContext(), "Loaded successfully!",
						Toast.LENGTH_SHORT).show();
			} else
				Toast.makeText(getBaseContext(), "Load failed",
						Toast.LENGTH_SHORT).show();
			break;
		case R.id.export_to_CSV:
			if (saveToCSV()) {
				Toast.makeText(getBaseContext(), "Exported successfully to /Downloads",
						Toast.LENGTH_LONG).show();
			}
			else
				Toast.makeText(getBaseContext(), "Save failed", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Builds a row with a 300px name field and a 100px numeric number field. On Ok, a non-empty
	 * name creates the player and reloads the list. The number may be left blank and is then
	 * stored as an empty string.
	 */
	private void newPlayerDialog() {
		final LinearLayout playerHolder = new LinearLayout(this);
		playerHolder.setGravity(Gravity.CENTER);
		final EditText playerName = new EditText(this);
		final EditText playerNumber = new EditText(this);
		playerName.setGravity(Gravity.CENTER);
		playerName.setHint("Player name");
		playerName.setWidth(300);
		playerHolder.addView(playerName);
		playerNumber.setGravity(Gravity.CENTER);
		playerNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
		playerNumber.setHint("#");
		playerNumber.setWidth(100);
		playerHolder.addView(playerNumber);

		AlertDialog.Builder playerBuilder = new AlertDialog.Builder(this);
		playerBuilder
				.setView(playerHolder)
				.setTitle("Add New Player")
				.setMessage("Please enter the new player's name and number")
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// getText().toString() does not return null, so in practice the
						// empty-string test decides whether the player is added.
						if (playerName.getText().toString() != null
								&& !playerName.getText().toString()
										.equals("")) {
							String aName = playerName.getText().toString();
							String aNumber = playerNumber.getText().toString();
							addPlayer(aName, aNumber);
							new fillPlayerListTask().execute(playerList);
						} else {
							Toast.makeText(getBaseContext(),
									"Player add cancelled", Toast.LENGTH_SHORT)
									.show();
							dialog.dismiss();
						}

					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(contextMain, "Add cancelled",
								Toast.LENGTH_LONG).show();
						dialog.dismiss();

					}
				}).show();
	}

	private void editPlayerDialog(int aPosition) {
		// A final array is used so that the Ok listener can store the new values. pos captures
		// which list entry to edit.
		final String newValues[] = { "empty", "empty" };
		final int pos = aPosition;
		final LinearLayout playerHolder = new LinearLayout(this);
		playerHolder.setGravity(Gravity.CENTER);
		final EditText playerName = new EditText(this);
		final EditText playerNumber = new EditText(this);
		playerName.setGravity(Gravity.CENTER);
		playerName.setHint("New player name");
		playerName.setWidth(300);
		playerHolder.addView(playerName);
		playerNumber.setGravity(Gravity.CENTER);
		playerNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
		playerNumber.setHint("#");
		playerNumber.setWidth(100);
		playerHolder.addView(playerNumber);

		AlertDialog.Builder playerBuilder = new AlertDialog.Builder(this);
		playerBuilder
				.setView(playerHolder)
				.setTitle("Edit Player Entry")
				.setMessage("Please enter the player's new name and number")
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						if (playerName.getText().toString() != null
								&& !playerName.getText().toString().equals("")) {
							newValues[0] = playerName.getText().toString();
							newValues[1] = playerNumber.getText().toString();

							// The player is looked up in playerList when Ok is pressed. The update
							// matches the old name, so every row with that name, base row and
							// at-bat rows alike, is renamed together and the at-bats stay linked
							// to the player.
							Player player = playerList.get(pos);
							SQLiteDatabase db = events.getWritableDatabase();
							ContentValues values = new ContentValues();
							values.put("player_name", newValues[0]);
							values.put("number", newValues[1]);
							db.update("players", values, "player_name=?",
									new String[] { player.getName() });
							events.close();
							new fillPlayerListTask().execute(playerList);
						} else {
							Toast.makeText(getBaseContext(), "Edit cancelled",
									Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}

					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(contextMain, "Edit cancelled",
								Toast.LENGTH_LONG).show();
						dialog.dismiss();

					}
				}).show();
	}

	/**
	 * Stores a non-empty entry under "teamName". An empty entry shows a toast and leaves the
	 * stored name unchanged.
	 */
	private void setTeamNameDialog() {
		final LinearLayout teamNameHolder = new LinearLayout(this);
		teamNameHolder.setGravity(Gravity.CENTER);
		final EditText teamName = new EditText(this);
		teamName.setGravity(Gravity.CENTER);
		teamName.setHint("Team name");
		teamName.setWidth(400);
		teamNameHolder.addView(teamName);

		AlertDialog.Builder teamBuilder = new AlertDialog.Builder(this);
		teamBuilder
				.setView(teamNameHolder)
				.setTitle("Team Name Entry")
				.setMessage("Please enter the team name")
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						if (teamName.getText().toString() != null
								&& !teamName.getText().toString().equals("")) {
							teamNameLabel.setText(teamName.getText().toString() + " -- "
									+ settings.getString("season", ""));
							editor.putString("teamName", teamName.getText()
									.toString());
							editor.commit();
						} else {
							Toast.makeText(getBaseContext(),
									"Team name required", Toast.LENGTH_SHORT)
									.show();
							dialog.dismiss();
						}
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(contextMain,
								"Team name change cancelled", Toast.LENGTH_SHORT)
								.show();
						dialog.dismiss();

					}
				}).show();
	}

	/**
	 * Stores a non-empty entry under "season" and rebuilds the label from the stored team name
	 * plus the new season.
	 */
	private void setSeasonDialog() {
		final LinearLayout seasonHolder = new LinearLayout(this);
		seasonHolder.setGravity(Gravity.CENTER);
		final EditText seasonName = new EditText(this);
		seasonName.setGravity(Gravity.CENTER);
		seasonName.setHint("Season");
		seasonName.setWidth(400);
		seasonHolder.addView(seasonName);

		AlertDialog.Builder teamBuilder = new AlertDialog.Builder(this);
		teamBuilder
				.setView(seasonHolder)
				.setTitle("Season Entry")
				.setMessage("Please enter the current season")
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						if (seasonName.getText().toString() != null
								&& !seasonName.getText().toString().equals("")) {
							teamNameLabel.setText(settings.getString(
									"teamName", "none")
									+ " -- "
									+ seasonName.getText().toString());
							editor.putString("season", seasonName.getText()
									.toString());
							editor.commit();
						} else {
							Toast.makeText(getBaseContext(),
									"Season name change cancelled",
									Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}

					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(contextMain,
								"Season name change cancelled",
								Toast.LENGTH_SHORT).show();
						dialog.dismiss();

					}
				}).show();
	}

	/**
	 * Renders each Player into player_list_item. It keeps its own reference to the list it was
	 * given, and getView reads rows by position from that list.
	 */
	private class PlayerListAdapter extends ArrayAdapter<Player> {
		private ArrayList<Player> list;

		public PlayerListAdapter(Context aContext, int aResourceId,
				ArrayList<Player> aPlayerList) {
			super(aContext, aResourceId, aPlayerList);
			list = aPlayerList;
		}

		@Override
		public View getView(int aPosition, View aConvertView, ViewGroup aParent) {
			View v = aConvertView;

			// A new row is inflated only when no recycled view is supplied; otherwise the recycled
			// view's text fields are overwritten.
			if (aConvertView == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.player_list_item, null);
			}
			Player player = list.get(aPosition);

			final TextView playerNameField = (TextView) v
					.findViewById(R.id.player_name_field);
			final TextView playerNumberField = (TextView) v
					.findViewById(R.id.player_number_field);
			final TextView hitPercentageField = (TextView) v
					.findViewById(R.id.player_hit_percentage_field);
			final TextView playerVariousStatsField = (TextView) v
					.findViewById(R.id.player_various_stats_field);
			// calculate() is called before any totals are read, so the values shown come from the
			// Player's at-bats at the moment of drawing.
			player.calculate();
			playerNameField.setText(player.getName());
			playerNumberField.setText("# " + player.getNumber());
			// The average is formatted to three decimals; for example, 0.3333 becomes "BA 0.333".
			hitPercentageField.setText(String.format("BA %1$1.3f",
					player.getHitPercentage()));
			playerVariousStatsField.setText(player.getTotalWalks()
					+ " walks, " + player.getTotalRBI() + " RBIs, "
					+ player.getTotalHR() + " HRs, " + player.getTotalK()
					+ " Ks");
			return v;
		}
	}

	/**
	 * Rebuilds the roster from the database on a background thread and hands the result to the UI
	 * thread in onPostExecute.
	 */
	private class fillPlayerListTask extends
			AsyncTask<ArrayList<Player>, Void, ArrayList<Player>> {

		// fill player list from db
		@Override
		protected ArrayList<Player> doInBackground(ArrayList<Player>... playerLists) {
			// The caller's list is not cleared. A new list replaces the array slot, so the
			// argument only serves as a place to hold the result. Column indexes in the loop
			// follow the order of from: 0 id, 1 name, 2 number, 3 season, 4 game, 5 hit, 6 walk, 7
			// result, 8 rbi, 9 comment.
			playerLists[0] = new ArrayList<Player>(); // clear the list
			// columns to pull from db
			String[] from = { BaseColumns._ID, "player_name", "number",
					"season", "game", "hit", "walk", "result", "rbi", "comment" };

			String orderBy = "player_name";

			SQLiteDatabase db = events.getReadableDatabase();
			// contacting db
			Cursor cursor = db.query("players", from, null, null, null, null,
					orderBy);

			// This is a single pass in name order. For example, the rows (Ann, "-") and (Ann,
			// "2014") give one Player Ann holding one at-bat. An at-bat row is added only to a
			// player whose base row has already been read.
			while (cursor.moveToNext()) {
				// if at bat data not yet entered for this player
				if (cursor.getString(3).compareTo("-") == 0) {
					playerLists[0].add(new Player(cursor.getInt(0), cursor.getString(1),
							cursor.getString(2)));
				} else { // already atbat data for this player; add it
					// The loop does not stop at the first match, so if two Players share a name,
					// each one receives the at-bat.
					for (int i = 0; i < playerLists[0].size(); i++) {
						if (playerLists[0].get(i).getName()
								.equals(cursor.getString(1))) {
							playerLists[0].get(i).addAtBat(
									cursor.getString(3),
									cursor.getString(4), cursor.getInt(5),
									cursor.getInt(6), cursor.getInt(7),
									cursor.getInt(8), cursor.getString(9));
						}
					}
				}
			}
			cursor.close();
			events.close();
			return playerLists[0];
		}

		/**
		 * Runs on the UI thread. An empty result also gets a fresh adapter, so the list empties
		 * when the last player is removed.
		 */
		protected void onPostExecute(ArrayList<Player> players) {
			playerList = players;
			fillPlayerListView();
		}

	}

	/**
	 * A new adapter is built on every reload, so the list view always reflects the latest
	 * playerList object.
	 */
	private void fillPlayerListView() {
		PlayerListAdapter adapter = new PlayerListAdapter(contextMain,
				R.layout.player_list_item, playerList);
		playerListView.setAdapter(adapter);
	}

	/**
	 * Deletes every row whose name matches, which removes the base row and all of that player's
	 * at-bats. The caller reloads the list afterwards.
	 */
	private void removePlayer(int aPosition) {
		Player player = playerList.get(aPosition);
		SQLiteDatabase db = events.getWritableDatabase();
		db.delete("players", "player_name=?",
				new String[] { player.getName() });
		events.close();
		Toast.makeText(this, player.getName() + " removed", Toast.LENGTH_SHORT)
				.show();
	}

	private void setAds() {
		adView = (AdView) this.findViewById(R.id.adView);
		// The emulator and the listed device id are marked as test devices for this request.
		AdRequest adRequest = new AdRequest.Builder()
		// emulator always test
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		// device on which to test
		.addTestDevice("YOUR_TEST_DEVICE_ID")
		.build();
		adView.loadAd(adRequest);
	}

	/*
	 * for external SD card reading/writing
	 */
	private void startWatchingExternalStorage() {
		// Rechecks the storage state whenever media is mounted or removed. The direct call after
		// registration sets the starting values.
		mExternalStorageReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Log.i("test", "Storage: " + intent.getData());
				updateExternalStorageState();
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		registerReceiver(mExternalStorageReceiver, filter);
		updateExternalStorageState();
	}

	/**
	 * MOUNTED sets both flags, MOUNTED_READ_ONLY sets only the available flag, and any other state
	 * clears both. The paths are recomputed on every call. LOCAL_DB_STORAGE is the file path of
	 * the open app database.
	 */
	private void updateExternalStorageState() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mExternalStorageAvailable = mExternalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			mExternalStorageAvailable = true;
			mExternalStorageWriteable = false;
		} else {
			mExternalStorageAvailable = mExternalStorageWriteable = false;
		}
		EXT_DB_STORAGE = Environment.getExternalStorageDirectory().toString()
				+ "/blackoutp/softballstats/databases/";
		LOCAL_DB_STORAGE = events.getReadableDatabase().getPath();
	}

	/**
	 * Called from onDestroy and balances the registerReceiver call in
	 * startWatchingExternalStorage.
	 */
	private void stopWatchingExternalStorage() {
		unregisterReceiver(mExternalStorageReceiver);
	}

	/**
	 * Overwrites EXT_DB_STORAGE/softballstats.db with the local database file. It returns false
	 * when storage is unavailable, the target file is missing, or the copy throws. On success it
	 * reloads the list.
	 */
	private Boolean exportDB() {
		// if external storage is available/writeable, export the db
		if (mExternalStorageAvailable) {
			// Opening the database first makes sure the local file exists at LOCAL_DB_STORAGE
			// before it is copied.
			events.getReadableDatabase();
			// copy local db file to external storage
			File toExt = new File(EXT_DB_STORAGE, "softballstats.db");
			try {
				// A failure here is only logged. Whether the copy happens is decided by the
				// exists() check below.
				toExt.createNewFile();
			} catch (IOException e1) {
				Log.d(TAG, e1.toString());
			}
			File fromInt = new File(LOCAL_DB_STORAGE);
			if (toExt.exists()) {
				try (FileInputStream in = new FileInputStream(fromInt)) {
					copyFile(in, new FileOutputStream(toExt));
				} catch (FileNotFoundException e) {
					Log.e(TAG, e.toString());
					return false;
				} catch (IOException e) {
					Log.e(TAG, e.toString());
					return false;
				}
				// refill player list from loaded db
				new fillPlayerListTask().execute(playerList);
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Replaces the local database file with the external softballstats.db and reloads the list. It
	 * returns false when storage is unavailable, no external copy exists, or the copy throws.
	 */
	private Boolean importDB() {
		if (mExternalStorageAvailable ) {
			// copy from external storage to local db file
			File toInt = new File(LOCAL_DB_STORAGE);
			File fromExt = new File(EXT_DB_STORAGE, "softballstats.db");
			if (fromExt.exists()) {
				try (FileInputStream in = new FileInputStream(fromExt)) {
					copyFile(in, new FileOutputStream(toInt));
				} catch (FileNotFoundException e) {
					Log.e(TAG, e.toString());
					return false;
				} catch (IOException e) {
					Log.e(TAG, e.toString());
					return false;
				}

				// refill player list from loaded db
				new fillPlayerListTask().execute(playerList);
			} else {
				return false;
			}
			return true;
		} else
			return false;
	}

	/*
	 * copy the contents of one file stream into another
	 */
	private void copyFile(FileInputStream fromFile, FileOutputStream toFile)
			throws IOException {
		// Copies from position 0 through the source size in one transferTo call. The nested
		// finally blocks close the target channel even when closing the source channel throws.
		FileChannel fromChannel = null;
		FileChannel toChannel = null;
		try {
			fromChannel = fromFile.getChannel();
			toChannel = toFile.getChannel();
			fromChannel.transferTo(0, fromChannel.size(), toChannel);
		} finally {
			try {
				if (fromChannel != null) {
					fromChannel.close();
				}
			} finally {
				if (toChannel != null) {
					toChannel.close();
				}
			}
		}
	}
	
	/* Checks if external storage is available for read and write */
	public boolean isExternalStorageWritable() {
	    // Returns true only for MEDIA_MOUNTED; a read-only mount counts as not writable.
	    String state = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED.equals(state)) {
	        return true;
	    }
	    return false;
	}

	/**
	 * Returns a File in the public Downloads folder. createNewFile returns false when the file
	 * already exists; that case is logged, and the same File is still returned.
	 */
	public File getAlbumStorageDir(String albumName) {
		// Create the file in the public downloads directory.
		File file = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DOWNLOADS), albumName);
		try {
			if (!file.createNewFile()) {
				Log.e(TAG, "File not created");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	/**
	 * For each player it writes the name, then a "BA, SLG, OBP" line to three decimals, then a
	 * header, then one line per at-bat read fresh from the database. It writes nothing unless
	 * storage is mounted writable. An IOException, or a write error that PrintWriter keeps, is logged
	 * and returns false; otherwise success is judged by whether the file exists afterwards.
	 */
	private Boolean saveToCSV() {
		if (isExternalStorageWritable()) {
			File toExt = getAlbumStorageDir("softballstats.csv");
			FileOutputStream f;
			try {
				f = new FileOutputStream(toExt);
				PrintWriter pw = new PrintWriter(f);
				String tempResult = "";
				/*
				 * format:
				 * 	playername
				 * 		BA , SLG , OBP
				 * season , game , result , rbi
				 */
				for (Player player : playerList) {
					pw.println(player.getName());
					pw.println(String.format("BA %1$1.3f , SLG %2$1.3f , OBP %3$1.3f",
							player.getHitPercentage(), 
							player.getSluggingPercentage(), 
							player.getOnBasePercentage()));
					pw.println("Season , Game , Result , RBI");
					ArrayList<AtBat> atBats = fillPlayerAtBat(player.getName());
					for (AtBat atBat : atBats) {
						// Each result code is turned into a label. A code of -6 becomes "sacRBI"
						// when RBI is greater than 0 and "fly out" otherwise. A code outside -6..5
						// keeps the previous at-bat's label, or "" if it is the first.
						if (atBat.getResult() == -6) {
							if (atBat.getRBI() > 0)
								tempResult = "sacRBI";
							else
								tempResult = "fly out";
						}
						else if (atBat.getResult() == -5) tempResult = "pop out";
						else if (atBat.getResult() == -4) tempResult = "ground out";
						else if (atBat.getResult() == -3) tempResult = "strike out";
						else if (atBat.getResult() == -2) tempResult = "fielder's choice";
						else if (atBat.getResult() == -1) tempResult = "reach on error";
						else if (atBat.getResult() == 0) tempResult = "out";
						else if (atBat.getResult() == 1) tempResult = "1B";
						else if (atBat.getResult() == 2) tempResult = "2B";
						else if (atBat.getResult() == 3) tempResult = "3B";
						else if (atBat.getResult() == 4) tempResult = "HR";
						else if (atBat.getResult() == 5) tempResult = "walk";
						// For example, season "2014", game "3", result 2 and RBI 1 produce "2014 ,
						// 3 , 2B, 1".
						pw.println(String.format("%s , %s , %s, %d", atBat.getSeason(), atBat.getGame(), 
								tempResult, atBat.getRBI()));
					}
					pw.print("\n\n");
				}
				pw.flush();
				pw.close();
				f.close();
				// PrintWriter keeps its write errors to itself; checkError reports them.
				if (pw.checkError()) throw new IOException("CSV not fully written");
			} catch (IOException e) {
				Log.d(TAG, e.toString());
				return false;
			}
			if (toExt.exists()) return true;
			else return false;
		} else 
			return false;
	}
	
	/**
	 * Scans the whole players table and keeps rows with exactly this name whose season is not "-".
	 * Each row is added at index 0, so the last row read comes first.
	 */
	private ArrayList<AtBat> fillPlayerAtBat(String aPlayer) {
		ArrayList<AtBat> atBats = new ArrayList<AtBat>();
		String[] from = { BaseColumns._ID, "player_name", "number", "season", 
				"game", "hit", "walk", "result", "rbi", "comment" };
		
		SQLiteDatabase db = events.getReadableDatabase();
		Cursor cursor = db.query("players", from, null, null, null, null, null);
		
		while (cursor.moveToNext()) {
			if (aPlayer.compareTo(cursor.getString(1)) == 0) {
				if (cursor.getString(3).compareTo("-") != 0) {
					atBats.add(0, new AtBat(cursor.getInt(0), cursor.getString(3), 
							cursor.getString(4), cursor.getInt(5), 
							cursor.getInt(6), cursor.getInt(7), 
							cursor.getInt(8), cursor.getString(9)));
				}
			}
		}
		cursor.close();
		
		return atBats;
		
	}

	/*
	 * Below are the various life-cycle methods called by Android
	 */
	protected void onStart() {
		super.onStart();
		Log.d(TAG, "onStart()");
	}

	/**
	 * Reloads the roster when the activity returns from being stopped, so any database changes
	 * made in the meantime are shown.
	 */
	protected void onRestart() {
		super.onRestart();
		Log.d(TAG, "onRestart()");
		new fillPlayerListTask().execute(playerList);
	}

	protected void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();
		Log.d(TAG, "onResume()");
	}

	/**
	 * The ad is paused before the superclass call, in the reverse order of onResume.
	 */
	protected void onPause() {
		if (adView != null)
			adView.pause();
		super.onPause();
		Log.d(TAG, "onPause()");
	}

	protected void onStop() {
		super.onStop();
		Log.d(TAG, "onStop()");
	}

	/**
	 * Destroys the ad and unregisters the storage receiver before the superclass call. This pairs
	 * with the registration made in onCreate.
	 */
	protected void onDestroy() {
		if (adView != null)
			adView.destroy();
		stopWatchingExternalStorage();
		super.onDestroy();
		Log.d(TAG, "onDestroy()");
	}
}
