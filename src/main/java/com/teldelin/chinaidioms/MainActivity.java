package com.teldelin.chinaidioms;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import com.kaixinxiao.chucaiyuuji.cheng.R;

/**
 * Start screen. Each button hands this activity to its own listener.
 */
public class MainActivity extends Activity {
	
	Settings settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);

		
		settings = new Settings(this);

		Button interstitialButton = (Button) findViewById(R.id.interstitial_btn);
		interstitialButton.setOnClickListener(
				new StartLevelMenuListener(this));
		
		

		
		// The same variable is reused for each button; it is only needed long enough to attach the
		// listener.
		interstitialButton = (Button) findViewById(R.id.btn_ui);
		interstitialButton.setOnClickListener(
				new SoundDialogListener(this));		
		
		interstitialButton = (Button) findViewById(R.id.btn_silence);
		interstitialButton.setOnClickListener(
				new HelloDialogListener(this));
		

		interstitialButton = (Button) findViewById(R.id.btn_as);
		interstitialButton.setOnClickListener(
				new InterstitialDialogListener(this));
		
		interstitialButton = (Button) findViewById(R.id.btn_noui);
		interstitialButton.setOnClickListener(
				new StartSearchListener(this));  
		
		
		
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	//选项菜单的响应
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch(item.getItemId())
		{
		case R.id.action_settings:
			// Finishing alone would leave the process running.
			finish();
			//强行杀死应用进程
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		}
		return true;
	}


}
