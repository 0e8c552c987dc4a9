package com.telrelix.softballstats;

import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not part of the test run: the README's start command runs it to start the app under
 * Robolectric and print the roster screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain extends AppScreens {

	@Test
	public void start() {
		Main main = launch().get();
		System.out.println(text(main.getWindow().getDecorView(), R.id.team_name_label));
		for (String row : rows(main)) {
			System.out.println(row);
		}
		Menu menu = shadowOf(main).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("[menu] " + menu.getItem(i).getTitle());
		}
	}
}
