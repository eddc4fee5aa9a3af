/*
 * Checks that DatabaseManager copies a bundled database asset to a file once, reuses the open
 * handle, and copies again only when its stored flag is gone. Each test initializes the singleton
 * with the Robolectric application and opens databases by asset name. A marker table written into
 * the copy tells a reused file from a fresh copy. tearDown calls Screens.reset, which closes every
 * handle and clears the singleton's instance field, so each test initializes it afresh.
 */
package com.teldelin.chinaidioms;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.teldelin.cache.DatabaseManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

	@After
	public void tearDown() throws Exception {
		Screens.reset();
	}

	/**
	 * True only when sqlite_master holds exactly one entry named "mark", so a file copied again
	 * from the asset after the marker was created reads as false.
	 */
	private static boolean marked(SQLiteDatabase db) {
		return DatabaseUtils.queryNumEntries(db, "sqlite_master", "name=?", new String[]{"mark"}) == 1;
	}

	@Test
	public void copiesTheAssetOnceThenReusesHandleAndFile() {
		Context context = RuntimeEnvironment.getApplication();
		DatabaseManager.initialize(context);
		DatabaseManager manager = DatabaseManager.getInstance();
		// The test deletes the copy first, so the first openDatabase below has to write it from
		// the asset.
		File file = new File("/data/data/" + context.getPackageName() + "/database/201306.db");
		file.delete();

		SQLiteDatabase db = manager.openDatabase("201306.db");
		assertTrue(file.exists());
		assertSame(db, manager.openDatabase("201306.db"));
		// The marker lives only in the copied file, so it shows up later only if that same file is
		// reopened rather than copied again.
		db.execSQL("CREATE TABLE mark(x)");

		// After closeAll the next open must build a new handle, yet the flag is still set, so it
		// reads the same file and keeps the marker.
		DatabaseManager.closeAll();
		SQLiteDatabase reopened = manager.openDatabase("201306.db");
		assertNotSame(db, reopened);
		assertTrue(marked(reopened));

		// without its flag the file is copied again
		DatabaseManager.closeAll();
		// The flags are kept in a preferences file named after the class's toString; clearing it
		// makes the next open copy the asset over the marked file.
		context.getSharedPreferences(DatabaseManager.class.toString(), Context.MODE_PRIVATE).edit().clear().commit();
		assertFalse(marked(manager.openDatabase("201306.db")));
	}

	@Test
	public void aMissingAssetOpensNothingAndIsTriedAgain() {
		Context context = RuntimeEnvironment.getApplication();
		DatabaseManager.initialize(context);
		// A missing asset gives a null handle and stores no flag under its name, so a later open
		// tries the copy again.
		assertNull(DatabaseManager.getInstance().openDatabase("missing.db"));
		assertFalse(context.getSharedPreferences(DatabaseManager.class.toString(), Context.MODE_PRIVATE)
				.getBoolean("missing.db", false));
	}
}
