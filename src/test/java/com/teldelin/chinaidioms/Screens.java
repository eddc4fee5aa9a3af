package com.teldelin.chinaidioms;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.teldelin.cache.DatabaseManager;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: run the main looper, wait for the app's own loader threads, and end what one test
 * leaves behind in the app's statics and game threads.
 */
final class Screens {

	private static final List<Dioms> rounds = new ArrayList<>();

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out");
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle();
		}
	}

	/** Starts a round as Level does, and waits until its board is on the grid. */
	static Dioms startRound(int chapter, int level) {
		return startRound(new Intent().putExtra("FLAG_LEVELMENU", chapter).putExtra("FLAG_LEVEL", level));
	}

	static Dioms startRound(Intent intent) {
		Dioms dioms = start(Dioms.class, intent);
		rounds.add(dioms);
		waitFor(() -> dioms.gridView.getAdapter() != null && !dioms.dialog.isShowing());
		return dioms;
	}

	static <T extends android.app.Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts a level grid and waits for its loader thread to fill it. */
	static Level startLevel(int chapter) {
		Level level = start(Level.class, new Intent().putExtra("FLAG_LEVELMENU", chapter));
		waitFor(() -> level.gridView.getChildCount() > 0);
		return level;
	}

	static void reset() throws Exception {
		for (Dioms round : rounds) round.gameLoop.running = false;
		rounds.clear();
		DatabaseManager.closeAll();
		java.lang.reflect.Field instance = DatabaseManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}
}
