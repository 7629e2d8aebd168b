/*
 * Builds the level-select screen for one world: back and mute buttons, a titled panel, and a 3x3
 * grid of level icons numbered 1 to 9. Each icon's lock state and carrot count come from saved
 * progress in Bunny.data. Clicks and the back key go to the screen's owner through call, with BACK
 * or with SELECT_ICON plus the level id.
 */
package com.melvevio.sy.bunny.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvevio.games.StageGame;
import com.melvevio.sy.bunny.Bunny;
import com.melvevio.ui.NButton;

public class LevelList extends StageGame{
	
	
	public final static int BACK = 1;
	public final static int SELECT_ICON = 2;
	
	public int worldId;
	
	public LevelList(int world) {
		super();
		this.worldId = world;
	}
	
	private ClickListener iconListener = new ClickListener(){
		@Override
		public void clicked(InputEvent event, float x, float y) {
			// The cast relies on iconListener being attached only to LevelIcon actors.
			LevelIcon icon = (LevelIcon)event.getTarget();
			call(SELECT_ICON,icon.id);
			Bunny.media.playSound("button.ogg");

		}
	};
	
	
	@Override
	protected void create() {
		
		Image bg = Bunny.createImage("bgs/map_bg");
		addBackground(bg,true,false);

		
		NButton btn = new NButton(Bunny.createImage("out/back_btn"));
		addChild(btn);
		// Y grows upward, so this puts the button 12 units in from the top-left corner.
		btn.setPosition(12,getHeight()-btn.getHeight()-12);
		btn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Bunny.media.playSound("button.ogg");
				call(BACK);
			}
		});
		
		MuteBtn muteBtn = new MuteBtn();
		btn = new NButton(muteBtn);
		addChild(btn);
		btn.setPosition(getWidth()-btn.getWidth()-12,getHeight()-btn.getHeight()-12);

		bg = Bunny.createImage("out/select_level_bg");
		addChild(bg);
		centerActorXY(bg);
		
		Image title = Bunny.createImage("out/select_level");
		addChild(title);
		centerActorX(title);
		title.setY(bg.getTop()-20);

		Table table = new Table();
		table.defaults().pad(4,12,4,12);

		// Ids run row by row, so the top row is 1 to 3 and the bottom row is 7 to 9.
		int col = 3;
		int row = 3;

		int worldNo = Bunny.data.getWorldProgress();
		int levelNo =  Bunny.data.getLevelProgress();
		
		int id = 1;


		for (int r = 0; r < row; r++) {
			for (int c = 0; c < col; c++) {
				LevelIcon icon = new LevelIcon(id);
				NButton button = new NButton(icon);
				table.add(button);
				icon.addListener(iconListener);

				// Worlds before the furthest one reached are fully open; in that world or later
				// ones, only levels up to levelNo open. Example: worldNo 2 and levelNo 4 open all
				// nine levels of world 1, and levels 1 to 4 of world 2.
				if (worldId < worldNo) {
					icon.setLock(false);
					icon.setCarrot(Bunny.data.getCarrots(worldId, id));
				} else {
					if (id <= levelNo) {
						icon.setLock(false);
						icon.setCarrot(Bunny.data.getCarrots(worldId, id));
					} else {
						icon.setLock(true);
						// Disabling the wrapping button keeps touches from reaching the locked
						// icon inside it.
						button.setTouchable(Touchable.disabled);
					}
				}
				id++;
			}
			table.row();
		}

		addChild(table);

		centerActorXY(table);
		
	}

	/**
	 * Back and Escape are consumed here, returning true; every other key is passed to StageGame.
	 */
	public boolean keyDown(int keyCode) {
		boolean r =  true;
		if (keyCode == Keys.BACK || keyCode == Keys.ESCAPE) {
			Bunny.media.playSound("button.ogg");
			call(BACK);
		} else {
			r = super.keyDown(keyCode);
		}

		return r;
	}
	
}
