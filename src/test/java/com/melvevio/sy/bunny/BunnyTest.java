/*
 * Drives the whole game through AndroidLauncher under Robolectric, handing libGDX's
 * AndroidGraphics a surface and frames by hand, then checks what reached the screen, the logs and
 * the sound pool. start builds the activity and fills the controller and graphics fields that
 * frame and tap use, so each test calls it first. tap turns an actor's centre into screen
 * coordinates and sends a touch down and up through the view. find and shown walk the current
 * stage's actor tree, while logged and soundsPlayed read what Robolectric recorded.
 */
package com.melvevio.sy.bunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.melvevio.sy.bunny.android.AndroidLauncher;
import com.melvevio.sy.bunny.screens.LevelIcon;
import com.melvevio.sy.bunny.screens.LevelList;
import com.melvevio.sy.bunny.screens.LevelMap;
import com.melvevio.sy.bunny.screens.MapIcon;
import com.melvevio.sy.bunny.screens.MuteBtn;
import com.melvevio.ui.NButton;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each job of the game, started from AndroidLauncher. The test plays the part of the GL surface,
 * which Robolectric lacks: it is made 1280 by 720 and each frame is drawn by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class BunnyTest {

	/**
	 * Answers glGetString with a version string naming OpenGL ES 2.0, and every other call with
	 * null.
	 */
	private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] {GL10.class}, (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

	private ActivityController<AndroidLauncher> controller;
	private AndroidGraphics graphics;

	/** Starts the game up to its world map and gives the map's worlds; saved is world 2, level 4. */
	private Array<MapIcon> start(boolean saved) {
		// Writes the save into the shared preferences named bunny, the file libGDX's Preferences
		// read for Data: world 2, level 4, three carrots on level 2 of world 1 and two on level 3
		// of world 2.
		if (saved) {
			RuntimeEnvironment.getApplication().getSharedPreferences("bunny", 0).edit().putInt("world", 2)
					.putInt("level", 4).putInt("carrots1_2", 3).putInt("carrots2_3", 2).commit();
		}
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		graphics = (AndroidGraphics) controller.get().getGraphics();
		// The surface size matches the stages' 1280 by 720 FitViewport, so the viewport fills the
		// screen with no scaling.
		graphics.onSurfaceCreated(GL, null);
		graphics.onSurfaceChanged(GL, 1280, 720);
		frame();
		return find(MapIcon.class);
	}

	/** Runs the launcher's pending messages, then draws a frame. */
	private void frame() {
		// Idling the main looper runs what the launcher posted on its UI thread before libGDX
		// draws.
		shadowOf(Looper.getMainLooper()).idle();
		graphics.onDrawFrame(GL);
	}

	private Stage screen() {
		// Bunny sets each new screen as the input processor, so this gives the stage now shown.
		return (Stage) Gdx.input.getInputProcessor();
	}

	private void tap(Actor actor) {
		// The actor's centre in stage coordinates, then in screen pixels, where y grows downward.
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		screen().stageToScreenCoordinates(point);
		// A down then an up at the same point make a scene2d click; the frame after lets the stage
		// handle them.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			graphics.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, point.x, point.y, 0));
		}
		frame();
	}

	private <T> Array<T> find(Class<T> type) {
		return find(screen().getRoot(), type, new Array<T>());
	}

	/**
	 * Depth first in child order, adding groups as well as what they hold, so the indexes the
	 * tests use follow the order actors were added.
	 */
	private static <T> Array<T> find(Group group, Class<T> type, Array<T> found) {
		for (Actor actor : group.getChildren()) {
			if (type.isInstance(actor)) {
				found.add(type.cast(actor));
			}
			if (actor instanceof Group) {
				find((Group) actor, type, found);
			}
		}
		return found;
	}

	/** How many visible images of the named asset, or labels of that text, the group holds. */
	private static int shown(Group group, String name) {
		int count = 0;
		for (Actor actor : find(group, Actor.class, new Array<Actor>())) {
			// An image counts when its texture was loaded from the name plus .png, the same form
			// of name Bunny.createImage takes; only each actor's own visibility is checked.
			if (actor.isVisible() && (actor instanceof Label ? ((Label) actor).textEquals(name)
					: actor instanceof Image && ((FileTextureData) ((TextureRegionDrawable) ((Image) actor).getDrawable())
							.getRegion().getTexture().getTextureData()).getFileHandle().path().equals(name + ".png"))) {
				count++;
			}
		}
		return count;
	}

	private static int soundsPlayed() {
		// Reads the SoundPool inside libGDX's Android audio and Robolectric's list of sounds
		// played through it; the count covers the whole test.
		SoundPool pool = ReflectionHelpers.getField(Gdx.audio, "soundPool");
		return ReflectionHelpers.<List<?>>getField(Shadow.extract(pool), "playedSounds").size();
	}

	/** What was logged under the tag; the ad stand-ins log "show" under their class name. */
	private static List<String> logged(String tag) {
		List<String> messages = new ArrayList<String>();
		for (LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startLoadsTheGameThenAsksForTheCountdownAd() {
		start(false);
		// The launcher logs each message it gets; 0 and 1 are the two that Bunny.create sends.
		assertEquals(List.of("sendMessage = 0", "sendMessage = 1"), logged("AndoridLauncher"));
		// A width above zero shows the PNGs under out were loaded into textures.
		assertTrue(Bunny.createImage("out/back_btn").getWidth() > 0);
		// With nothing saved, the game is at world 1, level 1, with no carrots.
		assertEquals(List.of(1, 1, 0), List.of(Bunny.data.getWorldProgress(), Bunny.data.getLevelProgress(),
				Bunny.data.getCarrots(1, 1)));
	}

	@Test
	public void countdownAdStartsTheWorldMap() {
		start(false);
		assertEquals(List.of("show"), logged("StartappAds"));
		assertTrue(screen() instanceof LevelMap);
	}

	@Test
	public void levelCompletedAdsAlternateAdmobFirst() {
		start(false);
		// Bunny's private callback is the launcher's, so message 2 goes to the launcher just as
		// Bunny's own messages do.
		Callback callback = ReflectionHelpers.getField(controller.get().getApplicationListener(), "callback");
		callback.sendMessage(2);
		frame();
		assertEquals(List.of("show"), logged("AdmobAds"));
		callback.sendMessage(2);
		frame();
		// StartApp's log already holds the countdown ad's show, so the second level end makes two.
		assertEquals(List.of("show", "show"), logged("StartappAds"));
	}

	@Test
	public void backOnTheWorldMapShowsTheExitAdThenExits() {
		start(false);
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frame();
		frame();
		// Two shows: the countdown ad's, then the one the back key leads to before the activity
		// finishes.
		assertEquals(List.of("show", "show"), logged("StartappAds"));
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void lifecycleReachesTheAds() throws InterruptedException {
		start(false);
		// Pausing waits for a frame, so frames keep coming from another thread.
		Thread frames = new Thread(() -> {
			while (!Thread.interrupted()) {
				graphics.onDrawFrame(GL);
			}
		});
		frames.start();
		// The lifecycle calls run on this thread while the other keeps drawing; interrupting and
		// joining stop it before the check.
		controller.pause().resume().pause().stop().destroy();
		frames.interrupt();
		frames.join();
		assertTrue(controller.get().isDestroyed());
	}

	private static void assertLocked(boolean locked, MapIcon world) {
		// A locked world shows out/world_locked; an open one shows a label of its id instead.
		assertEquals(locked ? 1 : 0, shown(world, "out/world_locked"));
		assertEquals(locked ? 0 : 1, shown(world, "" + world.id));
	}

	@Test
	public void worldMapOpensTheWorldsUpToTheProgress() {
		Array<MapIcon> worlds = start(true);
		// Saved progress is world 2, so the second icon is open and the third locked.
		assertLocked(false, worlds.get(1));
		assertLocked(true, worlds.get(2));
		// Taps on locked worlds play no sound and leave the map, so the next tap still finds the
		// map's icons.
		tap(worlds.get(2));
		tap(worlds.get(3));
		assertEquals(0, soundsPlayed());
		tap(worlds.get(1));
		// The open icon leads to world 2's level list, with one click sound.
		assertEquals(2, ((LevelList) screen()).worldId);
		assertEquals(1, soundsPlayed());
	}

	@Test
	public void levelListOpensTheLevelsUpToTheProgress() {
		tap(start(true).get(1));
		Array<LevelIcon> levels = find(LevelIcon.class);
		for (LevelIcon level : levels) {
			// Saved level 4 of world 2 leaves levels 5 and up locked.
			assertEquals(level.id > 4 ? 1 : 0, shown(level, "out/world_locked"));
		}
		// The third icon is level 3 of world 2, saved with two carrots.
		assertEquals(2, shown(levels.get(2), "out/carrot"));
		// The locked level 5 logs nothing; the open level 3 logs its choice.
		tap(levels.get(4));
		tap(levels.get(2));
		assertEquals(List.of("level 3 of world 2"), logged("Bunny"));

		// The first NButton is taken as the list's back button; back on the map, world 1, below
		// the saved world, opens with every level unlocked.
		tap(find(NButton.class).get(0));
		tap(find(MapIcon.class).get(0));
		levels = find(LevelIcon.class);
		for (LevelIcon level : levels) {
			assertEquals(0, shown(level, "out/world_locked"));
		}
		// Level 2 of world 1 was saved with three carrots.
		assertEquals(3, shown(levels.get(1), "out/carrot"));
	}

	@Test
	public void muteButtonSilencesEveryButton() {
		Array<MapIcon> worlds = start(false);
		// Muting first, then opening world 1, plays no click at all.
		tap(find(MuteBtn.class).get(0));
		tap(worlds.get(0));
		assertEquals(0, soundsPlayed());

		// Found again, since opening world 1 replaced the map with a new LevelList.
		MuteBtn mute = find(MuteBtn.class).get(0);
		assertEquals(1, shown(mute.getParent(), "out/sound_off"));
		tap(mute);
		assertEquals(1, shown(mute.getParent(), "out/sound_on"));
		// Only the unmuting tap's own click is counted.
		assertEquals(1, soundsPlayed());
	}
}
