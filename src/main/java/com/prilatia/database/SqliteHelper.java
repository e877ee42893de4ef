/*
 * Keeps a list of promoted apps in its own SQLite database, separate from the names database. The
 * helper creates the promoted_apps table on first open, and when the version changes it drops the
 * table and builds it again. addPromotedAppsData writes rows, getPromotedAppsData reads them back
 * in the column order of the CREATE statement, and delete_all_promoted_apps empties the table. The
 * write and delete methods close the database handle when they finish, while the read method
 * leaves it open.
 */
package com.prilatia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SqliteHelper extends SQLiteOpenHelper {

	/**
	 * Raising this number makes onUpgrade drop and rebuild the table on the next open, which
	 * discards every stored row.
	 */
	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_NAME = "ALLAH_Names";

	private static final String TABLE_PROMOTED_APPS = "promoted_apps";
	private static final String KEY_PROMOTED_APPS_ID = "id";
	private static final String KEY_PROMOTED_APPS_NAME = "app_name";
	private static final String KEY_PROMOTED_APPS_PACKAGE_NAME = "package_name";
	private static final String KEY_PROMOTED_APPS_APP_TYPE = "app_type";
	private static final String KEY_PROMOTED_APPS_APP_PRIORITY = "app_priority";
	private static final String KEY_PROMOTED_APPS_IMAGE_PATH = "image_path";
	private static final String KEY_PROMOTED_APPS_LINK_MORE_APP = "link_more_app";

	// Column Names
	private static final String KEY_SUGGESTIONS_NAME = "sugges_name";

	public SqliteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// getPromotedAppsData reads columns by position 0 to 6, so it depends on the column order
		// set here.
		String CREATE_PROMOTED_APPS_TABLE = "CREATE TABLE "
				+ TABLE_PROMOTED_APPS + "(" + KEY_PROMOTED_APPS_ID
				+ " INTEGER PRIMARY KEY," + KEY_PROMOTED_APPS_NAME + " TEXT,"
				+ KEY_PROMOTED_APPS_PACKAGE_NAME + " TEXT,"
				+ KEY_PROMOTED_APPS_APP_TYPE + " TEXT,"
				+ KEY_PROMOTED_APPS_APP_PRIORITY + " INTEGER,"
				+ KEY_PROMOTED_APPS_IMAGE_PATH + " TEXT,"
				+ KEY_PROMOTED_APPS_LINK_MORE_APP + " TEXT" + ")";

		db.execSQL(CREATE_PROMOTED_APPS_TABLE);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No rows are carried over: going from oldVersion 1 to newVersion 2 leaves an empty table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROMOTED_APPS);
		onCreate(db);
	}

	public void addPromotedAppsData(ArrayList<PromotedApps> promoted_apps_list) {

		SQLiteDatabase db = this.getWritableDatabase();
		// One ContentValues is reused for every row. Each pass overwrites all seven keys, so no
		// value from the previous app is carried into the next row.
		ContentValues values = new ContentValues();

		for (int i = 0; i < promoted_apps_list.size(); i++) {

			System.out.println("size=" + promoted_apps_list.size());

			values.put(KEY_PROMOTED_APPS_ID, promoted_apps_list.get(i).getId());
			values.put(KEY_PROMOTED_APPS_NAME, promoted_apps_list.get(i)
					.getApp_name());
			values.put(KEY_PROMOTED_APPS_PACKAGE_NAME, promoted_apps_list
					.get(i).getPacakge_name());
			values.put(KEY_PROMOTED_APPS_APP_TYPE, promoted_apps_list.get(i)
					.getApp_type());
			values.put(KEY_PROMOTED_APPS_APP_PRIORITY, promoted_apps_list
					.get(i).getApp_priority());
			values.put(KEY_PROMOTED_APPS_IMAGE_PATH, promoted_apps_list.get(i)
					.getImage_path());
			values.put(KEY_PROMOTED_APPS_LINK_MORE_APP, promoted_apps_list
					.get(i).getMore_apps_link());

			// Inserting Row
			System.out.println("addinfg values db");
			// insertOrThrow throws SQLException when a row cannot be added, for example when an id
			// is already in the table, since id is the primary key. Rows inserted earlier in the
			// loop stay, because no transaction wraps it.
			db.insertOrThrow(TABLE_PROMOTED_APPS, null, values);

		}

		db.close(); // Closing database connection

	}

	public ArrayList<PromotedApps> getPromotedAppsData() {
		ArrayList<PromotedApps> promoted_apps_list = new ArrayList<PromotedApps>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_PROMOTED_APPS;

		SQLiteDatabase db = this.getWritableDatabase();
		// The cursor is closed even when a row fails to parse.
		try (Cursor cursor = db.rawQuery(selectQuery, null)) {

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {

					PromotedApps promoted_apps = new PromotedApps();
					// The id and app_priority columns are read as strings and parsed. A NULL value
					// gives Integer.parseInt(null), which throws NumberFormatException and stops
					// the read.
					promoted_apps.setId(Integer.parseInt(cursor.getString(0)));
					promoted_apps.setApp_name(cursor.getString(1));
					promoted_apps.setPacakge_name(cursor.getString(2));
					promoted_apps.setApp_type(cursor.getString(3));
					promoted_apps
							.setApp_priority(Integer.parseInt(cursor.getString(4)));
					promoted_apps.setImage_path(cursor.getString(5));
					promoted_apps.setMore_apps_link(cursor.getString(6));

					System.out.println("geetting dataa isss");

					// Adding promoted app to list
					promoted_apps_list.add(promoted_apps);
				} while (cursor.moveToNext());
			}
		}

		// return promoted apps list
		return promoted_apps_list;
	}

	public void delete_all_promoted_apps() {
		SQLiteDatabase db = this.getWritableDatabase();

		// A null where clause deletes every row but keeps the table.
		db.delete(TABLE_PROMOTED_APPS, null, null);
		db.close();
	}
}
