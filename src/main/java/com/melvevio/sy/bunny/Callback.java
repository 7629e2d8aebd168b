package com.melvevio.sy.bunny;

/**
 * The game's line to the Android launcher, which answers each message on its UI thread.
 */
public interface Callback {

	/**
	 * Codes sent by the game: 0 ready, 1 countdown ad, 2 level-completed ad, -1 exit.
	 */
	void sendMessage(int message);
}
