/*
 * Start screen: each of five buttons gets a listener holding this activity, and the options menu
 * item ends the app.
 */
package com.teldelin.chinaidioms;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import com.kaixinxiao.chucaiyuuji.cheng.R;

public class MainActivity extends Activity {
	
	Settings settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);

		
		settings = new Settings(this);

		Button button = (Button) findViewById(R.id.interstitial_btn);
		// Listeners are built with the activity itself, so each one can reach its views and
		// fields.
		button.setOnClickListener(
				new StartLevelMenuListener(this));
		
		

		
		button = (Button) findViewById(R.id.btn_ui);
		button.setOnClickListener(
				new SoundDialogListener(this));		
		
		button = (Button) findViewById(R.id.btn_silence);
		button.setOnClickListener(
				new HelloDialogListener(this));
		

		button = (Button) findViewById(R.id.btn_as);
		button.setOnClickListener(
				new InterstitialDialogListener(this));
		
		button = (Button) findViewById(R.id.btn_noui);
		button.setOnClickListener(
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
			finish();
			//强行杀死应用进程
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		}
		// Every item is reported as handled.
		return true;
	}


}
