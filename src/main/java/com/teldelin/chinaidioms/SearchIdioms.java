/*
 * Looks up idioms either by a letter keypad matched against the zm column or by typed text matched
 * against words. Keypad taps go to Up, which builds searchKey; the first letter queries SQLite
 * through updateCursor, and later letters filter the cached cursor in memory. Typed searches run
 * exact or fuzzy LIKE queries. Results go into listItem behind listAdapter, and tapping one opens
 * DisplayDioms. The database comes from DatabaseManager and is closed in onDestroy.
 */
package com.teldelin.chinaidioms;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.teldelin.cache.DatabaseManager;
import com.teldelin.dialog.TextDialog;
import com.kaixinxiao.chucaiyuuji.cheng.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchIdioms extends Activity {
    Button bSearch;
    EditText etSearch;
    private SimpleAdapter letterAdapter;
    String searchKey;
    /**
     * True selects keypad lookup on zm and false selects typed lookup on words;
     * SearchToggleListener flips it.
     */
    boolean isSearchKeyZM;
    boolean fuzzyMode;
    private List<Map<String, Object>> letterKeys;
    private GridView letterGrid;
    private ListView listview;
    /**
     * Backing list of listAdapter, with each row mapping "words" and "py". It must be changed in
     * place and never reassigned, since the adapter was built on this object.
     */
    List<Map<String, Object>> listItem;
    private SQLiteDatabase db;
    /**
     * Holds the rows of the last updateCursor query; later keypad letters filter it instead of
     * querying again.
     */
    private Cursor cursor;


    private void opendatabase()
    {
        DatabaseManager.initialize(this);
        db = DatabaseManager.getInstance().openDatabase("201306.db");
    }

    void updateListView(boolean blnMustQuery) {
        String strSearch = "";
        String sqlselect = "";
        if (isSearchKeyZM) {
            // A forced call, or a second or later letter, re-filters the cached rows; only an
            // unforced call with a key of one letter or none reaches the SQL query below. Example:
            // after "A" loads the rows whose zm starts with A, typing B keeps those beginning
            // "AB".
            if (blnMustQuery || (this.searchKey.length() > 1 && cursor!= null)) {
                listItem.clear();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // With an empty key the substring is empty, so every cached row is listed
                    // again.
                    String strExtract = cursor.getString(0).substring(0, this.searchKey.length());
                    if (strExtract.equals(this.searchKey)) {
                        Map<String, Object> map1 = new HashMap<String, Object>();
                        map1.put("words", cursor.getString(1));
                        map1.put("py", cursor.getString(2));
                        listItem.add(map1);
                    }
                    cursor.moveToNext();
                }
            } else {
                    // Only keypad letters reach searchKey, and the trailing % makes this a prefix
                    // match on zm.
                    sqlselect="SELECT zm,words,py FROM tbl1 where zm like '" + this.searchKey + "%'";
                    updateCursor(sqlselect, null);
            }
        } else {
            strSearch = etSearch.getText().toString();
            // Typed lookups run only for 1 to 8 characters; otherwise listItem keeps its old rows.
            if (!(strSearch == null | strSearch.equals("") | strSearch.length() > 8)) {
                if (fuzzyMode)
                {
                    // Fuzzy mode wraps the term in %, matching any word that contains it.
                    sqlselect="SELECT zm,words,py FROM tbl1 where words like ?";
                    updateCursor(sqlselect, new String[]{"%" + strSearch + "%"});
                }else
                {
                    sqlselect="SELECT zm,words,py FROM tbl1 where words like ?";
                    // Without wildcards LIKE compares the whole word, so this finds exact entries
                    // only.
                    updateCursor(sqlselect, new String[]{strSearch});
                }
            }
        }
        // Runs on every path, so the list always shows what listItem now holds.
        listAdapter.notifyDataSetChanged();
    }
    /**
     * Reopens the database if needed and replaces listItem with every row of the query. The cursor
     * stays in the field for later prefix filtering; the one it replaces is closed.
     */
    private void updateCursor(String sql, String[] args){

        if(db==null || !db.isOpen())
        {
            opendatabase();
        }
        listItem.clear();
        if (cursor != null) cursor.close();
        cursor = db.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            Map<String, Object> map1 = new HashMap<String, Object>();
            map1.put("words", cursor.getString(1));
            map1.put("py", cursor.getString(2));
            listItem.add(map1);
        }
    }



    public void Up(View v) {
        String myStr;
        myStr = ((Button) v).getText().toString();
        // The "-" key deletes the last letter, and the forced refresh re-filters the cached rows
        // for the shorter key.
        if (myStr.equals("-")) {
            if (!searchKey.equals("")) {
                searchKey = searchKey.substring(0, searchKey.length() - 1);
                etSearch.setText(searchKey);
                updateListView(true);
            }
            return;
        }

        // The key stops growing at four letters.
        if (searchKey.length() < 4) {
            searchKey = searchKey.concat(myStr);
            etSearch.setText(searchKey);
            // Passing false lets a first letter query the database while later letters only
            // filter.
            updateListView(false);
        }

    }

    private SimpleAdapter listAdapter;

    /**
     * 显示详细成语
     */
    public final void DisplayDioms(String myText) {

        if(db==null || !db.isOpen())
        {
            DatabaseManager.initialize(this);
            db = DatabaseManager.getInstance().openDatabase("201306.db");


        }

        // This local cursor is separate from the field and is closed below whether or not a row
        // was found.
        Cursor cursor=db.rawQuery("select words,py,mean,ld,ex from tbl1 where words=?",new String[]{myText});
        if(cursor.moveToFirst())
        {
            TextDialog myDialog=TextDialog.createDialog(this);
            // The five columns go to the dialog in the order the SELECT lists them.
            TextDialog.setTexts(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4));

            myDialog.show();

        }
        cursor.close();


    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);


        etSearch = (EditText) findViewById(R.id.list_input);


        bSearch = (Button) findViewById(R.id.btn_as);
        View.OnClickListener listener = new SearchButtonListener(this);
        bSearch.setOnClickListener(listener);
        CheckBox letterModeBox = (CheckBox) findViewById(R.id.btn_noui);
        CheckBox fuzzyBox = (CheckBox) findViewById(R.id.txt_action_3);
        CompoundButton.OnCheckedChangeListener letterModeListener = new SearchToggleListener(this);
        letterModeBox.setOnCheckedChangeListener(letterModeListener);
        CompoundButton.OnCheckedChangeListener fuzzyListener = new FuzzyModeListener(this);
        fuzzyBox.setOnCheckedChangeListener(fuzzyListener);
        searchKey = "";
        isSearchKeyZM = true;			//当前是否为键盘查询模式

        fuzzyMode = false;
        cursor = null;
        letterGrid = (GridView) findViewById(R.id.lin_other_btns);
        letterKeys = new ArrayList<Map<String, Object>>();
        letterAdapter = new SimpleAdapter(this, letterKeys,
                R.layout.letter_key,
                new String[]{"key"},
                new int[]{R.id.txt_log});
        // 26 letters plus "-", which Up treats as delete.
        char charItems[] = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G',
                'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '-'};
        for (char n : charItems) {
            Map<String, Object> map1 = new HashMap<String, Object>();
            map1.put("key", n);
            letterKeys.add(map1);
        }
        letterGrid.setAdapter(letterAdapter);

        listview = (ListView) findViewById(R.id.listviewlist);
        listItem = new ArrayList<Map<String, Object>>();
        listAdapter = new SimpleAdapter(this, listItem, R.layout.search_item,
                new String[]{"words", "py"}, new int[]{R.id.btn_action_1,
                R.id.textview});
        listview.setAdapter(listAdapter);
        listview.setOnItemClickListener(new ResultItemClickListener(this));
        // The database is opened up front; updateCursor and DisplayDioms reopen it if it was
        // closed.
        opendatabase();

    }



    protected void onDestroy() {
        super.onDestroy();
        try {
            // Errors while closing the cursor or databases are ignored so destruction completes.
            if (cursor != null) cursor.close();
            DatabaseManager.closeAll();
        } catch (Exception ex) {
        }
    }


}
