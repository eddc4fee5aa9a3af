/*
 * Tests the chapter menu and the level grid. LevelMenu's three buttons start Level with chapters 1
 * to 3 in FLAG_LEVELMENU. Level reads the chapter's digit row from the "config" preferences and
 * shows 40 items titled by the global level number, with an icon for each stored state. Clicking
 * an open level starts Dioms with the chapter and the level, while a locked one only shows a
 * toast.
 */
package com.teldelin.chinaidioms;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import com.kaixinxiao.chucaiyuuji.cheng.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

	@After
	public void tearDown() throws Exception {
		Screens.reset();
	}

	@Test
	public void chapterButtonsOpenTheirLevelGrids() {
		LevelMenu menu = Screens.start(LevelMenu.class, new Intent());
		// The buttons are listed in chapter order, so button i must pass chapter i + 1.
		int[] buttons = {R.id.btn_as, R.id.btn_noui, R.id.txt_action_3};
		for (int i = 0; i < 3; i++) {
			menu.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(menu).getNextStartedActivity();
			assertEquals(Level.class.getName(), intent.getComponent().getClassName());
			assertEquals(i + 1, intent.getIntExtra("FLAG_LEVELMENU", 0));
		}
	}

	@Test
	public void levelGridShowsStoredStatesAndOpensOnlyOpenLevels() {
		// Seeds chapter 2 with level 41 at 2 stars, level 42 open, and the rest locked.
		RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
				.putString("gameLevel2", "20" + "4".repeat(38)).commit();
		Level level = Screens.startLevel(2);
		GridView grid = level.gridView;
		assertEquals(40, grid.getAdapter().getCount());
		LevelItem first = (LevelItem) grid.getAdapter().getItem(0);
		// Items are titled by the global stage, so chapter 2's first item is Level41.
		assertEquals("Level41", first.title);
		assertEquals(R.drawable.levelitemz2, first.icon);
		assertEquals(R.drawable.levelitemz0, ((LevelItem) grid.getAdapter().getItem(1)).icon);
		assertEquals(R.drawable.levelitemza, ((LevelItem) grid.getAdapter().getItem(2)).icon);

		// The open second item starts Dioms with chapter 2 and the global level 42, not its grid
		// position.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent game = shadowOf(level).getNextStartedActivity();
		assertEquals(Dioms.class.getName(), game.getComponent().getClassName());
		assertEquals(2, game.getIntExtra("FLAG_LEVELMENU", 0));
		assertEquals(42, game.getIntExtra("FLAG_LEVEL", 0));

		// The locked third item starts no activity and shows the level_locked toast instead.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		assertNull(shadowOf(level).getNextStartedActivity());
		assertEquals(level.getString(R.string.level_locked), ShadowToast.getTextOfLatestToast());
	}
}
