/*
 * Builds the world-select screen: back and mute buttons, a titled panel, and a two-column table
 * holding worlds 1 to 3 plus a coming-soon entry with id -1. Icons whose id is above the saved
 * world progress are locked and untouchable, and the -1 entry is never touchable. Clicks report
 * SELECT_MAP with the world id; the back button and keys report BACK.
 */
package com.melvevio.sy.bunny.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.melvevio.games.StageGame;
import com.melvevio.sy.bunny.Bunny;
import com.melvevio.ui.NButton;

public class LevelMap extends StageGame {
	
	public static final int BACK = 1;
	public static final int SELECT_MAP = 2;

	/**
	 * Static, so other code can read how many real worlds the latest create registered (3 here).
	 */
	public static int numWorld;

	/**
	 * Parallel lists: index i pairs an image name with its world id.
	 */
	private Array<String> iconImg = new Array<String>();
	private Array<Integer> iconId = new Array<Integer>();
	private Group container;

	private ClickListener mapIconListener = new ClickListener(){
		@Override
		public void clicked(InputEvent event, float x, float y) {
			MapIcon icon = (MapIcon)event.getTarget();
			call(SELECT_MAP,icon.id);
			Bunny.media.playSound("button.ogg");
		}
	};

	@Override
	protected void create() {

		// Reset first because addWorld only increments it.
		LevelMap.numWorld = 0;

		Image bg = Bunny.createImage("bgs/map_bg");
		addBackground(bg,true,false);

		NButton backBtn = new NButton(Bunny.createImage("out/back_btn"));
		addChild(backBtn);
		backBtn.setPosition(12, getHeight()-backBtn.getHeight()-12);
		backBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Bunny.media.playSound("button.ogg");
				call(BACK);
			}
		});

		MuteBtn muteBtn = new MuteBtn();
		NButton btn = new NButton(muteBtn);
		addChild(btn);
		btn.setPosition(getWidth()-btn.getWidth()-12,getHeight()-btn.getHeight()-12);


		container = new Group();
		container.setTransform(false);

		int worldNo = Bunny.data.getWorldProgress();


		bg = Bunny.createImage("out/select_world_bg");
		addChild(bg);
		centerActorXY(bg);

		Image title = Bunny.createImage("out/select_world");
		addChild(title);
		centerActorX(title);
		title.setY(bg.getTop()-20);

		addWorld(1,"world_icon1");
		addWorld(2,"world_icon2");
		addWorld(3,"world_icon3");

		addWorld(-1,null); // add "coming soon" placeholder world

		// create layout
		int col = 2;

		Table table = new Table();
		table.defaults().pad(20);

		// every icon, including the placeholder
		int numIcons = iconId.size;
		int curCol = 0;

		// The row break happens before an icon is added once two sit in the row, so four icons
		// give two rows of two.
		for (int i = 0; i < numIcons;i++) {

			if (curCol == col) {
				table.row();
				curCol = 0;
			}

			MapIcon icon = new MapIcon(iconId.get(i),iconImg.get(i));
			NButton button = new NButton(icon);

			icon.addListener(mapIconListener);

			table.add(button);

			// Example: world progress 1 locks worlds 2 and 3.
			if (worldNo < iconId.get(i)) {
				icon.setLock();
				button.setTouchable(Touchable.disabled);
			}

			// The placeholder is disabled on its own test because the progress check does not
			// cover it.
			if (iconId.get(i) == -1) {
				button.setTouchable(Touchable.disabled);
			}

			curCol++;


		}

		// Packing gives the table its preferred size, which the centring below needs.
		table.pack();

		addChild(table);

		// Centres the table within the panel image, not the stage.
		table.setX(bg.getX()+  (bg.getWidth()-table.getWidth())/2 );
		table.setY(bg.getY()+  (bg.getHeight()-table.getHeight())/2 );



	}

	private void addWorld(int id,String img) {
		iconImg.add(img);
		iconId.add(id);
		if (id != -1) {
			numWorld++;
		}
	}

	
	@Override
	public boolean keyDown(int keyCode) {
		boolean r = true;
		if (keyCode == Keys.BACK || keyCode == Keys.ESCAPE) {
			call(BACK);
			Bunny.media.playSound("button.ogg");
		}  else {
			r = super.keyDown(keyCode);
		}
		return r;
	}
}
