/*
 * Robolectric tests that run MainActivity against a local HttpServer, which every plain HTTP
 * request reaches through the proxy system properties, whatever host the activity asks for. Before
 * each test, serve builds a page with a ten-cell header row and fourteen data rows. A test may
 * replace page before calling start, since the handler reads that field on every request. start
 * and loaded run the main looper until the spinner is gone; the tests then read the title, the
 * grid's adapter and the latest dialog.
 */
package com.example.mongercat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	// Each district's PM2.5 and its band's colour; the 西安市 row stands third on the page.
	static final String[] PM = { "0", "50", "50.5", "100", "100.5", "150", "150.5", "200", "200.5", "300", "300.5", "80", "12" };
	/**
	 * Each COLOUR entry pairs with the PM entry at its index, and the pairs pin each band edge: 50
	 * stays 0x33FF33 while 50.5 turns 0xFFFF99, and 300.5 reaches 0xA50021.
	 */
	static final int[] COLOUR = { 0x33FF33, 0x33FF33, 0xFFFF99, 0xFFFF99, 0xFF9900, 0xFF9900, 0xFF3300, 0xFF3300, 0xCC0099, 0xCC0099, 0xA50021, 0xFFFF99, 0x33FF33 };

	HttpServer server;
	String page;

	@Before
	public void serve() throws Exception
	{
		StringBuilder html = new StringBuilder("<title>PM2.5</title><table><tr>" + "<td>head".repeat(10));
		for (int row = 0, d = 0; row < 14; row++)
		{
			// d advances only on the other rows, so the fourteen rows give 区0 to 区12 plus the city
			// row with 77. Cells past the fourth are the first cell plus its index, so 区4's last
			// cell is 区49.
			String[] cells = row == 2 ? new String[] { "西安市", "全市", "14:00", "77" } : new String[] { "区" + d, "点" + d, "14:00", PM[d++] };
			html.append("<tr>");
			for (int i = 0; i < 10; i++)
				html.append("<td>").append(i < 4 ? cells[i] : cells[0] + i);
		}
		page = html.toString();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			synchronized (this) // a test that holds this lock holds back the page
			{
				byte[] body = page.getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		proxy(server.getAddress().getPort());
	}

	@After
	public void stop()
	{
		server.stop(0);
	}

	static void proxy(int port)
	{
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	static MainActivity loaded(MainActivity activity) throws InterruptedException
	{
		View pb = activity.findViewById(R.id.pb1);
		// Up to 1000 rounds 10 ms apart, about ten seconds; each round runs the tasks posted to
		// the main looper, so the activity's finished load can hide the spinner.
		for (int i = 0; i < 1000 && pb.getVisibility() != View.GONE; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(View.GONE, pb.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll).getVisibility());
		return activity;
	}

	static MainActivity start() throws InterruptedException
	{
		return loaded(Robolectric.buildActivity(MainActivity.class).setup().get());
	}

	static String text(View view, int id)
	{
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String dialog()
	{
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("详细信息", dialog.getTitle());
		return dialog.getMessage().toString();
	}

	@Test
	public void spinnerShowsUntilTitleAndGridAreLoaded() throws Exception
	{
		MainActivity activity;
		// While this lock is held the server cannot answer, so the loading state is checked before
		// the page can arrive.
		synchronized (this)
		{
			activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			assertEquals(View.VISIBLE, activity.findViewById(R.id.pb1).getVisibility());
			assertEquals(View.GONE, activity.findViewById(R.id.ll).getVisibility());
		}
		loaded(activity);
		assertEquals("PM2.5\n西安市平均    77", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		// Thirteen, not fourteen, because the 西安市 row feeds the title instead of the grid.
		assertEquals(13, ((GridView) activity.findViewById(R.id.gv)).getAdapter().getCount());
	}

	@Test
	public void cellsShowDistrictsInPageOrderInTheirBandColour() throws Exception
	{
		GridView gv = start().findViewById(R.id.gv);
		for (int d = 0; d < 13; d++)
		{
			View cell = gv.getAdapter().getView(d, null, gv);
			assertEquals("区" + d, text(cell, R.id.tv_district));
			assertEquals(PM[d], text(cell, R.id.tv_PM));
			assertEquals(PM[d], COLOUR[d], ((ColorDrawable) cell.getBackground()).getColor() & 0xFFFFFF);
		}
	}

	@Test
	public void tappingACellOrTheTitleShowsItsDetails() throws Exception
	{
		MainActivity activity = start();
		((GridView) activity.findViewById(R.id.gv)).performItemClick(null, 4, 0);
		String info = dialog();
		assertTrue(info, info.startsWith("区县:区4\n检测点:点4\n更新时间:14:00\n细颗粒物(PM2.5):100.5微克/立方米\n"));
		assertTrue(info, info.endsWith("一氧化碳微克/立方米:区49微克/立方米"));
		activity.findViewById(R.id.title).performClick();
		assertTrue(dialog().startsWith("区县:西安市\n检测点:全市\n"));
	}

	@Test
	public void blankReadingAndShortPageShowTheWholeRowsThere() throws Exception
	{
		// One full row with an empty PM cell, then a lone 区1 cell whose row never fills; only the
		// full row is expected, and it gets no band colour.
		page = "<title>T</title><table>" + "<td>".repeat(10) + "<td>区0<td>点0<td>14:00<td>" + "<td>x".repeat(6) + "<td>区1";
		GridView gv = start().findViewById(R.id.gv);
		assertEquals(1, gv.getAdapter().getCount());
		View cell = gv.getAdapter().getView(0, null, gv);
		assertEquals("区0", text(cell, R.id.tv_district));
		assertEquals(null, cell.getBackground());
	}

	@Test
	public void unreachableServerLeavesAnEmptyGrid() throws Exception
	{
		// Binding a socket and then closing it leaves a port with nothing listening, so the
		// download fails.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		proxy(closed.getLocalPort());
		assertEquals(0, ((GridView) start().findViewById(R.id.gv)).getAdapter().getCount());
	}
}
