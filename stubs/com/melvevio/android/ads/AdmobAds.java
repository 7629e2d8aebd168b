package com.melvevio.android.ads;

import android.app.Activity;

/**
 * Stand-in for AdMob's full-screen ad: a blank ad, see BlankAds.
 */
public class AdmobAds extends BlankAds {

	public AdmobAds(Activity activity, String id) {
		super(activity, id);
	}
}
