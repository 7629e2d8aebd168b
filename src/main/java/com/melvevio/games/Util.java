/*
 * Builds a scene2d Label with a style made fresh from the given font and color on each call.
 */
package com.melvevio.games;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

public class Util {

	public static Label createLabel(String text, BitmapFont font, Color color) {
		return new Label(text, new LabelStyle(font, color));
	}
}
