package com.melvevio.sy.bunny;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Test stand-in for the device's GL: shaders compile and link; other calls do nothing.
 */
@Implements(GLES20.class)
public class ShadowGL extends ShadowGLES20 {

	@Implementation
	protected static void glGetShaderiv(int shader, int name, IntBuffer params) {
		// Absolute put leaves the buffer's position where the caller reads; compile status is
		// always 1, any other query 0.
		params.put(params.position(), name == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int name, IntBuffer params) {
		// Link status is always 1, so every program links.
		params.put(params.position(), name == GLES20.GL_LINK_STATUS ? 1 : 0);
	}

	/** Asked only for the extensions: there are none. */
	@Implementation
	protected static String glGetString(int name) {
		// The same empty string for every name, not only for the extensions.
		return "";
	}
}
