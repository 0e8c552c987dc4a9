/*
 * Robolectric tests of the at-bat screen, reached as a user would by tapping the first roster row
 * in Main. Rows are seeded with insert or recorded through the add at-bat dialog, and each check
 * reads the shown labels and at-bat list lines back as text.
 */
package com.telrelix.softballstats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerViewerTest extends AppScreens {

	@Test
	public void tappingARowShowsThatPlayersAtBats() {
		insert("Ann", "-", 0, 0);
		// Ann's 2B, pop out and fielder's choice give 1 hit in 3 at-bats, BA 0.333; Bob's at-bat
		// is under another name and is not listed.
		insert("Ann", "2014", 2, 1);
		insert("Ann", "2014", -5, 0);
		insert("Ann", "2014", -2, 0);
		insert("Bob", "2014", 4, 1);
		PlayerViewer viewer = openViewer(launch().get());
		assertEquals("Ann  # 12", text(viewer.findViewById(android.R.id.content),
				R.id.player_name_label));
		assertEquals("BA 0.333", text(viewer.findViewById(android.R.id.content),
				R.id.player_batting_average_label));
		assertEquals(Arrays.asList("2014 -- 5/1/2014 | 2B, 1 RBI", "2014 -- 5/1/2014 | pop out, 0 RBI",
				"2014 -- 5/1/2014 | fielder's choice, 0 RBI"), atBats(viewer));
	}

	@Test
	public void recordedAtBatsCarryTheSeasonAndReachTheRoster() {
		insert("Ann", "-", 0, 0);
		ActivityController<Main> roster = launch();
		shadowOf(roster.get()).clickMenuItem(R.id.set_season);
		answerDialog("2015");
		PlayerViewer viewer = openViewer(roster.get());
		// The roster is paused and stopped while the viewer is in front, so its restart below has
		// to pick up the new rows.
		roster.pause().stop();

		record(viewer, 4, 1, 1); // strike out and 1B: on base wins
		record(viewer, 0, 5, 0); // walk
		record(viewer, 1, 0, 1); // fly out with an RBI: a sacrifice
		record(viewer, 0, 0, 0);
		assertEquals("No result chosen, at-bat not recorded", ShadowToast.getTextOfLatestToast());
		// Only the single counts as an at-bat, not the walk or the sacrifice, so BA is 1.000; the
		// empty choice stored nothing. Every row carries season 2015 and the date picker's
		// untouched date.
		assertEquals(Arrays.asList("2015 -- " + gameOf() + " | 1B, 1 RBI",
				"2015 -- " + gameOf() + " | walk, 0 RBI",
				"2015 -- " + gameOf() + " | fly out, 1 RBI"), atBats(viewer));
		assertEquals("BA 1.000", text(viewer.findViewById(android.R.id.content),
				R.id.player_batting_average_label));

		// Back on the roster, the 1B's and the sacrifice's RBIs make 2, next to 1 walk.
		roster.restart().resume();
		settle();
		assertEquals(Arrays.asList("Ann | # 12 | BA 1.000 | 1 walks, 2 RBIs, 0 HRs, 0 Ks"),
				rows(roster.get()));
	}

	private PlayerViewer openViewer(Main main) {
		ListView list = (ListView) main.findViewById(R.id.player_view);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The first launch also starts Help, so that intent is skipped to reach the PlayerViewer
		// one.
		if (intent.getComponent().getClassName().equals(Help.class.getName())) {
			intent = shadowOf(main).getNextStartedActivity();
		}
		return Robolectric.buildActivity(PlayerViewer.class, intent).setup().get();
	}

	/** Opens the add at-bat dialog, picks the spinner positions and RBIs, and presses Ok. */
	private void record(PlayerViewer viewer, int out, int onBase, int rbi) {
		viewer.findViewById(R.id.add_atbat_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((Spinner) dialog.findViewById(R.id.add_at_bat_out_spinner)).setSelection(out);
		((Spinner) dialog.findViewById(R.id.add_at_bat_on_base_spinner)).setSelection(onBase);
		((NumberPicker) dialog.findViewById(R.id.add_at_bat_rbi_picker)).setValue(rbi);
		dialog.findViewById(R.id.add_at_bat_ok_button).performClick();
		settle();
	}

	private static String gameOf() {
		// Rebuilds the game string from the latest dialog's date picker the way PlayerViewer does,
		// so the expected rows do not depend on the current date.
		DatePicker picker = (DatePicker) ShadowDialog.getLatestDialog().findViewById(
				R.id.add_at_bat_date_picker);
		return (picker.getMonth() + 1) + "/" + picker.getDayOfMonth() + "/" + picker.getYear();
	}

	private static List<String> atBats(PlayerViewer viewer) {
		ListView list = (ListView) viewer.findViewById(R.id.atbat_list_view);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Only the first two lines of each row are compared; the comment line is left out.
			rows.add(text(row, R.id.at_bat_first_line) + " | " + text(row, R.id.at_bat_second_line));
		}
		return rows;
	}
}
