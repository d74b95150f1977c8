/*
 * Prints what MainActivity shows, using MainActivityTest's helpers so it shares their proxy
 * setting and their wait for loading: the title, one line per cell, then every dialog in turn.
 */
package com.example.mongercat;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start, not a test: runs MainActivity as the launcher would against the readings stand-in on
 * 127.0.0.1 (port 8088, or -Dreadings.port), prints its screen, then taps each cell and the title.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen
{
	@Test
	public void show() throws Exception
	{
		// Integer.getInteger falls back to 8088 when the property is absent or not a number.
		MainActivityTest.proxy(Integer.getInteger("readings.port", 8088));
		MainActivity activity = MainActivityTest.start();
		GridView gv = activity.findViewById(R.id.gv);
		System.out.println(((TextView) activity.findViewById(R.id.title)).getText());
		for (int i = 0; i < gv.getAdapter().getCount(); i++)
		{
			View cell = gv.getAdapter().getView(i, null, gv);
			// The alpha is masked off and the colour printed as six hex digits, such as #33FF33; a
			// cell with no background prints -.
			System.out.printf("%s %s %s%n", MainActivityTest.text(cell, R.id.tv_district), MainActivityTest.text(cell, R.id.tv_PM),
					cell.getBackground() == null ? "-" : String.format("#%06X", ((ColorDrawable) cell.getBackground()).getColor() & 0xFFFFFF));
		}
		for (int i = 0; i < gv.getAdapter().getCount(); i++)
		{
			// Each tap's dialog is printed before the next tap, since only the latest dialog can
			// be read.
			gv.performItemClick(null, i, 0);
			printDialog();
		}
		activity.findViewById(R.id.title).performClick();
		printDialog();
	}

	static void printDialog()
	{
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		System.out.println("\n" + dialog.getTitle() + "\n" + dialog.getMessage());
	}
}
