/*
 * Runs one game board: it wires the board's views and listeners, builds the shared GameState and
 * starts a GameLoop thread. It reads level and sound settings from the launching Intent into
 * GameState's static fields and loads the sound effects. Board data is built on a BoardLoaderTask
 * thread while a loading dialog shows; refresh then redraws the grid, status view and button
 * counts. The pause, confirm and next dialogs each set gameState.nextAction before their buttons
 * get listeners.
 */
package com.teldelin.chinaidioms;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldelin.bitmap.BitmapCache;
import com.teldelin.chinaidioms.view.DrawImageView;
import com.teldelin.chinaidioms.view.LevelMenuAdapter;
import com.teldelin.chinaidioms.view.MenuItem2;
import com.teldelin.dialog.CustomDialog;
import com.kaixinxiao.chucaiyuuji.cheng.R;

import java.util.HashMap;
import java.util.List;

public class Dioms extends Activity {
    public BitmapCache bitmapCache;
    CustomDialog dialog;
	public GameState gameState;
	private HashMap<Integer, Integer> soundIds;
	private SoundPool soundPool;
	/**
	 * Set once from GameState.volumeScale in onCreate and used for both channels.
	 */
	private float soundVolume;
	public GameLoop gameLoop;
	public TextView hintText;
	public GridView gridView;
	public Button pauseButton ;
	public Button revealButton;
	public Button soundButton;
	public Button tipButton ;
	public DrawImageView statusView;
	public List<MenuItem2> idioms;
	public LevelMenuAdapter gridAdapter;
	
	public Handler handler = new GameHandler(this);
  

	private void applyBackground() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.appx_interstitial_btn);
		layout.setBackgroundDrawable(GameState.menuBg);
	}

	private void startLoading() {
		dialog = CustomDialog.createLoading(this);
		dialog.show();
		GameState.resetStats();
		new Thread(new BoardLoaderTask(this)).start();
	}
	
	public final void refresh(){
		if(gridAdapter != null){
			gridView.setAdapter(gridAdapter);
		}else{
			gridAdapter.notifyDataSetChanged();
		}
		statusView.invalidate();   
		showHint();
		revealButton.setText(Integer.toString(GameState.hintsLeft));  
		soundButton.setText(GameState.getSoundLabel());  
		tipButton.setText(Integer.toString(GameState.lives));
		gameState.nextAction = GameState.ENUM_INTENT_TICK;
	}

	/**
	 * Plays only when soundOn is set. soundId must be one of the keys 0–7 registered in
	 * onCreate.
	 */
	public final void playSound(int soundId) {
		if (GameState.soundOn) {
		soundPool.play(soundIds.get(soundId), 
			soundVolume, soundVolume, 1, 0, 1.0f);
	   }
	}
	
	public final void showHint() {
		// Shows a fixed label followed by the card returned by gameState.findNextCard.
		hintText.setText("\u6210\u8bed\u63d0\u793a\uff1a" + gameState.findNextCard());
	}
	
	public final  void showTip(  )
	{	
		hintText.setText( gameState.findAlternateCard( ) );		
	}
	
	public final void resetGame() {
        gameState.resetGame();
        applyBackground();
        startLoading();
	}
	
	public final void reloadLevel() {
		// Same sequence as resetGame, except that the stage is advanced first, so the reload
		// starts at the next stage.
		GameState.advanceStage();
        gameState.resetGame();
        applyBackground();
        startLoading();
	}
	
	
	public final void showPauseDialog() {
		// Set even when a dialog is already showing and no new one is made; the check keeps
		// repeated onStop calls from stacking pause dialogs.
		gameState.nextAction = 11;
		if (!this.dialog.isShowing()) {
			dialog = CustomDialog.create(this, R.layout.pause_dialog, false, false);
			dialog.show();
			// getBannerView reads CustomDialog's most recent instance, so it must follow create to
			// reach this dialog's view.
			CustomDialog.getBannerView().setOnClickListener(new CancelDialogListener(this));
		}
	}
	
	public final void showConfirmDialog() {
	    dialog = CustomDialog.create(this, R.layout.bdp_update_activity_confirm_dialog, false, false);
		dialog.show();
		// Sound key 6 is the timeout sample.
		this.playSound(6);
		gameState.nextAction = GameState.ENUM_INTENT_DEFAULT;
		CustomDialog.getTitleButton().setOnClickListener(new DismissContinueListener(this));
		CustomDialog.getTipButton().setOnClickListener(new DismissRetryListener(this));
	}
	
	public final void showNextDialog() {
	    dialog = CustomDialog.create(this, R.layout.next_dialog, false, false);
		dialog.show();
		// Sound key 7 is the win sample.
		this.playSound(7);
		gameState.nextAction = 10;
		// scoreTier must return 0–3 to index starDrawables.
		CustomDialog.getBannerView().setImageDrawable(getResources().getDrawable(BitmapCache.starDrawables[GameState.scoreTier()]));
		CustomDialog.getTitleButton().setOnClickListener(new DismissEndListener(this));
		CustomDialog.getTipButton().setOnClickListener(new DismissNextRoundListener(this));
	}
	
	public final void dismissAndExit() {
		if (dialog != null) dialog.dismiss();
		// Sets the shared running flag to false for the GameLoop thread before the activity
		// finishes.
		gameLoop.running = false;
        finish();
	}
	
	     
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the dialog and stops the loop before the SoundPool is freed.
		dismissAndExit();
		soundPool.release();
	}
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// keep the screen on
        this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
	
		setContentView(R.layout.link);
		
		hintText = (TextView) findViewById(R.id.appx);
		gridView = (GridView) findViewById(R.id.lin_other_btns);
		statusView = (DrawImageView) findViewById(R.id.autoupdate);
		pauseButton = (Button) findViewById(R.id.btn_as);
		pauseButton.setOnClickListener(new ResetClickListener(this));
		
		revealButton = (Button) findViewById(R.id.btn_noui);
		// Labels show the static counts GameState holds before this board's loading starts.
		revealButton.setText(Integer.toString(GameState.hintsLeft));
		revealButton.setOnClickListener(new RevealClickListener(this));
		
		soundButton = (Button) findViewById(R.id.txt_action_3);
		soundButton.setText(GameState.getSoundLabel());
		soundButton.setOnClickListener(new PinyinToggleListener(this));
		tipButton = (Button) findViewById(R.id.but4);
		tipButton.setText(Integer.toString(GameState.lives));
		tipButton.setOnClickListener(new ConsumeHintListener(this));
		
		gridView.setOnItemClickListener( new TileClickListener(this));
        
        // Builds the static bitmaps before GameState and GameLoop are created; the ensureLoaded
        // call then finds loaded already true and does nothing.
        bitmapCache = new BitmapCache(this);
        bitmapCache.ensureLoaded(this);
        
        gameState = new GameState(this);
        gameLoop = new GameLoop(this);
        new Thread(gameLoop).start();
        
        Intent launchIntent = getIntent();
        // These extras are stored after GameState is constructed but before startLoading starts
        // the loader thread.
        GameState.chapter = launchIntent.getIntExtra("FLAG_LEVELMENU", 0);
        GameState.stage = launchIntent.getIntExtra("FLAG_LEVEL", 0);
        GameState.soundOn = launchIntent.getBooleanExtra("FLAG_ISSOUND", true);      
        GameState.vibrateOn = launchIntent.getBooleanExtra("FLAG_ISVIBRATE", false);  
        // Volume arrives as a percentage; the default 70 gives 0.7.
        GameState.volumeScale = launchIntent.getIntExtra("FLAG_SOUNDVOLUME", 70) / 100.0f;      
          
        this.soundVolume = GameState.volumeScale;

        // At most two sounds play at the same time.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
		soundIds = new HashMap<Integer, Integer>();     
		soundIds.put(0, 	soundPool.load(this,
				R.raw.click, 10));
		soundIds.put(1, 	soundPool.load(this,
				R.raw.match, 10));
		soundIds.put(2, 	soundPool.load(this,
				R.raw.wrong, 10));
		soundIds.put(3, 	soundPool.load(this,
				R.raw.reveal, 10));
		soundIds.put(4, 	soundPool.load(this,
				R.raw.tip, 10));
		// Key 5 is mapped to 0 rather than to a loaded sample.
		soundIds.put(5, 	0);
		soundIds.put(6, soundPool.load(this,
				R.raw.timeout, 10));
		soundIds.put(7, soundPool.load(this,
				R.raw.win, 10));
		applyBackground();

		// Loading starts only after the sounds are queued and the background is applied.
		startLoading();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch(item.getItemId())
		{
		case R.id.action_settings:
			// The settings item closes this board; every item is reported as handled.
			finish();
			break;
		}

		return true;
	}
	
	
    @Override  
    protected void onStop() {  
        super.onStop();  
		// Leaving the screen opens the pause dialog, so it is waiting when the user returns.
		showPauseDialog();
    }  


}
