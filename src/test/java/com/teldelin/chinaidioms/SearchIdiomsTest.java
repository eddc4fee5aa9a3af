/*
 * Tests the idiom search screen against the bundled 201306.db, opened through DatabaseManager. The
 * expected results come from direct SQL on tbl1, and both sides are compared as sorted lists of
 * the words in listItem. Letter mode, the default, builds a key from a grid of 26 letters plus a
 * delete key and matches zm by prefix. Text mode matches words exactly, or as a substring when the
 * fuzzy box is checked, and a result row opens a detail dialog with five columns.
 */
package com.teldelin.chinaidioms;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.kaixinxiao.chucaiyuuji.cheng.R;
import com.teldelin.cache.DatabaseManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SearchIdiomsTest {

	@After
	public void tearDown() throws Exception {
		Screens.reset();
	}

	/**
	 * Returns the first column of each row, sorted, so the order in which the database returns
	 * rows doesn't matter.
	 */
	private static List<String> query(String sql, String arg) {
		Cursor cursor = DatabaseManager.getInstance().openDatabase("201306.db").rawQuery(sql, new String[]{arg});
		List<String> words = new ArrayList<>();
		while (cursor.moveToNext()) words.add(cursor.getString(0));
		cursor.close();
		Collections.sort(words);
		return words;
	}

	private static List<String> shown(SearchIdioms search) {
		List<String> words = new ArrayList<>();
		// Each result row is a map whose "words" entry holds the idiom.
		for (Map<String, Object> row : search.listItem) words.add((String) row.get("words"));
		Collections.sort(words);
		return words;
	}

	/**
	 * Letters A to Z sit at grid positions 0 to 25 and the delete key at 26; 'M' goes to 'M' - 'A'
	 * = 12.
	 */
	private static void press(SearchIdioms search, char key) {
		GridView keys = search.findViewById(R.id.lin_other_btns);
		keys.getChildAt(key == '-' ? 26 : key - 'A').performClick();
	}

	@Test
	public void letterKeysMatchInitialsAndDeleteKeyWidensAgain() {
		SearchIdioms search = Screens.start(SearchIdioms.class, new Intent());
		// In letter mode the keypad shows, and the text field and search button are disabled.
		assertEquals(View.VISIBLE, search.findViewById(R.id.layview).getVisibility());
		assertFalse(search.etSearch.isEnabled());
		assertFalse(search.bSearch.isEnabled());

		press(search, 'Y');
		List<String> y = shown(search);
		assertFalse(y.isEmpty());
		// One letter lists every idiom whose zm begins with it.
		assertEquals(query("SELECT words FROM tbl1 WHERE zm LIKE ?", "Y%"), y);
		press(search, 'M');
		List<String> ym = shown(search);
		assertFalse(ym.isEmpty());
		assertEquals(query("SELECT words FROM tbl1 WHERE zm LIKE ?", "YM%"), ym);
		// The text field shows the letters pressed so far.
		assertEquals("YM", search.etSearch.getText().toString());

		// Delete drops the last letter, so the list returns to the Y results.
		press(search, '-');
		assertEquals(y, shown(search));
		for (char key : "MDXQ".toCharArray()) press(search, key);
		// After Y, pressing M, D, X and Q keeps only four letters, so the Q is not added.
		assertEquals("YMDX", search.searchKey);
	}

	@Test
	public void textSearchMatchesWordsFuzzyContainsAndResultOpensDetail() {
		SearchIdioms search = Screens.start(SearchIdioms.class, new Intent());
		((CheckBox) search.findViewById(R.id.btn_noui)).setChecked(false);
		assertEquals(View.GONE, search.findViewById(R.id.layview).getVisibility());
		assertTrue(search.etSearch.isEnabled());

		// Any idiom from the table will do; the level column only picks one.
		String word = query("SELECT words FROM tbl1 WHERE level = ?", "7").get(0);
		search.etSearch.setText(word);
		search.bSearch.performClick();
		assertEquals(List.of(word), shown(search));

		// Two inner characters of the word match nothing while the search is exact.
		String part = word.substring(1, 3);
		search.etSearch.setText(part);
		search.bSearch.performClick();
		assertTrue(shown(search).isEmpty());
		((CheckBox) search.findViewById(R.id.txt_action_3)).setChecked(true);
		search.bSearch.performClick();
		assertEquals(query("SELECT words FROM tbl1 WHERE words LIKE ?", "%" + part + "%"), shown(search));

		search.etSearch.setText(word);
		search.bSearch.performClick();
		// Idling the main looper lays out the result list so that its first child exists to click.
		Screens.idle();
		ListView results = search.findViewById(R.id.listviewlist);
		results.performItemClick(results.getChildAt(0), 0, 0);
		Dialog detail = ShadowDialog.getLatestDialog();
		assertTrue(detail.isShowing());
		// The detail dialog shows words, py, mean, ld and ex in these five views, in that order.
		Cursor row = DatabaseManager.getInstance().openDatabase("201306.db")
				.rawQuery("SELECT words,py,mean,ld,ex FROM tbl1 WHERE words = ?", new String[]{word});
		row.moveToFirst();
		int[] fields = {R.id.txt_log, R.id.but4, R.id.banner_btn, R.id.txt_title, R.id.appx_banner_container};
		for (int i = 0; i < 5; i++) {
			assertEquals(row.getString(i), ((TextView) detail.findViewById(fields[i])).getText().toString());
		}
		row.close();
	}
}
