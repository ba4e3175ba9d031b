/*
 * Shows a simulated battery charge. onCreate starts a frame animation, registers a receiver that
 * stores the real battery level, and starts a countdown timer that restarts itself every 20
 * seconds, raising the static level by one each time. Each tick writes level into the text view,
 * and onFinish stops once level or the real battery reaches 100. onDestroy undoes the timer and
 * receiver that onCreate set up.
 */
package com.miterix.batterychargingprank;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class FirstActivity extends Activity
{
	int timeHour, timeMinutes, timeSec, timeAmPm;
	private AnimationDrawable frameAnimation;
	RelativeLayout top;

	CountDownTimer countDownTimer;
	ImageView imgViewBattery;
	TextView txtViewInfo;
	Calendar calendar;
	int batteryLevel;
	int x;
	/**
	 * Static, so it outlives the activity: a recreated activity resumes counting from the previous
	 * value rather than from 0.
	 */
	public static int level;
	public BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Stored as reported, without dividing by EXTRA_SCALE; onFinish compares it directly
			// with 100, and a missing extra gives 0.
			batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		}
	};
	private String formatDigits(long number)
	{
		// Pads single digits, so 7 gives "07" and 12 gives "12".
		return (number < 10) ? "0"+number: Long.toString(number);
	}
 	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		imgViewBattery = findViewById(R.id.ImageViewBattery);
		txtViewInfo = findViewById(R.id.TextViewInfo);
		top = findViewById(R.id.top);

		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#174251")));

		imgViewBattery.setBackgroundResource(R.drawable.frame_animation);
		// The cast only holds if the resource set on the previous line is an animation list.
		frameAnimation = (AnimationDrawable) imgViewBattery.getBackground();
		frameAnimation.start();


		calendar = Calendar.getInstance();      //<--calendar get time.

		timeHour = calendar.get(Calendar.HOUR);
		timeMinutes = calendar.get(Calendar.MINUTE);
		timeSec = calendar.get(Calendar.SECOND);
		timeAmPm = calendar.get(Calendar.AM_PM);
		top.setBackgroundResource(R.drawable.background123);
		// Battery-changed is a sticky broadcast, so the receiver gets the current level right
		// after registering.
		registerReceiver(batteryInfoReceiver, new IntentFilter(	Intent.ACTION_BATTERY_CHANGED));
	// Runs 20 seconds with a tick each second. Each finish adds one to level and restarts until
	// level or the real battery is full, so the shown level climbs about one percent per 20 seconds.
	countDownTimer = new CountDownTimer(20000, 1000) {

		@SuppressWarnings("deprecation")
		public void onTick(long millisUntilFinished) {
			if(level < 100)
			txtViewInfo.setText("Battery Level : " +  level + "%");
			else if(level >= 100)
				{	Toast.makeText(getApplicationContext(),"Battery is fully charged!!",1000).show();
					txtViewInfo.setText("Battery Level :" + 100 + "%");
				}
		}

		@SuppressWarnings("deprecation")
		public void onFinish() {
			level++;
			// With level at 99, the increment makes it 100 and the timer stops; a real level of
			// 100 stops it at any fake level.
			if(level >= 100 || batteryLevel == 100) {
				Toast.makeText(getApplicationContext(),"Battery is fully charged!!",1000).show();
				txtViewInfo.setText("Battery Level :" + 100 + "%");
				this.cancel();
			}
			else this.start();
		}



	}.start();
	}

	@Override
	protected void onDestroy()
	{
		// The timer restarts itself, so without this it would keep updating the view after
		// destruction.
		countDownTimer.cancel();
		unregisterReceiver(batteryInfoReceiver);
		super.onDestroy();
	}

}
