/*
 * An image button for the game-wide mute flag in Bunny.media, whose picture switches between
 * out/sound_on and out/sound_off to match that flag.
 */
package com.melvevio.sy.bunny.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvevio.sy.bunny.Bunny;

/**
 * Shows whether sound is on, and turns it on or off when clicked.
 */
public class MuteBtn extends Image {

	public MuteBtn() {
		// The first picture is replaced at once by update(), which chooses by the mute state
		// current at construction.
		super(Bunny.createImage("out/sound_on").getDrawable());
		update();
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Muting makes the click below play nothing, since playSound returns while muted;
				// unmuting plays it.
				Bunny.media.setMute(!Bunny.media.isMute());
				update();
				Bunny.media.playSound("button.ogg");
			}
		});
	}

	private void update() {
		setDrawable(Bunny.createImage(Bunny.media.isMute() ? "out/sound_off" : "out/sound_on").getDrawable());
	}
}
