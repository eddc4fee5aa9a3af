/*
 * Tests GameState's rules directly, without running a round. GameState is built on a Dioms
 * activity that is created but never set up, so it only serves as a Context for preferences and
 * resources. setUp clears the static counters, and cards are dealt by hand. The tests cover star
 * bands, stage and chapter stepping, hints and lives, hinting and scoring of cards, star rows
 * saved to the "config" preferences, the clock's nextAction steps, and the deal of each of the 120
 * levels.
 */
package com.teldelin.chinaidioms;

import static org.junit.Assert.*;

import android.content.Context;

import com.teldelin.chinaidioms.view.MenuItem2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameStateTest {

	private Dioms dioms;
	private GameState state;

	@Before
	public void setUp() {
		dioms = Robolectric.buildActivity(Dioms.class).get();
		state = new GameState(dioms);
		// Score, stage, lives and the other counters are static, so values left by an earlier test
		// would leak in without this.
		GameState.resetStats();
	}

	@After
	public void tearDown() throws Exception {
		Screens.reset();
	}

	private void deal(String... words) {
		state.idiomCards = new ArrayList<>();
		// Each card's index is its list position, and its meaning is "mean " plus the word, so the
		// tests can tell which card findNextCard or findAlternateCard returned.
		for (String word : words) state.idiomCards.add(new IdiomCard(state.idiomCards.size(), word, "mean " + word));
	}

	private String row(int chapter) {
		// The chapter's saved row of 40 level digits, or null if none was ever saved.
		return dioms.getSharedPreferences("config", Context.MODE_PRIVATE).getString("gameLevel" + chapter, null);
	}

	@Test
	public void starsFollowScoreBands() {
		// Each pair is a score and its expected stars; the bands change at 2000, 4000 and 5000.
		int[][] bands = {{1999, 0}, {2000, 1}, {3999, 1}, {4000, 2}, {4999, 2}, {5000, 3}};
		for (int[] band : bands) {
			GameState.score = band[0];
			assertEquals(band[1], GameState.scoreTier());
		}
	}

	@Test
	public void stageAdvanceCrossesChaptersAndWrapsAfterTheLast() {
		// Stages are numbered across chapters, 40 to each: 40 stays in chapter 1, 41 starts
		// chapter 2, and stepping past 120 wraps to chapter 1, stage 1.
		GameState.chapter = 1;
		GameState.stage = 39;
		GameState.advanceStage();
		assertEquals(1, GameState.chapter);
		GameState.advanceStage();
		assertEquals(41, GameState.stage);
		assertEquals(2, GameState.chapter);
		GameState.chapter = 3;
		GameState.stage = 120;
		GameState.advanceStage();
		assertEquals(1, GameState.chapter);
		assertEquals(1, GameState.stage);
	}

	@Test
	public void livesAndHintsRunOutWithTheirResultCodes() {
		deal("一马当先");
		// A reveal costs more than the 150 held, and the score stops at 0 instead of going
		// negative.
		GameState.score = 150;
		assertEquals("一马当先", state.revealHint());
		assertEquals(0, GameState.score);
		// With no hints left, reveal returns null and sets result code 0.
		GameState.hintsLeft = 0;
		assertNull(state.revealHint());
		assertEquals(0, GameState.resultCode);

		// With one life, consumeHint succeeds once and takes lives to 0; the next call fails with
		// result code 1.
		GameState.lives = 1;
		assertTrue(GameState.consumeHint());
		assertFalse(GameState.consumeHint());
		assertEquals(0, GameState.lives);
		assertEquals(1, GameState.resultCode);

		// a reset game starts again with the same hints and lives as a new one
		state.resetGame();
		assertEquals(12, GameState.hintsLeft);
		assertEquals(3, GameState.lives);
	}

	@Test
	public void cardsAreHintedInTurnAndScoredByWhetherHinted() {
		deal("一马当先", "画蛇添足", "守株待兔");
		// findNextCard hints the first unmatched card, and findAlternateCard moves the hint to a
		// different one.
		assertEquals("mean 一马当先", state.findNextCard());
		assertEquals("mean 画蛇添足", state.findAlternateCard());
		// checkAnswer joins the chosen tiles' texts, so two-character tiles "守株" and "待兔" match
		// the unhinted third card, which scores 300 with result code 5.
		state.chosenTiles.add(new ChosenTile(null, 0, "守株"));
		state.chosenTiles.add(new ChosenTile(null, 1, "待兔"));
		assertTrue(state.checkAnswer());
		state.addMatchScore();
		assertEquals(300, GameState.score);
		assertEquals(5, GameState.resultCode);

		state.chosenTiles.clear();
		// The hinted card picked character by character scores 500 (300 to 800) with result code
		// 4.
		for (String key : new String[]{"画", "蛇", "添", "足"}) state.chosenTiles.add(new ChosenTile(null, 0, key));
		assertTrue(state.checkAnswer());
		state.addMatchScore();
		assertEquals(800, GameState.score);
		assertEquals(4, GameState.resultCode);

		// with one card left, the tip stays on it; with none, the round is over
		assertEquals("mean 一马当先", state.findNextCard());
		assertEquals("mean 一马当先", state.findAlternateCard());
		state.idiomCards.get(0).matched = true;
		assertNull(state.findNextCard());
		assertEquals(GameState.ENUM_INTENT_NEXT, state.nextAction);
	}

	@Test
	public void clearedLevelSavesItsStarsAndUnlocksOnlyALockedNextLevel() {
		// Stage 45 is the fifth level of chapter 2; 4500 points give 2 stars at digit 4, and digit
		// 5 goes from locked 4 to open 0.
		GameState.chapter = 2;
		GameState.stage = 45;
		GameState.score = 4500;
		state.nextAction = GameState.ENUM_INTENT_NEXT;
		state.tickGame();
		// An unsaved row starts as level 1 open (0) and the other 39 locked (4).
		assertEquals("0444" + "20" + "4".repeat(34), row(2));
		assertEquals(GameState.ENUM_INTENT_DEFAULT, state.nextAction);

		// Clearing stage 44 with 0 points writes 0 stars at digit 3 but leaves the 2 already
		// stored for stage 45, since only a locked next level is opened.
		GameState.stage = 44;
		GameState.score = 0;
		state.nextAction = GameState.ENUM_INTENT_NEXT;
		state.tickGame();
		assertEquals("044" + "02" + "0" + "4".repeat(34), row(2));

		// The chapter's last stage, 80, stores 3 stars at digit 39; loadLevelStates turns the row
		// into one int per digit.
		GameState.stage = 80;
		GameState.score = 5000;
		state.nextAction = GameState.ENUM_INTENT_NEXT;
		state.tickGame();
		assertEquals("044" + "02" + "0" + "4".repeat(33) + "3", row(2));
		assertArrayEquals(new Settings(dioms).loadLevelStates(2),
				row(2).chars().map(c -> c - '0').toArray());
		// Chapter 3 has no saved row, so it reads as level 1 open and the rest locked.
		assertEquals(0, new Settings(dioms).loadLevelStates(3)[0]);
		assertEquals(4, new Settings(dioms).loadLevelStates(3)[39]);
	}

	@Test
	public void clockCountsDownThenKeepsAskingToConfirm() {
		// A tick at 1 takes the clock to 0 and keeps ticking; the next tick switches to CONFIRM,
		// which further ticks keep without the clock going below 0.
		GameState.timeLeft = 1;
		state.nextAction = GameState.ENUM_INTENT_TICK;
		state.tickGame();
		assertEquals(0, GameState.timeLeft);
		assertEquals(GameState.ENUM_INTENT_TICK, state.nextAction);
		state.tickGame();
		assertEquals(GameState.ENUM_INTENT_CONFIRM, state.nextAction);
		state.tickGame();
		assertEquals(GameState.ENUM_INTENT_CONFIRM, state.nextAction);
		assertEquals(0, GameState.timeLeft);
	}

	@Test
	public void everyLevelDealsTwelveIdiomsAsFortyEightTiles() {
		// For every stage, the sorted first characters of the 48 tiles must equal the sorted
		// characters of the 12 dealt words, so each tile carries one character and together the
		// tiles spell every idiom.
		for (GameState.stage = 1; GameState.stage <= 120; GameState.stage++) {
			List<MenuItem2> tiles = state.loadRound();
			assertEquals(12, state.idiomCards.size());
			char[] dealt = new char[48];
			for (int i = 0; i < 48; i++) dealt[i] = tiles.get(i).text.charAt(0);
			StringBuilder words = new StringBuilder();
			for (IdiomCard card : state.idiomCards) words.append(card.word);
			char[] expected = words.toString().toCharArray();
			Arrays.sort(dealt);
			Arrays.sort(expected);
			assertArrayEquals("level " + GameState.stage, expected, dealt);
		}
	}
}
