/*
 * Holds the round and scoring state of the idiom-matching game. loadRound pulls up to twelve
 * random idioms for the current stage from SQLite, splits each into four characters and shuffles
 * them onto 48 tiles. Picks collect in chosenTiles, checkAnswer compares them against the cards,
 * and addMatchScore, revealHint and consumeHint adjust the static score, hint and lives counters.
 * tickGame runs once per GameLoop pass and drives the timer and dialogs through nextAction,
 * posting each intent to the activity's handler. Counters and drawables are static, so every
 * instance shares them.
 */
package com.teldelin.chinaidioms;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Message;

import com.teldelin.cache.DatabaseManager;
import com.teldelin.chinaidioms.view.MenuItem2;
import com.kaixinxiao.chucaiyuuji.cheng.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GameState
{
	/* ---- Game state variables --- */
	public static int chapter = 1;				//当前难度
	/**
	 * stage counts from 1 to 120 across all chapters, 40 per chapter; advanceStage keeps both
	 * fields in that range, and saveProgress derives the in-chapter slot from them.
	 */
	public static int stage = 1;			//当前关数
	public static int score = 0;				//当前得分
	/**
	 * Drops by one on each tickGame call in the TICK state, so 320 lasts a little over five
	 * minutes at GameLoop's pace.
	 */
	public static int timeLeft = 320;			//剩余时间
	public static int hintsLeft = 12;				//剩余提示
	public static int lives = 3;
	public static boolean soundOn = true;
	public static boolean vibrateOn = false;

	public static float volumeScale = 0.3f;		//游戏声音
	/**
	 * -1 after a reset, 0 when revealHint finds no hints, 1 when consumeHint finds no lives, 3 for
	 * a wrong or fifth pick in TileClickListener, and 4 or 5 for a match on the asked card or
	 * another card.
	 */
	public static int resultCode = -1;
	
	/**
	 * Holds four entries per idiom card after shuffling; loadRound reads its first 48 onto the
	 * board.
	 */
	public List<String> charPool;			//汉字由0-47排列	
	public List<IdiomCard> idiomCards;						//查询成语	
	/**
	 * Never holds more than four tiles: TileClickListener refuses a fifth pick and clears the list
	 * after a match.
	 */
	public List<ChosenTile> chosenTiles;					//已选汉字排列	
	/**
	 * Index into idiomCards. findNextCard and findAlternateCard move it; revealHint and
	 * addMatchScore read it.
	 */
	public int selectedIndex;					//代号所选成语
	public int matchIndex;									//对应正确内容的索引
	private SQLiteDatabase db;
	/**
	 * Read and rewritten by tickGame on the loop thread while UI listeners and GameHandler set it,
	 * which is why findNextCard and tickGame lock the same object.
	 */
	public int nextAction = ENUM_INTENT_DEFAULT;

	
	/* ---- Drawable resources ---- */
	
	public int unselectedBgId;
	public int selectedBgId;
	public int menuBgId;
	/**
	 * Loaded only in the constructor from the ids picked there; resetGame later changes the ids,
	 * which loadRound stamps on new tiles.
	 */
	public static Drawable unselectedBg;
	public static Drawable selectedBg;
	public static Drawable menuBg;
	
	public Dioms activity;
	
	public GameState(Dioms root)
	{
		activity =root;
		// Both picks must run before getDrawable, because they fill the ids it reads.
		pickItemBackgrounds();
		pickMenuBackground();

		unselectedBg = root.getResources().getDrawable(unselectedBgId);
		selectedBg = root.getResources().getDrawable(selectedBgId);
		menuBg = root.getResources().getDrawable(menuBgId);
		
		// A capacity of four matches the most tiles a player can hold at once.
		chosenTiles = new ArrayList<ChosenTile>(4);
		
	}
	
	/* ---- reset timer and score ---- */
	
	public final  static void resetStats()
	{
		// Restores the same defaults as resetGame's stat block, but leaves round data and
		// nextAction alone.
		score = 0;
		timeLeft = 320;
		hintsLeft = 12;
		lives = 3;
	}
	
	public final static String getSoundLabel()
	{
		// Returns null while sound is on, so a button given this label shows no text.
		return soundOn?null:"X";
	}
	
	public final static void advanceStage(){
		// Example: in chapter 1, stage 40 becomes 41, which exceeds 40, so the chapter moves to 2.
		// From stage 120 in chapter 3, stage 121 and chapter 4 both trigger the wrap to chapter 1,
		// stage 1.
		stage++;
		if (stage > chapter*40){
			chapter++;

		}
		if (chapter > 3||stage>120 ){

            chapter = 1;
            stage = 1;
        }


		
	}
	
	public final static boolean consumeHint()
	{
		// Spends one life per call. At zero it sets resultCode 1 and returns false, so the caller
		// skips the tip.
		if(lives > 0)
		{
			lives--;
			return true;	
		}
		else
		{
			resultCode = 1;
			return false;
		}
		
	}


	/* ---- returns a star count based on [score] ---- */
	
	public final  static int scoreTier()
	{
		// Example: 4500 is below 5000 but at least 4000, so it earns two stars; anything under
		// 2000 earns none.
		return score>=5000?3:score>=4000?2:score>=2000?1:0;
	}
	
	private void pickItemBackgrounds()
	{
		int[] tempDrawables = {R.drawable.itembg1, R.drawable.itembg2, R.drawable.itembg3, R.drawable.itembg4};
		
		double rand = Math.random();
		// Rounding a value in [0,3) gives 0 to 3, with 0 and 3 half as likely as 1 and 2. The
		// selected background is the next drawable, wrapping from index 3 to 0: for example, rand
		// 0.9 gives 2.7, which rounds to 3, so itembg4 is unselected and itembg1 selected.
		int index = (int)Math.rint(rand*3);
		unselectedBgId = tempDrawables[index];
		selectedBgId = index>2?tempDrawables[0]:tempDrawables[index+1];
	}
				
	private void pickMenuBackground()
	{		
		double rand = Math.random();
		// Uses the same rounding as pickItemBackgrounds, so the index stays within the four ids.
		int index = (int)Math.rint(rand*3);
		
		int[] tempIds = {R.drawable.mbg0, R.drawable.mbg1, R.drawable.mbg2, R.drawable.mbg3};		
		
		menuBgId = tempIds[index];
	}
	
	/**
	 * GameHandler switches on these values (all but RELOAD and DEFAULT).
	 */
	static final int ENUM_INTENT_DEFAULT = -1;
	static final int ENUM_INTENT_TICK = 0;	
	static final int ENUM_INTENT_RELOAD = 20;	
	static final int ENUM_INTENT_NEXT = 12;	
	static final int ENUM_INTENT_CONFIRM = 13;
	
	/**
	 * Sent by BoardLoaderTask once a board is built. It is kept apart from ENUM_INTENT_RELOAD,
	 * which tickGame treats as idle.
	 */
	static final int ENUM_MESSAGE_RELOAD = 21;


	final private void saveProgress() {
		Settings settings = new Settings(activity);
		int curLevel = stage;
		int curMenu = chapter;

		// The level's entry is replaced by the current tier, whatever value was stored there
		// before.
		int tempStars = scoreTier();

		String temp = "";
		int[] levelStates = settings.loadLevelStates(curMenu);
		// Example: stage 45 in chapter 2 gives levelPos 5, so index 4 receives the star count and
		// index 5 changes from 4 to 0 if it was 4.
		int levelPos = curLevel - (curMenu - 1) * 40;

		for (int i = 0; i < 40; i++) {
			if (i == levelPos - 1) {
				temp = temp.concat(Integer.toString(tempStars));
			} else {

				int code = levelStates[i];

				/* ---- replace 4 with 0 ----- */
				if (i == levelPos && code == 4)
					code = 0;

				temp = temp.concat(Integer.toString(code));

			}

		}
		// Writes under the same "gameLevel" plus chapter key that loadLevelStates reads; nothing
		// is stored until commitPrefs runs.
		settings.prefsEditor.putString("gameLevel" + curMenu, temp);
		settings.levelMenu = curMenu;
		settings.prefsEditor.putInt("gameLevelMenu", settings.levelMenu);
		settings.commitPrefs();

	}


	/**
	 * Selects the first unmatched card and returns its meaning. When all cards are matched, it
	 * returns null and queues ENUM_INTENT_NEXT, which the next tick saves and reports. It locks
	 * like tickGame, so a tick in progress cannot overwrite that intent.
	 */
	public final synchronized String findNextCard()
	{	
		String target = null;
		
	
		// The first unmatched card in list order becomes the asked card.
		for (int i = 0; i < idiomCards.size(); i++)
		{
			if (!idiomCards.get(i).matched)
			{
				selectedIndex = i;
				target = idiomCards.get(i).mean;
				break;
			}
		}
		
		if (target == null)
		{			
			nextAction = ENUM_INTENT_NEXT;			
		}
			
		
		return target;
	}

	public final String findAlternateCard()
	{	
		String target = null;
	
		for (int i = 0; i < idiomCards.size(); i++)
		{
			if (!idiomCards.get(i).matched)
			{
				/* ---- skip the current card ---- */
				if(i == selectedIndex)
					continue;
				selectedIndex = i;
				target = idiomCards.get(i).mean;
				break;
			}
		}	
					

		// When every other card is matched, the current card's meaning is returned unchanged and
		// selectedIndex stays put.
		return target==null?idiomCards.get(selectedIndex).mean:target;
	}
	
	public final void addMatchScore()
	{
		// checkAnswer must run first to set matchIndex. Example: matching the asked card adds 500
		// with resultCode 4, and matching any other card adds 300 with resultCode 5.
		if(this.selectedIndex == this.matchIndex)
		{
			resultCode = 4;
			score+=500;
		}
		else
		{
			score+=300;
			resultCode = 5;
		}
		
	}
	
	/*
	 * 
	 * loadRound() 载入生字卡
	 * 
	 * 
	 */
	final public List<MenuItem2> loadRound()
	{	
		// The handle is opened on first use and reused across rounds.
		if (db == null || !db.isOpen()) {
			DatabaseManager.initialize(activity);
			db = DatabaseManager.getInstance().openDatabase("201306.db");
		}

		idiomCards = new ArrayList<IdiomCard>(12);
		charPool = new ArrayList<String>(48);
		
		// Selects up to 12 random rows whose level equals the global stage, 1 to 120, not the
		// in-chapter number.
		Cursor cursor = db.rawQuery("SELECT words,mean FROM tbl1 where level=" +Integer.toString(stage)+" order by random() limit 12;", null);
		
		/* ---- 填充12个成语 ---- */
		
		int i = 0;
		while (cursor.moveToNext())
		{
			// Column 0 is the word and column 1 the meaning, in the order the SELECT lists them.
			idiomCards.add(new IdiomCard(i, cursor.getString(0), cursor.getString(1)));
			i++;
		}
		/* ---- 保存完后，关闭游标 ---- */
		
		if(cursor != null && !cursor.isClosed())
		{
			cursor.close();
		}
		
		
		/* ---- 拆分汉字 ---- */
		
		for (i = 0; i < idiomCards.size(); i++)
		{
			String temp = idiomCards.get(i).word;
			// Each word gives its first three characters singly and the rest as a fourth tile, so
			// twelve words fill exactly the 48 entries the board loop reads.
			charPool.add(temp.substring(0, 1));
			charPool.add(temp.substring(1, 2));
			charPool.add(temp.substring(2, 3));
			charPool.add(temp.substring(3));

		}
		/* ---- 随机打乱顺序 ---- */
		
		Collections.shuffle(charPool);
		
		/* ---- 丢入48格map ---- */
		
		List<MenuItem2> idioms = new ArrayList<MenuItem2>(48);
		for (i = 0; i < 48; i++)
		{
			MenuItem2 menuItem = new MenuItem2();
			// Position equals the list index, so grid positions in TileClickListener map straight
			// back to these items.
			menuItem.position = i;
			menuItem.text = charPool.get(i);
			menuItem.backgroundId = unselectedBgId;
			idioms.add(menuItem);
		}
		
		return idioms;
	}
	
	public final void resetGame()
	{	
		
		// Dropping the cards and pool forces loadRound to rebuild them. chosenTiles is cleared
		// rather than dropped because TileClickListener keeps using the same list.
		if (idiomCards != null)
			idiomCards = null;
		
		if (charPool != null)
			charPool = null;
		
		if(chosenTiles != null)
			chosenTiles.clear();
			
		selectedIndex = 0;
		matchIndex = 0;
		
		resultCode = -1;
		
		/* ---- restore default gamestate ---- */
		
		nextAction = ENUM_INTENT_RELOAD;
		timeLeft = 320;
		hintsLeft = 12;
		lives = 3;
		score = 0;
	
		pickItemBackgrounds();
		pickMenuBackground();
		
	}
	/* ---- check 4 selected item matches selected card and reveal hint ---- */
	
	public final boolean checkAnswer()
	{
		String temp = "";
		boolean result = false;		
		
		// Keys join in pick order, so the right four tiles picked in another order do not match.
		for (int i = 0; i < chosenTiles.size(); i++)
			temp= temp.concat(chosenTiles.get(i).key);	
		
		/* ---- compare ---- */
		
		for (int i = 0; i < idiomCards.size(); i++)
		{
			if(temp.equals(idiomCards.get(i).word))
			{
				// Only the first card whose word equals the joined keys is marked.
				idiomCards.get(i).matched = true;
				matchIndex = i;
				result = true;
				break;
			}
		}
		return result;
	}
	
	public final String revealHint()
	{		
		// With no hints left it sets resultCode 0 and returns null, leaving the score unchanged.
		if(hintsLeft > 0)
			hintsLeft--;
		else
		{
			resultCode = 0;
			return null;
		}
		
		/* ---- hint costs 200 points ---- */
		score-=200;
	
		// Example: a score of 150 minus 200 gives -50, which is clamped to 0.
		if(score < 0)
			score = 0;
		
		return idiomCards.get(selectedIndex).word;
		
	}
	
	/* ---- Ticks every 1000ms. Sends messages to update UI */
	
	public final synchronized void tickGame()
	{
		Message msg = new Message();
		
		switch (nextAction)
		{	
			case ENUM_INTENT_TICK:
				
				/* ---- countdown ---- */
				
				if(timeLeft <= 0)
				{
					// On time-out the confirm intent is broadcast in this same tick.
					nextAction = ENUM_INTENT_CONFIRM;												
				}
				else
				{
					/* ---- update local timer ---- */
					timeLeft--;		
					
					nextAction = ENUM_INTENT_TICK;
				}

				/* ---- broadcast changes ---- */
				msg.what = nextAction;
				activity.handler.sendMessage(msg);			
				
				break;
				
			case ENUM_INTENT_NEXT:

				// Progress is saved on the loop thread before the UI is told. The intent then
				// drops to DEFAULT, so the save happens only once.
				saveProgress();

                msg.what = nextAction;                                               
                activity.handler.sendMessage(msg);

  	
				/* ---- reset intent ----*/
				
				nextAction = ENUM_INTENT_DEFAULT;
				
				break;
			case ENUM_INTENT_CONFIRM:
																							
				// nextAction stays CONFIRM, so each later tick resends this message until
				// something else changes it; control then falls into the empty default.
				msg.what = nextAction;																			
				activity.handler.sendMessage(msg);
			default:
				break;
		}		
		
	}
}
