package com.telrelix.softballstats;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

/**
 * Opens softballstats.db with its single "players" table. A row with season "-" is a player's
 * own entry; any other season marks one at-bat of the player with that name.
 */
public class EventsData extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "softballstats.db";
	private static final int DATABASE_VERSION = 1;

	public EventsData(Context ctx) {
		super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE players (" + BaseColumns._ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, player_name TEXT, number TEXT, "
				+ "season TEXT, game TEXT, hit INTEGER, walk INTEGER, result INTEGER, "
				+ "rbi INTEGER, comment TEXT, strike INTEGER, ball INTEGER);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
