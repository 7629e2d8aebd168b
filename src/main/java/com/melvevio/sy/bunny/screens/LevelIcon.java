package com.melvevio.sy.bunny.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.sy.bunny.Bunny;

/**
 * A level's icon: a MapIcon on out/level_icon that can also show the level's carrots.
 */
public class LevelIcon extends MapIcon {

	public LevelIcon(int id) {
		super(id, "level_icon");
	}

	public void setLock(boolean locked) {
		if (locked) {
			// False does nothing, so an icon already locked stays locked.
			setLock();
		}
	}

	/**
	 * Shows count carrots in a row along the bottom.
	 */
	public void setCarrot(int count) {
		for (int i = 0; i < count; i++) {
			Image carrot = Bunny.createImage("out/carrot");
			addActor(carrot);
			// The row is centred: 3 carrots 20 wide on a 100 wide icon sit at 20, 40 and 60.
			// Calling again adds another row.
			carrot.setX((getWidth() - count * carrot.getWidth()) / 2 + i * carrot.getWidth());
		}
	}
}
