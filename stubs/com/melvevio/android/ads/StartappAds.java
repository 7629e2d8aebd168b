package com.melvevio.android.ads;

import android.app.Activity;

/**
 * Stand-in for StartApp's full-screen ad: a blank ad, see BlankAds.
 */
public class StartappAds extends BlankAds {

	public StartappAds(Activity activity, String id) {
		super(activity, id);
	}
}
