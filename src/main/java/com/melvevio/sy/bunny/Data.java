package com.melvevio.sy.bunny;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The saved progress; a new game starts at world 1, level 1, with no carrots.
 */
public class Data {

	/**
	 * On Android these are the shared preferences named "bunny", which the test writes directly.
	 */
	private Preferences prefs = Gdx.app.getPreferences("bunny");

	public int getWorldProgress() {
		return prefs.getInteger("world", 1);
	}

	public int getLevelProgress() {
		return prefs.getInteger("level", 1);
	}

	public int getCarrots(int world, int level) {
		// For world 2, level 3 the key is "carrots2_3".
		return prefs.getInteger("carrots" + world + "_" + level, 0);
	}
}
