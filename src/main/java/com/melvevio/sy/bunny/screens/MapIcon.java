/*
 * Draws one clickable world icon: the world image with its number centred on it, or a coming-soon
 * image when id is -1. A capture listener makes the MapIcon the target of any event passing
 * through it, so LevelMap can cast event.getTarget() even when the image or label was hit. setLock
 * disables touch, hides the number and overlays a centred lock image.
 */
package com.melvevio.sy.bunny.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.melvevio.games.Util;
import com.melvevio.sy.bunny.Bunny;

public class MapIcon extends Group {

	public int id;
	private Label label;


	public MapIcon(int id, String icon) {
		super();
		this.id = id;


		if (id == -1) {
			Image img = Bunny.createImage("out/world_icon_coming_soon");
			addActor(img);
			// The group takes the image's size so that the centring of the label and lock image
			// works.
			setSize(img.getWidth(),img.getHeight());
		} else {
			Image img = Bunny.createImage("out/"+icon);
			addActor(img);
			setSize(img.getWidth(),img.getHeight());
			label = Util.createLabel(""+id,Bunny.font114, new Color(0x42543BFF));
			addActor(label);
			label.setX( (getWidth()-label.getWidth()) /2);
			label.setY( (getHeight()-label.getHeight()) /2);
		}


		addCaptureListener( new EventListener()
		{
			@Override
			public boolean handle(Event e)
			{
				// Returning true marks the event handled as well as retargeting it.
				e.setTarget(MapIcon.this);
				return true;
			}
		});
	}

	/**
	 * Only valid for icons built with an id other than -1, since only those create the label
	 * hidden here.
	 */
	public void setLock(){
		setTouchable(Touchable.disabled);
		label.setVisible(false);
		Image img = Bunny.createImage("out/world_locked");
		addActor(img);
		img.setX( (getWidth()-img.getWidth()) /2);
		img.setY( (getHeight()-img.getHeight()) /2);
	}
	
	
}
