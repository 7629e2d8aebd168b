/*
 * Plays sound files by asset path, keeping each Sound in a map keyed by that path once loaded, and
 * holds the mute flag that playSound checks before loading or playing anything.
 */
package com.melvevio.sy.bunny;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

public class Media {

	private ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();
	private boolean mute;

	/**
	 * Plays nothing while muted; each sound loads on its first play.
	 */
	public void playSound(String name) {
		if (mute) {
			return;
		}
		if (!sounds.containsKey(name)) {
			sounds.put(name, Gdx.audio.newSound(Gdx.files.internal(name)));
		}
		sounds.get(name).play();
	}

	public boolean isMute() {
		return mute;
	}

	public void setMute(boolean mute) {
		this.mute = mute;
	}
}
