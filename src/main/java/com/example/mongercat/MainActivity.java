/*
 * Fetches a page of air-quality readings on a background thread, parses its table cells with Jsoup
 * into District records, and shows them as a colour-coded grid with an ad banner pinned to the
 * bottom. onCreate finds the views and starts GetSource. Its onPreExecute shows the progress view,
 * doInBackground fills districtList, average and title, and onPostExecute binds the grid and click
 * listeners on the UI thread. The row named 西安市 is kept out of the grid and held in average, which
 * the title line summarises and its click dialog details. gvAdapter renders the same list object
 * the task filled.
 */
package com.example.mongercat;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * The activity is also the ad banner's listener, so it must implement every AdsMogoListener
 * callback declared at the end of the class.
 */
public class MainActivity extends Activity implements AdsMogoListener
{

	private TextView titleView;
	/**
	 * Written by doInBackground and read by the adapter and item clicks; AsyncTask runs
	 * onPostExecute only after doInBackground returns, so the grid is bound to the finished list.
	 */
	private List<District> districtList = new ArrayList<District>();

	private GridView gv;
	private String title;
	private View ll;
	private View pb;
	/**
	 * Starts as an empty District so the title and its dialog have an object to read even when no
	 * 西安市 row is parsed.
	 */
	private District average = new District();
	private FrameLayout.LayoutParams params;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		titleView = (TextView) findViewById(R.id.title);
		gv = (GridView) findViewById(R.id.gv);
		
		ll = findViewById(R.id.ll);
		pb = findViewById(R.id.pb1);
		
		// execute() calls onPreExecute right away on this thread, so pb and ll must already be
		// found above.
		new GetSource().execute();
		
		// 以下代码实现广告条
		AdsMogoLayout adsMoGoLayoutCode=new AdsMogoLayout(this,"YOUR_ADSMOGO_APP_KEY");	
		// Full width and content height; with gravity BOTTOM the banner sits over the bottom edge
		// of the content already set.
		params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT); //宽，高
		 params.bottomMargin=0;
		 adsMoGoLayoutCode.setAdsMogoListener(this);
		 params.gravity=Gravity.BOTTOM; //规定为居底部		
		 addContentView(adsMoGoLayoutCode, params);
	}
	
	@Override
	protected void onDestroy() {
		AdsMogoLayout.clear();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	// 取得数据的异步任务
	class GetSource extends AsyncTask<String, Void, String>
	{
		@Override
		protected void onPreExecute()
		{
			// Content stays hidden behind the progress view until onPostExecute swaps both back.
			pb.setVisibility(View.VISIBLE);
			ll.setVisibility(View.GONE);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params)
		{
			StringBuffer sff = new StringBuffer();
			try
			{
				// An IOException thrown by this fetch skips the rest of the parsing and lands in
				// the catch below.
				Document doc = Jsoup.parse(Util.HttpGet("http://bbs.xa.house365.com/pm25.php"));
				Elements links = doc.select("td");
				// The page's td cells are read in rows of ten: row i starts at cell 10*i, so i =
				// 1..14 covers cells 10–149 (i = 3 reads cells 30–39), and cells 0–9 are never
				// read. A shorter page gives only the whole rows it has.
				for (int i = 1; i <= 14 && 10 * i + 9 < links.size(); i++)
				{
					District district = new District();
					district.setName(links.get(10 * i).text());
					district.setPoint(links.get(10 * i + 1).text());
					district.setTime(links.get(10 * i + 2).text());
					district.setPm2(links.get(10 * i + 3).text());
					district.setPm10(links.get(10 * i + 4).text());
					district.setSo2(links.get(10 * i + 5).text());
					district.setNo2(links.get(10 * i + 6).text());
					district.setO3(links.get(10 * i + 7).text());
					district.setO3_1(links.get(10 * i + 8).text());
					district.setCo(links.get(10 * i + 9).text());
					
					// A 西安市 row goes to average instead of the grid; if several appear, the last
					// one wins.
					if (district.getName().equals("西安市"))
					{
						average = district;
						continue;
					}
					districtList.add(district);
				}
				// 设置标题
				title = doc.title() + "\n" + "西安市平均    " + average.getPm2();

				// Each district becomes one line of ten space-separated fields; onPostExecute does
				// not read its result parameter, so this text is not displayed.
				for (District tmp : districtList)
				{
					sff.append(tmp.getName());
					sff.append(" ");
					sff.append(tmp.getPoint());
					sff.append(" ");
					sff.append(tmp.getTime());
					sff.append(" ");
					sff.append(tmp.getPm2());
					sff.append(" ");
					sff.append(tmp.getPm10());
					sff.append(" ");
					sff.append(tmp.getSo2());
					sff.append(" ");
					sff.append(tmp.getNo2());
					sff.append(" ");
					sff.append(tmp.getO3());
					sff.append(" ");
					sff.append(tmp.getO3_1());
					sff.append(" ");
					sff.append(tmp.getCo());
					sff.append("\n");

				}
				return sff.toString();
			}
			catch (IOException e)
			{
				// onPostExecute still runs after this return, with districtList holding whatever it
				// had before the failure.
				e.printStackTrace();
				title = "数据获取失败";
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result)
		{
			// title holds either the page title plus the city PM2.5 line, or the failure text set
			// in the catch.
			titleView.setText(title);
			titleView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// average is read when the title is tapped, not when the listener is attached.
					String info = "区县:" + average.getName() + "\n" + "检测点:"
							+ average.getPoint() + "\n" + "更新时间:"
							+ average.getTime() + "\n" + "细颗粒物(PM2.5):"
							+ average.getPm2() + "微克/立方米" + "\n"
							+ "可吸入颗粒物(PM10):" + average.getPm10() + "微克/立方米"
							+ "\n" + "二氧化硫:" + average.getSo2() + "微克/立方米"
							+ "\n" + "二氧化氮:" + average.getNo2() + "微克/立方米"
							+ "\n" + "臭氧（最近1小时）:" + average.getO3() + "微克/立方米"
							+ "\n" + "臭氧（最近8小时）:" + average.getO3_1() + "微克/立方米"
							+ "\n" + "一氧化碳微克/立方米:" + average.getCo() + "微克/立方米";
					new AlertDialog.Builder(MainActivity.this).setTitle("详细信息")
							.setMessage(info).show();
				}
			});

			// The adapter keeps a reference to this list rather than a copy, so its positions
			// match districtList exactly.
			gv.setAdapter(new gvAdapter(districtList));

			gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id)
				{
					// The position maps directly to a districtList index because getCount returns
					// that list's size.
					District pointer = districtList.get(position);
					
					String info = "区县:" + pointer.getName() + "\n" + "检测点:"
							+ pointer.getPoint() + "\n" + "更新时间:"
							+ pointer.getTime() + "\n" + "细颗粒物(PM2.5):"
							+ pointer.getPm2() + "微克/立方米" + "\n"
							+ "可吸入颗粒物(PM10):" + pointer.getPm10() + "微克/立方米"
							+ "\n" + "二氧化硫:" + pointer.getSo2() + "微克/立方米"
							+ "\n" + "二氧化氮:" + pointer.getNo2() + "微克/立方米"
							+ "\n" + "臭氧（最近1小时）:" + pointer.getO3() + "微克/立方米"
							+ "\n" + "臭氧（最近8小时）:" + pointer.getO3_1() + "微克/立方米"
							+ "\n" + "一氧化碳微克/立方米:" + pointer.getCo() + "微克/立方米";
					new AlertDialog.Builder(MainActivity.this).setTitle("详细信息")
							.setMessage(info).show();
				}

			});
			pb.setVisibility(View.GONE);
			ll.setVisibility(View.VISIBLE);
		}
	}

	class gvAdapter extends BaseAdapter
	{
		List<District> districtList;

		public gvAdapter(List<District> districtList)
		{
			this.districtList = districtList;
		}

		@Override
		public int getCount()
		{
			return districtList.size();
		}

		@Override
		public Object getItem(int position)
		{
			// The item click handler reads districtList by position instead of calling this.
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Each tile layout supplies a background view, a district label and a PM2.5 label.
			View view = getLayoutInflater().inflate(R.layout.gv, null);
			View bg = view.findViewById(R.id.bg);
			TextView tv_district = (TextView) view
					.findViewById(R.id.tv_district);
			TextView tv_PM = (TextView) view.findViewById(R.id.tv_PM);
			tv_district.setText(districtList.get(position).getName());
			tv_PM.setText(districtList.get(position).getPm2());
			double pm;
			try
			{
				// Text that is not a number, such as an empty cell, throws here and leaves the
				// tile without a colour.
				pm=Double.parseDouble(districtList.get(position).getPm2());
			}
			catch (NumberFormatException e)
			{
				return view; // 无读数, 不着色
			}
			// Bands are upper-inclusive: 50 is green, 75 light yellow, 150 orange, 200 red, 300
			// purple, and 301 or more deep red.
			if (pm>=0 && pm<= 50)
				bg.setBackgroundColor(Color.parseColor("#33FF33")); // 绿色
			else if (pm<= 100)
				bg.setBackgroundColor(Color.parseColor("#FFFF99")); // 浅黄色
			else if (pm <= 150)
				bg.setBackgroundColor(Color.parseColor("#FF9900")); // 橙色
			else if (pm <= 200)
				bg.setBackgroundColor(Color.parseColor("#FF3300")); // 红色
			else if (pm<= 300)
				bg.setBackgroundColor(Color.parseColor("#CC0099")); // 紫色
			else
				bg.setBackgroundColor(Color.parseColor("#A50021")); // 深红色
			return view;
		}
	}

	
	
	/**
	 * The ad callbacks from here to the end take no action; two of them return false or null.
	 */
	@Override
	public boolean onCloseAd() {
		return false;
	}

	@Override
	public Class getCustomEvemtPlatformAdapterClass(
			AdsMogoCustomEventPlatformEnum platform) {
		return null;
	}

	@Override
	public void onClickAd(String ad) {
		
	}

	@Override
	public void onCloseMogoDialog() {
		
	}


	@Override
	public void onFailedReceiveAd() {
		
	}

	@Override
	public void onRealClickAd() {
		
	}

	@Override
	public void onReceiveAd(ViewGroup adView, String ad) {
		
	}

	@Override
	public void onRequestAd(String ad) {
		
	}
}
