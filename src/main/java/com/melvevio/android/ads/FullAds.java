package com.melvevio.android.ads;

/**
 * A full-screen ad of one ad network.
 */
public interface FullAds {

	void load();

	void show();

	boolean isLoaded();

	void setListener(Listener listener);

	/**
	 * On, the ad loads now and again after each show.
	 */
	void setAutoLoad(boolean autoLoad);

	void onResume();

	void onPause();

	void onDestroy();

	interface Listener {

		void onCached();

		void onClosed();

		void onFailed();
	}
}
