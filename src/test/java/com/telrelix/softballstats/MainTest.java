/*
 * Robolectric tests that drive the roster screen Main the way a user would. Rows are seeded with
 * insert, the app is started with launch, and dialogs are answered through answerDialog. The
 * results are read back from the shown rows, toasts, started intents, files on external storage,
 * and the players table through query.
 */
package com.telrelix.softballstats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppScreens {

	@Test
	public void firstLaunchShowsHintClearsCountsAndOpensUpdateHelpOnce() {
		insert("Ann", "-", 0, 0);
		SQLiteDatabase db = new EventsData(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// Nonzero strike and ball counts let the "0 0" check below prove that the first launch
		// reset them.
		db.execSQL("UPDATE players SET strike = 2, ball = 3");
		db.close();

		Main main = launch().get();
		// The first launch shows the menu hint, starts Help with the update text and creates the
		// backup directory on external storage.
		assertEquals("Set the team name and change the current season via the 'Menu' button",
				ShadowToast.getTextOfLatestToast());
		Intent help = shadowOf(main).getNextStartedActivity();
		assertEquals(Help.class.getName(), help.getComponent().getClassName());
		assertEquals(R.string.update, help.getIntExtra("desc", 0));
		assertEquals("0 0", query("SELECT strike, ball FROM players"));
		assertTrue(new File(Environment.getExternalStorageDirectory(),
				"blackoutp/softballstats/databases").isDirectory());

		// Clearing the toast record lets the second launch be judged alone: it must start nothing
		// and show no toast.
		ShadowToast.reset();
		Main again = launch().get();
		assertNull(shadowOf(again).getNextStartedActivity());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void helpShowsTheGivenTextAndCloses() {
		// Help gets the update string's resource id, shows that string, and finishes when its
		// close button is pressed.
		Help help = Robolectric.buildActivity(Help.class,
				new Intent().putExtra("desc", R.string.update)).setup().get();
		assertEquals(help.getString(R.string.update), text(help.getWindow().getDecorView(),
				R.id.help_text_field));
		help.findViewById(R.id.help_close_button).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void addPlayerNeedsAName() {
		Main main = launch().get();
		addPlayer(main, "Ann", "12");
		// An empty name is refused with a toast, so only Ann's row is shown; a new player starts
		// at BA 0.000 with all counts zero.
		addPlayer(main, "", "3");
		assertEquals("Player add cancelled", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Ann | # 12 | BA 0.000 | 0 walks, 0 RBIs, 0 HRs, 0 Ks"),
				rows(main));
	}

	@Test
	public void rosterShowsEachPlayersOwnStats() {
		// Ann's HR with 2 RBIs, strike out, ground out, walk and sacrifice fly with 1 RBI give 3
		// at-bats and 1 hit: BA 0.333, 1 walk, 3 RBIs, 1 HR, 1 K. Bob's single gives 1.000, so
		// each player's figures come only from at-bats under their own name.
		insert("Ann", "-", 0, 0);
		insert("Bob", "-", 0, 0);
		insert("Ann", "2014", 4, 2);
		insert("Ann", "2014", -3, 0);
		insert("Ann", "2014", -4, 0);
		insert("Ann", "2014", 5, 0);
		insert("Ann", "2014", -6, 1);
		insert("Bob", "2014", 1, 0);
		assertEquals(Arrays.asList("Ann | # 12 | BA 0.333 | 1 walks, 3 RBIs, 1 HRs, 1 Ks",
				"Bob | # 12 | BA 1.000 | 0 walks, 0 RBIs, 0 HRs, 0 Ks"), rows(launch().get()));
	}

	@Test
	public void editRenamesThePlayerAndItsAtBats() {
		insert("Ann", "-", 0, 0);
		insert("Ann", "2014", 1, 0);
		Main main = launch().get();
		// Choosing Edit and answering "Anne" and "7" renames both the player row and its at-bat
		// row, so two rows match the new name.
		longPressChoose(main, 0, 0);
		answerDialog("Anne", "7");
		assertEquals(Arrays.asList("Anne | # 7 | BA 1.000 | 0 walks, 0 RBIs, 0 HRs, 0 Ks"),
				rows(main));
		assertEquals("2", query("SELECT count(*) FROM players WHERE player_name = 'Anne'"));
	}

	@Test
	public void removeDropsThePlayerAndItsAtBatsDownToAnEmptyList() {
		insert("Ann", "-", 0, 0);
		insert("Ann", "2014", 1, 0);
		insert("Bob", "-", 0, 0);
		Main main = launch().get();
		// Remove deletes Ann's player row and her at-bat, leaving only Bob's row in the table;
		// removing Bob then leaves the list empty.
		longPressChoose(main, 0, 1);
		assertEquals(Arrays.asList("Bob | # 12 | BA 0.000 | 0 walks, 0 RBIs, 0 HRs, 0 Ks"),
				rows(main));
		assertEquals("1", query("SELECT count(*) FROM players"));
		longPressChoose(main, 0, 1);
		assertTrue(rows(main).isEmpty());
	}

	@Test
	public void teamNameAndSeasonMakeTheLabel() {
		Main main = launch().get();
		// With no team name set, the label starts with "none". An empty team name is refused and
		// the label is kept, and a new launch shows the stored name and season.
		shadowOf(main).clickMenuItem(R.id.set_season);
		answerDialog("2014");
		assertEquals("none -- 2014", text(main.getWindow().getDecorView(), R.id.team_name_label));
		shadowOf(main).clickMenuItem(R.id.set_team_name);
		answerDialog("");
		assertEquals("Team name required", ShadowToast.getTextOfLatestToast());
		assertEquals("none -- 2014", text(main.getWindow().getDecorView(), R.id.team_name_label));
		shadowOf(main).clickMenuItem(R.id.set_team_name);
		answerDialog("Hawks");
		assertEquals("Hawks -- 2014", text(main.getWindow().getDecorView(), R.id.team_name_label));
		assertEquals("Hawks -- 2014", text(launch().get().getWindow().getDecorView(),
				R.id.team_name_label));
	}

	@Test
	public void saveCopiesTheDatabaseToTheSdCard() {
		insert("Ann", "-", 0, 0);
		Main main = launch().get();
		// Saving copies the database file to blackoutp/softballstats/databases under external
		// storage, which is then opened read-only to find Ann's row.
		shadowOf(main).clickMenuItem(R.id.save_to_SDcard);
		assertEquals("Saved successfully!", ShadowToast.getTextOfLatestToast());
		SQLiteDatabase saved = SQLiteDatabase.openDatabase(new File(
				Environment.getExternalStorageDirectory(),
				"blackoutp/softballstats/databases/softballstats.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = saved.rawQuery("SELECT player_name FROM players", null);
		assertTrue(cursor.moveToNext());
		assertEquals("Ann", cursor.getString(0));
		saved.close();
	}

	@Test
	public void loadReplacesTheLocalDatabaseWithTheSavedOne() {
		insert("Ann", "-", 0, 0);
		Main main = launch().get();
		shadowOf(main).clickMenuItem(R.id.save_to_SDcard);
		// After the save, Ann is removed and Bob added, so a successful load shows as Ann back and
		// Bob gone.
		longPressChoose(main, 0, 1);
		addPlayer(main, "Bob", "3");
		shadowOf(main).clickMenuItem(R.id.load_from_SDcard);
		// The menu click does not settle on its own, so pending looper and background work is run
		// before the checks.
		settle();
		assertEquals("Loaded successfully!", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Ann | # 12 | BA 0.000 | 0 walks, 0 RBIs, 0 HRs, 0 Ks"),
				rows(main));
	}

	@Test
	public void csvExportListsEveryPlayersFiguresAndAtBats() throws Exception {
		insert("Ann", "-", 0, 0);
		insert("Ann", "2014", 4, 2);
		insert("Ann", "2014", -3, 0);
		insert("Ann", "2014", 5, 0);
		insert("Ann", "2014", -6, 1);
		insert("Bob", "-", 0, 0);
		Main main = launch().get();
		shadowOf(main).clickMenuItem(R.id.export_to_CSV);
		// The export is written as softballstats.csv in the public Downloads directory.
		assertEquals("Exported successfully to /Downloads", ShadowToast.getTextOfLatestToast());
		File csv = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DOWNLOADS), "softballstats.csv");
		// Ann's 2 at-bats (HR, strike out) hold 1 hit and 4 bases: BA 0.500, SLG 2.000, and OBP (1
		// hit + 1 walk) / (2 + 1 walk + 1 sacrifice) = 0.500. Her at-bats are listed newest first,
		// each player's block ends with two blank lines, and Bob, with no at-bats, gets zeros and
		// the header alone.
		assertEquals("Ann\nBA 0.500 , SLG 2.000 , OBP 0.500\nSeason , Game , Result , RBI\n"
				+ "2014 , 5/1/2014 , sacRBI, 1\n2014 , 5/1/2014 , walk, 0\n"
				+ "2014 , 5/1/2014 , strike out, 0\n2014 , 5/1/2014 , HR, 2\n\n\n"
				+ "Bob\nBA 0.000 , SLG 0.000 , OBP 0.000\nSeason , Game , Result , RBI\n\n\n",
				new String(Files.readAllBytes(csv.toPath()), "UTF-8"));
	}

	@Test
	public void adsAndPlayServicesStandInsRunThroughTheLifecycle() {
		ActivityController<Main> controller = launch();
		assertTrue(controller.get().findViewById(R.id.adView) instanceof AdView);
		// Takes the screen, with the ad view in its layout, through pause, resume, stop and
		// destroy, checking that nothing fails and that the activity ends destroyed.
		controller.pause().resume().pause().stop().destroy();
		assertTrue(controller.get().isDestroyed());
	}

	private void addPlayer(Main main, String name, String number) {
		main.findViewById(R.id.add_player_button).performClick();
		answerDialog(name, number);
	}

	/** Long-presses a roster row and picks an entry of its context menu (0 Edit, 1 Remove). */
	private void longPressChoose(Main main, int row, int choice) {
		ListView list = (ListView) main.findViewById(R.id.player_view);
		list.getChildAt(row).performLongClick();
		// The context menu appears as an alert dialog list, so the choice is clicked by position;
		// settle then runs the work it started.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
		settle();
	}

	/**
	 * Returns the first result row's columns joined by single spaces, such as "0 0"; the query
	 * must return at least one row.
	 */
	private static String query(String sql) {
		SQLiteDatabase db = new EventsData(RuntimeEnvironment.getApplication()).getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		StringBuilder row = new StringBuilder(cursor.getString(0));
		for (int i = 1; i < cursor.getColumnCount(); i++) {
			row.append(' ').append(cursor.getString(i));
		}
		db.close();
		return row.toString();
	}
}
