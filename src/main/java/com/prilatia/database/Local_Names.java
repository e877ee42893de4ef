package com.prilatia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.prilatia.objects.Names;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Wraps a prebuilt SQLite file that is copied from the assets folder into DATABASE_PATH. onCreate
 * creates no tables, so every row read here comes from that copied file.
 */
public class Local_Names extends SQLiteOpenHelper {

	// The Android's default system path of your application database.
	public final String DATABASE_PATH;

	// Database name
	private static final String DATABASE_NAME = "rashid.sqlite";

	// Database version
	public static final int DATABASE_VERSION = 2;

	// Database Table name
	private static final String TABLE_NAME = "allah_names";

	// Column Names
	private static final String KEY_ID = "id";
	private static final String KEY_LANG_ID = "lang_id";
	private static final String KEY_ARABIC_NAME = "arabic_name";
	private static final String KEY_ENGLISH_NAME = "english_name";
	private static final String KEY_TRANSLATION = "translation";
	private static final String KEY_DESCRIPTION = "description";
	private static final String KEY_WAZEEFA = "wazeefa";
	private static final String KEY_FAVOURITE = "fav";
	private static final String KEY_TIMING = "audio_time";

	private SQLiteDatabase myDataBase;

	private Context myContext = null;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order
	 * to access to the application assets and resources.
	 * 
	 * @param context
	 */
	public Local_Names(Context context) {

		// The helper opens DATABASE_NAME in the app's database directory, and DATABASE_PATH is
		// that directory, so the copy writes the very file the helper opens.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.myContext = context;
		DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDatabase() throws IOException {

		boolean dbExist = checkDataBase();

		if (dbExist) {
			// do nothing - database already exist
			Log.v("DB Exists", "db exists");

		}
		// The first check above only logs. This second check decides whether to copy.
		dbExist = checkDataBase();

		if (!dbExist) {

			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.
			this.getReadableDatabase();

			// getReadableDatabase above creates the database directory and an empty file. Closing
			// the helper before the copy keeps its open handle off the file that copyDataBase
			// overwrites.
			try {
				this.close();
				copyDataBase();

			} catch (IOException e) {

				// The IOException is rethrown as an Error. It is unchecked and not an Exception,
				// so catch (Exception) blocks do not see a failed copy.
				throw new Error("Error copying database");

			}
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	public boolean checkDataBase() {

		// Any file at the path counts as existing, including the empty file that
		// getReadableDatabase creates before the copy.
		boolean checkDB = false;

		try {
			String myPath = DATABASE_PATH + DATABASE_NAME;
			File dbfile = new File(myPath);
			checkDB = dbfile.exists();

		} catch (SQLiteException e) {

		}

		return checkDB;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 * */
	private void copyDataBase() throws IOException {

		String outFileName = DATABASE_PATH + DATABASE_NAME;
		// Open the empty db as the output stream and your local db as the input stream. Both are
		// closed when the copy ends or fails.
		try (OutputStream myOutput = new FileOutputStream(outFileName);
				InputStream myInput = myContext.getResources().getAssets()
						.open(DATABASE_NAME)) {

			// transfer bytes from the input file to the output file
			byte[] buffer = new byte[1024];
			int length;

			// read returns -1 at end of stream. The loop also stops on a 0-byte read. Each pass
			// copies at most 1024 bytes.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);

			}

			// Close the streams
			myOutput.flush();
			myOutput.close();
		}

	}

	
	
	/**
	 * After this the file is gone, so the next createDatabase call copies the asset again.
	 */
	public void db_delete() {
		File file = new File(DATABASE_PATH + DATABASE_NAME);
		if (file.exists()) {
			file.delete();
			System.out.println("delete database file.");
		}
	}

	public void openDatabase() throws SQLException {

		//Open the database
		String myOutfile = DATABASE_PATH + DATABASE_NAME;
		// This handle is separate from the one the helper hands out through getReadableDatabase
		// and getWritableDatabase. closeDataBase closes both. A handle from an earlier call is
		// closed before it is replaced.
		if (myDataBase != null)
			myDataBase.close();
		myDataBase = SQLiteDatabase.openDatabase(myOutfile, null,
				SQLiteDatabase.OPEN_READWRITE);

	}

	public synchronized void closeDataBase() throws SQLException {

		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Deleting the file makes the next createDatabase copy a fresh asset. Favourite flags
		// stored in the old file are lost.
		if (newVersion > oldVersion) {

			Log.v("Database Upgrade", "Database version higher than old.");
			db_delete();
		}

	}

	/**
	 * Returns this language's rows whose fav column is 1. The list is empty when none match.
	 */
	public ArrayList<Names> getLanguageFavourites(int LangId) {

		String selectQuery = "Select * from " + TABLE_NAME + " where "
				+ KEY_FAVOURITE + "='"+1+"' AND "+KEY_LANG_ID+"='"+LangId+"'";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		ArrayList<Names> list_name = new ArrayList<Names>();

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {

				Names name = new Names();
				// The column indexes 0 to 8 assume the table order id, lang_id, arabic_name,
				// english_name, translation, description, wazeefa, fav, audio_time. The same
				// mapping is repeated in every reader below.
				name.setID(cursor.getInt(0));
				name.setLang_Id(cursor.getInt(1));
				name.setArabic_Name(cursor.getString(2));
				name.setEnglish_Name(cursor.getString(3));
				name.setTranslation(cursor.getString(4));
				name.setDescription(cursor.getString(5));
				name.setWazeefa(cursor.getString(6));
				name.setFavourite(cursor.getInt(7));
				name.setTiming_info(cursor.getInt(8));

				System.out.println("this is selecting ");

				// Adding name to list
				list_name.add(name);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// return name list
		return list_name;

	}
	
	
	
	public ArrayList<Names> getLanguageNames(int LangId) {

		// Returns every row for one language, or an empty list.
		String selectQuery = "Select * from " + TABLE_NAME + " where "+ KEY_LANG_ID+"='"+LangId+"'";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		ArrayList<Names> list_name = new ArrayList<Names>();

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {

				Names name = new Names();
				name.setID(cursor.getInt(0));
				name.setLang_Id(cursor.getInt(1));
				name.setArabic_Name(cursor.getString(2));
				name.setEnglish_Name(cursor.getString(3));
				name.setTranslation(cursor.getString(4));
				name.setDescription(cursor.getString(5));
				name.setWazeefa(cursor.getString(6));
				name.setFavourite(cursor.getInt(7));
				name.setTiming_info(cursor.getInt(8));

				System.out.println("this is selecting ");

				// Adding name to list
				list_name.add(name);
			} while (cursor.moveToNext());
		}
		cursor.close();
		
		// return name list
				return list_name;

	}

	public ArrayList<Names> getNameInfo() {

		String selectQuery = "Select * from " + TABLE_NAME ;
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		ArrayList<Names> list_name = new ArrayList<Names>();

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {

				Names name = new Names();
				name.setID(cursor.getInt(0));
				name.setLang_Id(cursor.getInt(1));
				name.setArabic_Name(cursor.getString(2));
				name.setEnglish_Name(cursor.getString(3));
				name.setTranslation(cursor.getString(4));
				name.setDescription(cursor.getString(5));
				name.setWazeefa(cursor.getString(6));
				name.setFavourite(cursor.getInt(7));
				name.setTiming_info(cursor.getInt(8));

				System.out.println("this is selecting ");

				// Adding name to list
				list_name.add(name);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// return name list
		return list_name;

	}

	/**
	 * Returns favourites across all languages.
	 */
	public ArrayList<Names> getFavouriteInfo() {

		String selectQuery = "Select * from " + TABLE_NAME + " where "
				+ KEY_FAVOURITE + "='"+1+"' ";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		ArrayList<Names> list_name = new ArrayList<Names>();

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Names name = new Names();
				name.setID(cursor.getInt(0));
				name.setLang_Id(cursor.getInt(1));
				name.setArabic_Name(cursor.getString(2));
				name.setEnglish_Name(cursor.getString(3));
				name.setTranslation(cursor.getString(4));
				name.setDescription(cursor.getString(5));
				name.setWazeefa(cursor.getString(6));
				name.setFavourite(cursor.getInt(7));
				name.setTiming_info(cursor.getInt(8));

				// Adding name to list
				list_name.add(name);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list_name;

	}

	/**
	 * Returns "Allah" when no row has that id in that language.
	 */
	public String getTranslation_text(int id, int language_id) {

		String selectQuery = "Select * from " + TABLE_NAME + " where "
				+ KEY_ID + "='" + id + "' AND " + KEY_LANG_ID + "='"
				+ language_id + "'";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Names name = null;

		// reading the first matching row
		if (cursor.moveToFirst()) {
			name = new Names();
			name.setID(cursor.getInt(0));
			name.setLang_Id(cursor.getInt(1));
			name.setTiming_info(cursor.getInt(8));
			name.setEnglish_Name(cursor.getString(3));
			name.setTranslation(cursor.getString(4));

		}

		if (name != null) {
			cursor.close();
			return name.getTranslation();
		} else {
			cursor.close();
			return "Allah";
		}

	}

	/**
	 * Same lookup by id and language as getTranslation_text. Returns "Allah" when nothing matches.
	 */
	public String getEnglish_Name(int id, int language_id) {

		String selectQuery = "Select * from " + TABLE_NAME + " where "
				+ KEY_ID + "='" + id + "' AND " + KEY_LANG_ID + "='"
				+ language_id + "'";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Names name = null;

		// reading the first matching row
		if (cursor.moveToFirst()) {
			name = new Names();
			name.setID(cursor.getInt(0));
			name.setLang_Id(cursor.getInt(1));
			name.setTiming_info(cursor.getInt(8));
			name.setEnglish_Name(cursor.getString(3));
			name.setTranslation(cursor.getString(4));

		}

		if (name != null) {
			cursor.close();
			return name.getEnglish_Name();
		} else {
			cursor.close();
			return "Allah";
		}

	}

	/**
	 * Needs an exact audio_time match, so a time between two stored values returns -1.
	 */
	public int getIdagainsttime(int milli_sec, int language_id) {

		String selectQuery = "Select * from " + TABLE_NAME + " where "
				+ KEY_TIMING + "='" + milli_sec + "' AND " + KEY_LANG_ID
				+ "='" + language_id + "'";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Names name = null;

		// reading the first matching row
		if (cursor.moveToFirst()) {
			name = new Names();
			name.setID(cursor.getInt(0));
			name.setLang_Id(cursor.getInt(1));
			name.setTiming_info(cursor.getInt(8));
			name.setEnglish_Name(cursor.getString(3));
			name.setTranslation(cursor.getString(4));

		}

		if (name != null) {
			cursor.close();
			return name.getID();
		} else {
			cursor.close();
			return -1;
		}

	}

	/**
	 * Filters on id alone, so when several languages share an id, the first row returned supplies
	 * the time. Returns -1 for an unknown id.
	 */
	public int gettime_for_very_next_id(int id) {

		String selectQuery = "Select * from " + TABLE_NAME + " where "
				+ KEY_ID + "='" + id + "' ";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Names name = null;

		// reading the first matching row
		if (cursor.moveToFirst()) {
			name = new Names();
			name.setID(cursor.getInt(0));
			name.setTiming_info(cursor.getInt(8));
			name.setEnglish_Name(cursor.getString(3));
			name.setTranslation(cursor.getString(4));

		}
		if (name != null) {
			cursor.close();
			return name.getTiming_info();
		} else {
			cursor.close();
			return -1;
		}
	}

	/**
	 * Returns the fav value of the first row with this id, or 0 when no row exists.
	 */
	public int checkFav(int id) {

		int check = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "Select * from " + TABLE_NAME + " where "
				+ KEY_ID + "='" + id + "'";
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.moveToFirst()) {

			check = c.getInt(7);
		}
		c.close();

		return check;
	}

	// Toggles the favourite flag of the given name and returns the new value
	public int markFavUnfav(int indexid) {

		// This also opens myDataBase, which stays open until closeDataBase or the next
		// openDatabase call. The query and update below use the helper's handle instead.
		openDatabase();
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		String selectQuery = "Select * from " + TABLE_NAME + " where "
				+ KEY_ID + "='" + indexid + "'";
		int check = 0;

		Cursor c = db.rawQuery(selectQuery, null);

		if (c.moveToFirst()) {
			int fav_check = c.getInt(7);
			// Only 0 becomes 1. Any other stored value becomes 0.
			if (fav_check == 0) {
				values.put(KEY_FAVOURITE, 1);
				check = 1;
			} else {
				values.put(KEY_FAVOURITE, 0);
				check = 0;
			}

			// The update matches on id only, so it sets the flag on every language's row with this
			// id. When no row exists, nothing is written and 0 is returned.
			SQLiteDatabase db1 = this.getWritableDatabase();
			// updating row
			db1.update(TABLE_NAME, values, KEY_ID + "= ?",
					new String[] { String.valueOf(indexid) });
		}
		c.close();

		return check;
	}

}
