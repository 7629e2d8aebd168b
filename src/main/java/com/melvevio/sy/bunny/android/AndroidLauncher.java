/*
 * Hosts the game on Android and turns integer codes sent by the game into full-screen ad actions
 * on the main thread. The game's Callback queues each code on the Handler: 0 builds the ad
 * objects, 1 loads the countdown ad, 2 shows a level-completed ad, and -1 shows the exit ad or
 * quits. The countdown ad shows itself once cached, and when it closes or fails, startGame runs:
 * it starts play, turns on auto-loading for both level-completed ads and loads the exit ad. Code 0
 * has to arrive before the others, because every ad field stays null until onGameReady runs.
 */
package com.melvevio.sy.bunny.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.melvevio.android.ads.AdmobAds;
import com.melvevio.android.ads.FullAds;
import com.melvevio.android.ads.StartappAds;
import com.melvevio.sy.bunny.Bunny;
import com.melvevio.sy.bunny.Callback;

public class AndroidLauncher extends AndroidApplication {

	private Bunny game;


	public static final String STARTAPP_ID = "YOUR_STARTAPP_APP_ID";
	public static final String ADMOB_ID = "YOUR_ADMOB_AD_UNIT_ID";

	private static final String TAG = "AndoridLauncher";

	/**
	 * Created in onGameReady; the lifecycle overrides below check for null because the activity
	 * can pause or resume before that.
	 */
	private FullAds countDownAd,exitAds,levelCompletedAd1,levelCompletedAd2;
	private int completedCount = 0;
	
	/**
	 * A Handler built without a Looper binds to the thread that constructs the activity, so ad
	 * calls run there and not on the thread that called sendMessage.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 0) {
				onGameReady();
			} else if (msg.what == 1) {
				countDownAd.load();
			} else if (msg.what == 2) {
				// The counter is bumped before the parity test, so the first completion (count 1)
				// shows levelCompletedAd1, the second shows levelCompletedAd2, and so on in turn.
				completedCount++;
				// alternate between the two level-completed ad providers
				if (completedCount%2 == 0) {
					levelCompletedAd2.show();
				} else {
					levelCompletedAd1.show();
				}
			} else if (msg.what == -1) {
				// If no exit ad is ready, the app quits at once; otherwise it quits when the ad
				// closes, in the listener below.
				if (exitAds.isLoaded()) {
					exitAds.show();
				} else {
					Gdx.app.exit();
				}
			}
		}
	};
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;
		game = new Bunny(new Callback(){

			@Override
			public void sendMessage(int message) {
				Gdx.app.log(TAG, "sendMessage = "+ message);
				// The code travels as msg.what with no payload.
				handler.sendEmptyMessage(message);
			}});
		initialize(game,config);
		
		
	}
	
	private void onGameReady() {

		countDownAd = new StartappAds(this,STARTAPP_ID);
		countDownAd.setListener(new FullAds.Listener() {
			@Override
			public void onCached() {
				countDownAd.show();
			}

			@Override
			public void onClosed() {
				startGame();
			}

			@Override
			public void onFailed() {
				startGame();
			}
		});

		exitAds = new StartappAds(this,STARTAPP_ID);
		exitAds.setListener(new FullAds.Listener() {
			@Override
			public void onCached() {

			}

			@Override
			public void onClosed() {
				// Quits only after the exit ad is dismissed.
				Gdx.app.exit();
			}

			@Override
			public void onFailed() {

			}
		});

		levelCompletedAd1 = new AdmobAds(this,ADMOB_ID);
		levelCompletedAd2 = new StartappAds(this,STARTAPP_ID);

	}

	/**
	 * Reached from the countdown ad's close or failure, so play starts whether or not an ad was
	 * shown.
	 */
	private void startGame() {
		game.startGame();
		levelCompletedAd1.setAutoLoad(true);
		levelCompletedAd2.setAutoLoad(true);
		exitAds.load();
	}

	@Override
	protected void onResume() {
		if (countDownAd!= null) {
			countDownAd.onResume();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (countDownAd != null) {
			countDownAd.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (exitAds != null) {
			exitAds.onDestroy();
		}
		if (countDownAd != null) {
			countDownAd.onDestroy();
		}
		super.onDestroy();
	}
}
