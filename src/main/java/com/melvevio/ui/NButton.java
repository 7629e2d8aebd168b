package com.melvevio.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * Makes a button of the actor: it shrinks a little while it is pressed.
 */
public class NButton extends Group {

	private ClickListener clickListener = new ClickListener();

	public NButton(Actor actor) {
		super();
		addActor(actor);
		// The size is taken once; resizing the actor later does not resize the button.
		setSize(actor.getWidth(), actor.getHeight());
		// Centre origin, so the 0.9 scale shrinks toward the middle.
		setOrigin(Align.center);
		addListener(clickListener);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Set each frame after actions run, so it overrides any scale action on the button.
		setScale(clickListener.isPressed() ? 0.9f : 1);
	}
}
