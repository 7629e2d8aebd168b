package com.melvevio.android.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for an ad network's full-screen ad (the networks are not rebuilt here): it serves a
 * blank ad, closed as soon as it shows, and logs under its class name which network showed.
 */
abstract class BlankAds implements FullAds {

	private String tag = getClass().getSimpleName();
	private Listener listener;
	private boolean loaded, autoLoad;

	BlankAds(Activity activity, String id) {
	}

	@Override
	public void load() {
		loaded = true;
		if (listener != null) {
			listener.onCached();
		}
	}

	@Override
	public void show() {
		if (!loaded) {
			return;
		}
		Log.i(tag, "show");
		loaded = false;
		if (listener != null) {
			listener.onClosed();
		}
		if (autoLoad) {
			load();
		}
	}

	@Override
	public boolean isLoaded() {
		return loaded;
	}

	@Override
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void setAutoLoad(boolean autoLoad) {
		this.autoLoad = autoLoad;
		if (autoLoad && !loaded) {
			load();
		}
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
	}
}
