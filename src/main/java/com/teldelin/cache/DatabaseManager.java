/*
 * Opens SQLite databases that ship as app assets, copying each one into the app's private database
 * folder the first time it is requested and caching the open handle by file name. initialize must
 * run before getInstance returns anything but null. closeAll closes every cached handle so later
 * opens start afresh. A SharedPreferences flag per file records a finished copy, so a failed copy
 * is retried on the next open.
 */
package com.teldelin.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class DatabaseManager {

	private static DatabaseManager instance = null;
	private Map<String, SQLiteDatabase> databases = new HashMap<String, SQLiteDatabase>();
    private Context context = null;
	private static String databasePathFormat = "/data/data/%s/database";
	
	
	private DatabaseManager(Context context) {
    	this.context = context;
    }
	public static DatabaseManager getInstance() {
		return instance;
	}
	
	public static void initialize(Context context) {
    	// Later calls keep the first Context.
    	if (instance == null) instance = new DatabaseManager(context);
    }
	

	private boolean copyAsset(String name, String outfile){
		InputStream input = null;
		OutputStream output = null;  	
    	try {
			input = context.getAssets().open(name);
    		output = new FileOutputStream(outfile);
    		byte[] buffer = new byte[1024];  
    	    int length;  
    	    while ((length = input.read(buffer)) > 0) {  
    	    	output.write(buffer, 0, length);  
    	    }  
    	    input.close();
    	    output.close();
    	    return true;
		} catch (Exception e) {
			// On failure both streams are closed and false is returned; a partly written file is
			// left for the next copy to overwrite.
			e.printStackTrace();
			try {
				if (input != null) input.close();
				if (output != null) output.close();
			} catch (Exception ee) {
				ee.printStackTrace();
			}			
		}
    	return false;    
	}
	
	public static void closeAll() {
		if(instance != null){
			for(SQLiteDatabase db : instance.databases.values()){
				if(db!=null){
					db.close();
				}
			}
			// Clearing the map makes the next openDatabase reopen from disk instead of handing
			// back a closed handle.
			instance.databases.clear();
		}
	}
	
	private String getDatabaseDir() {
		return String.format(databasePathFormat, 
				context.getApplicationInfo().packageName);
	}
	
	public final SQLiteDatabase openDatabase(String dbfile) {
		SQLiteDatabase db = null;
		if (databases.get(dbfile) != null) {
			db = databases.get(dbfile);
	    } else {
	    	if (context != null) {
	    		String dir = getDatabaseDir();
	    		String path = getDatabaseDir() + "/" + dbfile;
	    		File dbf = new File(path);
	    		SharedPreferences dbPreference = context.getSharedPreferences(
	    				DatabaseManager.class.toString(), Context.MODE_PRIVATE);
	    		boolean isFirstTime = (! dbPreference.getBoolean(dbfile, false));	
                // The existing copy is reused only when the flag is set and the file still exists;
                // if the file was deleted, the asset is copied again.
                if ((! isFirstTime) && dbf.exists()) {
                	db = SQLiteDatabase.openDatabase(path, 
                		null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                    if (db != null) databases.put(dbfile, db);
                    return db;
                }
                File filesDir = new File(dir);
                // attempt to create the directory to hold the database
                if ((filesDir.exists()) || (filesDir.mkdirs())) {
                	if (copyAsset(dbfile, path)) {
                		// The flag is set only after a complete copy, so a failed copy returns
                		// null and is attempted again on the next call.
                		dbPreference.edit().putBoolean(dbfile, true).commit();
                	} else {
                		return db;
                	}                				
                } else {
                	return db;
                }
                db = SQLiteDatabase.openDatabase(path, 
                		null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

                if (db != null) databases.put(dbfile, db);		
	    	}		
	    }
		return db;
	}
}
