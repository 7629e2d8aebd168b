package com.melvevio.sy.bunny;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.ObjectMap;
import com.melvevio.games.StageGame;
import com.melvevio.sy.bunny.screens.LevelList;
import com.melvevio.sy.bunny.screens.LevelMap;

public class Bunny extends ApplicationAdapter implements StageGame.Listener {

	private static final String TAG = "Bunny";

	public static Media media;
	public static Data data;
	public static BitmapFont font114;

	private static ObjectMap<String, Texture> textures = new ObjectMap<String, Texture>();

	private Callback callback;
	private StageGame screen;

	public Bunny(Callback callback) {
		this.callback = callback;
	}

	/**
	 * Loads what the screens use, then tells the launcher that the game is ready (0) and asks for
	 * the countdown ad (1), whose end calls startGame().
	 */
	@Override
	public void create() {
		media = new Media();
		data = new Data();
		font114 = new BitmapFont();
		// BitmapFont() is libGDX's built-in 15-pixel font, so 114 / 15 scales it to about 114
		// pixels.
		font114.getData().setScale(114f / 15);
		for (String folder : new String[] {"bgs", "out"}) {
			for (FileHandle file : Gdx.files.internal(folder).list(".png")) {
				// Keys are folder plus file name without ".png", so bgs/sky.png is found as
				// "bgs/sky".
				textures.put(folder + "/" + file.nameWithoutExtension(), new Texture(file));
			}
		}
		// Back reaches the game as a key instead of closing the activity.
		Gdx.input.setCatchKey(Keys.BACK, true);
		callback.sendMessage(0);
		callback.sendMessage(1);
	}

	/**
	 * Takes a name such as "out/back_btn", for the file out/back_btn.png of the assets.
	 */
	public static Image createImage(String name) {
		// The name must be one loaded in create(); ObjectMap gives null for any other.
		return new Image(textures.get(name));
	}

	/**
	 * Called on Android's UI thread; the world map is shown on libGDX's.
	 */
	public void startGame() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				setScreen(new LevelMap());
			}
		});
	}

	private void setScreen(StageGame stage) {
		if (screen != null) {
			// The old screen is disposed before the new one takes input.
			screen.dispose();
		}
		screen = stage;
		stage.setListener(this);
		// Sizes the new viewport at once, since resize() only reaches the screen that is current.
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void call(StageGame stage, int code, int value) {
		// Codes of the two screens may share values, so the stage's type decides how a code is
		// read.
		if (stage instanceof LevelMap) {
			if (code == LevelMap.BACK) {
				// Asks the launcher to leave; the tests see the exit ad, then the activity
				// finishing.
				callback.sendMessage(-1);
			} else if (code == LevelMap.SELECT_MAP) {
				setScreen(new LevelList(value));
			}
		} else if (code == LevelList.BACK) {
			setScreen(new LevelMap());
		} else if (code == LevelList.SELECT_ICON) {
			// There is no level play in this game yet: the choice ends here.
			Gdx.app.log(TAG, "level " + value + " of world " + ((LevelList) stage).worldId);
		}
	}

	@Override
	public void resize(int width, int height) {
		if (screen != null) {
			screen.getViewport().update(width, height, true);
		}
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (screen != null) {
			// act() before draw(), as the first act builds the screen's content.
			screen.act();
			screen.draw();
		}
	}
}
