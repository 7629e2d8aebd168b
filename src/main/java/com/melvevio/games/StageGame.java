package com.melvevio.games;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * A screen of the game: a stage of 1280 by 720 whose content is made in create(), on its first
 * act, so that a subclass may set its fields after super().
 */
public abstract class StageGame extends Stage {

	/**
	 * Answers the screen's calls, such as a chosen item or back.
	 */
	public interface Listener {

		void call(StageGame stage, int code, int value);
	}

	private Listener listener;
	/**
	 * Set on the first act, so create() runs once per screen even when act is called every frame.
	 */
	private boolean created;

	public StageGame() {
		// The world is always 1280 by 720 units; FitViewport scales it to the window and keeps its
		// shape.
		super(new FitViewport(1280, 720));
	}

	protected abstract void create();

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void act(float delta) {
		if (!created) {
			created = true;
			create();
		}
		super.act(delta);
	}

	protected void call(int code) {
		call(code, 0);
	}

	protected void call(int code, int value) {
		// A listener must be set before the screen calls out; Bunny sets one in setScreen.
		listener.call(this, code, value);
	}

	public void addChild(Actor actor) {
		addActor(actor);
	}

	/**
	 * Adds the actor stretched to the stage's width and/or height, and centred.
	 */
	public void addBackground(Actor actor, boolean fillWidth, boolean fillHeight) {
		if (fillWidth) {
			actor.setWidth(getWidth());
		}
		if (fillHeight) {
			actor.setHeight(getHeight());
		}
		addChild(actor);
		// Centring uses the size just set, so a stretched side lands at 0.
		centerActorXY(actor);
	}

	public void centerActorXY(Actor actor) {
		centerActorX(actor);
		// For example, an actor 200 high on the 720 stage gets y 260.
		actor.setY((getHeight() - actor.getHeight()) / 2);
	}

	public void centerActorX(Actor actor) {
		actor.setX((getWidth() - actor.getWidth()) / 2);
	}
}
