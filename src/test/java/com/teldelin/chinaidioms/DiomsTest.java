/*
 * Drives whole rounds of the Dioms activity under Robolectric on a fixed-size screen. Tiles are
 * picked by clicking positions in the 48-tile grid. Results are read from GameState's static
 * score, result code and clock, and from the CustomDialog that ends a round. Screens.startRound
 * waits until the board is on the grid, and Screens.waitFor polls while idling the main looper,
 * because the clock and end-of-round dialogs come from the round's game loop thread. tearDown
 * stops those loops and resets DatabaseManager.
 */
package com.teldelin.chinaidioms;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.kaixinxiao.chucaiyuuji.cheng.R;
import com.teldelin.dialog.CustomDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class DiomsTest {

	@After
	public void tearDown() throws Exception {
		Screens.reset();
	}

	/**
	 * Grid children are indexed by board position, and pick passes that same position as both
	 * position and id.
	 */
	private static View tile(Dioms dioms, int position) {
		return dioms.gridView.getChildAt(position);
	}

	private static void pick(Dioms dioms, int position) {
		dioms.gridView.performItemClick(tile(dioms, position), position, position);
	}

	/** The grid positions of the word's characters, in order, among the tiles still on the board. */
	private static List<Integer> tilesOf(Dioms dioms, String word) {
		// For each of the word's four characters, takes the first still-visible tile with that
		// text that is not already claimed, so a word with a repeated character maps to two
		// distinct tiles.
		List<Integer> positions = new ArrayList<>();
		for (int c = 0; c < 4; c++) {
			// The fourth key is the whole rest of the word after three characters, not just one
			// character.
			String key = c < 3 ? word.substring(c, c + 1) : word.substring(3);
			for (int i = 0; i < 48; i++) {
				if (!positions.contains(i) && tile(dioms, i).getVisibility() == View.VISIBLE
						&& dioms.idioms.get(i).text.equals(key)) {
					positions.add(i);
					break;
				}
			}
		}
		return positions;
	}

	private static void pickWord(Dioms dioms, String word) {
		for (int position : tilesOf(dioms, word)) pick(dioms, position);
	}

	/**
	 * The hinted card is the one at selectedIndex, whose meaning the hint text shows.
	 */
	private static IdiomCard hinted(Dioms dioms) {
		return dioms.gameState.idiomCards.get(dioms.gameState.selectedIndex);
	}

	@Test
	public void roundDealsTilesAndScoresIdiomsPickedInOrder() {
		Dioms dioms = Screens.startRound(1, 1);
		assertEquals(48, dioms.gridView.getChildCount());
		assertEquals("成语提示：" + hinted(dioms).mean, dioms.hintText.getText().toString());

		// a wrong four is refused, and a fifth pick too
		List<Integer> reversed = tilesOf(dioms, hinted(dioms).word);
		java.util.Collections.reverse(reversed);
		for (int position : reversed) pick(dioms, position);
		assertEquals(3, GameState.resultCode);
		assertEquals(0, GameState.score);
		assertSame(GameState.selectedBg, tile(dioms, reversed.get(0)).getBackground());
		// A tile of another idiom is refused as a fifth pick, so chosenTiles stays at four.
		int other = tilesOf(dioms, dioms.gameState.idiomCards.get(1).word).get(0);
		pick(dioms, other);
		assertEquals(4, dioms.gameState.chosenTiles.size());

		// picked tiles are unpicked one by one
		for (int position : reversed) pick(dioms, position);
		assertTrue(dioms.gameState.chosenTiles.isEmpty());
		assertSame(GameState.unselectedBg, tile(dioms, reversed.get(0)).getBackground());

		String word = hinted(dioms).word;
		List<Integer> right = tilesOf(dioms, word);
		// The hinted idiom picked in order scores 500, hides its four tiles, clears the selection
		// and moves the hint to another card.
		pickWord(dioms, word);
		assertEquals(500, GameState.score);
		for (int position : right) assertEquals(View.INVISIBLE, tile(dioms, position).getVisibility());
		assertTrue(dioms.gameState.chosenTiles.isEmpty());
		assertNotEquals(word, hinted(dioms).word);

		// an idiom other than the hinted one scores 300
		pickWord(dioms, dioms.gameState.idiomCards.get(dioms.gameState.selectedIndex + 1).word);
		assertEquals(800, GameState.score);

		// the clock runs and the status bar draws it
		Screens.waitFor(() -> GameState.timeLeft < 319);
		// Draws the status bar onto an offscreen 480x80 bitmap, so its drawing of the clock runs
		// without a real display.
		dioms.statusView.draw(new Canvas(Bitmap.createBitmap(480, 80, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void roundButtonsRevealTipToggleSoundPauseAndLeave() {
		Dioms dioms = Screens.startRound(1, 1);
		// Reveal shows the hinted word, costs 200 points (300 to 100) and leaves 11 on its button.
		GameState.score = 300;
		dioms.revealButton.performClick();
		assertEquals(hinted(dioms).word, dioms.hintText.getText().toString());
		assertEquals(100, GameState.score);
		assertEquals("11", dioms.revealButton.getText().toString());

		String before = hinted(dioms).mean;
		// Tip moves the hint to another card's meaning and leaves 2 on its button.
		dioms.tipButton.performClick();
		assertEquals("2", dioms.tipButton.getText().toString());
		assertNotEquals(before, dioms.hintText.getText().toString());
		assertEquals(hinted(dioms).mean, dioms.hintText.getText().toString());

		dioms.soundButton.performClick();
		assertFalse(GameState.soundOn);
		assertEquals("X", dioms.soundButton.getText().toString());
		dioms.soundButton.performClick();
		assertTrue(GameState.soundOn);

		// While the pause dialog is up, nextAction holds 11; tapping its banner closes it and
		// returns to ticking.
		dioms.pauseButton.performClick();
		assertTrue(dioms.dialog.isShowing());
		assertEquals(11, dioms.gameState.nextAction);
		CustomDialog.getBannerView().performClick();
		assertFalse(dioms.dialog.isShowing());
		assertEquals(GameState.ENUM_INTENT_TICK, dioms.gameState.nextAction);

		// The settings menu item ends the round's activity.
		shadowOf(dioms).clickMenuItem(R.id.action_settings);
		assertTrue(dioms.isFinishing());
	}

	@Test
	public void clearedRoundSavesStarsUnlocksNextLevelAndLeadsOn() {
		Dioms dioms = Screens.startRound(1, 1);
		// Twelve hinted idioms at 500 each give 6000, which is in the three-star band, so the win
		// dialog offers next_level with the star3 banner.
		for (int i = 0; i < 12; i++) pickWord(dioms, hinted(dioms).word);
		assertEquals(6000, GameState.score);
		Screens.waitFor(() -> dioms.dialog.isShowing());
		assertEquals(dioms.getString(R.string.next_level), CustomDialog.getTitleButton().getText().toString());
		assertEquals(R.drawable.star3, shadowOf(CustomDialog.getBannerView().getDrawable()).getCreatedFromResId());
		String row = dioms.getSharedPreferences("config", Context.MODE_PRIVATE).getString("gameLevel1", "");
		// The chapter's row holds one digit per level: level 1 now has 3 stars, level 2 is opened
		// as 0, and the other 38 stay 4, the locked state.
		assertEquals("30" + "4".repeat(38), row);

		// Next level starts stage 2 on the same activity with a fresh 48-tile board.
		CustomDialog.getTitleButton().performClick();
		Screens.waitFor(() -> !dioms.dialog.isShowing() && GameState.stage == 2);
		assertEquals(48, dioms.gridView.getChildCount());

		Level level = Screens.startLevel(1);
		assertEquals(R.drawable.levelitemz3, ((LevelItem) level.gridView.getAdapter().getItem(0)).icon);
		assertEquals(R.drawable.levelitemz0, ((LevelItem) level.gridView.getAdapter().getItem(1)).icon);
	}

	@Test
	public void timeOutOffersPlayAgainOrLeave() {
		Dioms dioms = Screens.startRound(1, 1);
		GameState.timeLeft = 0;
		Screens.waitFor(() -> dioms.dialog.isShowing());
		assertEquals(dioms.getString(R.string.play_again), CustomDialog.getTitleButton().getText().toString());
		CustomDialog.getTitleButton().performClick();
		Screens.waitFor(() -> !dioms.dialog.isShowing());
		// Play again restarts the clock at 320; the delta of 2 allows for ticks before the check.
		assertEquals(320, GameState.timeLeft, 2);

		GameState.timeLeft = 0;
		Screens.waitFor(() -> dioms.dialog.isShowing());
		// On the time-out dialog the tip button leaves the round.
		CustomDialog.getTipButton().performClick();
		assertTrue(dioms.isFinishing());
	}
}
