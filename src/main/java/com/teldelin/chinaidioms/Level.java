/*
 * Shows the level grid for one chapter, chosen by the FLAG_LEVELMENU extra, and reads the saved
 * level states plus the sound, vibration and volume settings for it. Items are loaded on a
 * LevelLoader thread each time the screen starts.
 */
package com.teldelin.chinaidioms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.kaixinxiao.chucaiyuuji.cheng.R;

import java.util.List;

public class Level extends Activity {
	
	private Intent launchIntent;
	List<LevelItem> levels;
	GridView gridView;
	LevelAdapter gridAdapter;
	private Settings settings;
	LevelHandler handler;
	int[] levelStates;
	int   levelMenuFlag;
	int[] levelItemIcons={R.drawable.levelitemz0,R.drawable.levelitemz1,
			               R.drawable.levelitemz2,R.drawable.levelitemz3,R.drawable.levelitemza
						   };
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.level);

	    gridView=(GridView)findViewById(R.id.lin_other_btns);
	    handler=new  LevelHandler(this);
	    launchIntent=getIntent();
	    // Defaults to chapter 1 when the extra is missing; LevelMenu sends 1 to 3.
	    levelMenuFlag=launchIntent.getIntExtra("FLAG_LEVELMENU",1 );
	    settings=new Settings(this);
	    levelStates=settings.loadLevelStates(levelMenuFlag);
	    boolean enableSound=settings.isSoundOn();
	    settings.vibrateOn=settings.prefs.getBoolean("isVibrate", false);
	    boolean enableVibrate=settings.vibrateOn;
	    int soundVolume=settings.getSoundVolume();
	    // The listener receives copies of these values at creation.
	    gridView.setOnItemClickListener(
              new LevelItemClickListener(this,enableSound, enableVibrate,soundVolume)
	    		);
	  
	}
	
	@Override
	public void onStart() {
	   super.onStart();
	 
	   // Reloaded on every start, so states saved while another screen was on top are shown.
	   levelStates=settings.loadLevelStates(levelMenuFlag);//重新载入

	   //使用线程加载关卡数据
	   Thread loadThread = new Thread(new LevelLoader(this));
	   loadThread.start();
    }

}
