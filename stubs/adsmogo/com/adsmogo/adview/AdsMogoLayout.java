// Stand-in for the AdsMogo ad SDK, which can't be had here: an empty banner that shows no ad and
// fetches nothing.
package com.adsmogo.adview;

import android.app.Activity;
import android.widget.FrameLayout;

import com.adsmogo.controller.listener.AdsMogoListener;

public class AdsMogoLayout extends FrameLayout
{
	public AdsMogoLayout(Activity activity, String appKey)
	{
		super(activity);
	}

	public void setAdsMogoListener(AdsMogoListener listener)
	{
	}

	/** The SDK's release of its shared state; the stand-in holds none. */
	public static void clear()
	{
	}
}
