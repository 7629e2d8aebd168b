package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/** Test stand-in for the device's GL, whose real class needs native setup. */
public class GLImpl implements GL {
}
