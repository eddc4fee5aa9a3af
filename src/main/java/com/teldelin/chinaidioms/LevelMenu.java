/*
 * Chapter menu: three buttons each open the Level screen with FLAG_LEVELMENU set to 1, 2 or 3. The
 * menu panel slides in when the screen starts and slides out when it pauses.
 */
package com.teldelin.chinaidioms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.kaixinxiao.chucaiyuuji.cheng.R;

public class LevelMenu extends Activity implements View.OnClickListener { 
    private LinearLayout  menuLayout;
    public void onCreate( Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);

		setContentView(R.layout.levelmenu2);
		menuLayout = (LinearLayout) findViewById(R.id.txt_action_2);
		findViewById(R.id.btn_as).setOnClickListener(this);
		findViewById(R.id.btn_noui).setOnClickListener(this);
		findViewById(R.id.txt_action_3).setOnClickListener(this);

    }      
    @Override  
    public void onPause() {  
        super.onPause();  
        //移动的TranslateAnimation，从(0,0)移到(0,-400),相对移动则移动最终的结果为（动画开始时的位置，动画开始时的位置y加上-400）
        //比如如果触发点在(31,45) 结束点就是(31,45-400)
        TranslateAnimation ta=new TranslateAnimation(0.0f,0.0f,0.0f,-400.0f);
        ta.setDuration(500); //设置动画时延500毫秒
        //将动画 ta应用到控件中
        menuLayout.startAnimation(ta);    
                
    }
    

    
    @Override  
    public void onStart() {  
        //The activity is being started.  
        super.onStart();  

        //移动的TranslateAnimation，从(0,-400)移到(0,0).相对移动最终的结果为（动画开始时的位置，动画开始时的位置y加上400）
        //比如如果触发位置在(31,45-400) 结束点就是(31,45)
        TranslateAnimation ta=new TranslateAnimation(0.0f,0.0f,-400.0f,0.0f);
        ta.setDuration(500);//设置动画时延500毫秒
        //将动画ta应用到控件中
        menuLayout.startAnimation(ta);    

    }  

	@Override
	public void onClick(View v) {
		Intent intent=new Intent( this,Level.class);
		// Any other clicked id keeps the default chapter 1.
		int buttonFlag = 1;
		switch (v.getId()) {
		case R.id.btn_as:
			  buttonFlag = 1;
			break;
		case R.id.btn_noui: 
			  buttonFlag = 2;
			break;
		case R.id.txt_action_3: 
			  buttonFlag = 3;
			break;
		}
		intent.putExtra("FLAG_LEVELMENU",buttonFlag);
		// This menu stays on the back stack, so onPause plays the slide-out as Level opens.
		startActivity(intent);
		
	}


}
