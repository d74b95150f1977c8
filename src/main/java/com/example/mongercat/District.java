/*
 * Plain holder for ten text values, each with a getter and setter that store and return it
 * unchanged. Nothing is parsed, checked or trimmed, so a blank or non-numeric reading is kept as
 * given and a field never set reads as null. Any conversion to numbers or colour bands is left to
 * the code that reads it.
 */
package com.example.mongercat;

/**
 * One row of the readings page: a district's station and its values, all kept as the page's text.
 */
public class District
{
	private String name;
	private String point;
	private String time;
	private String pm2;
	private String pm10;
	private String so2;
	private String no2;
	private String o3;
	private String o3_1;
	private String co;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getPoint()
	{
		return point;
	}

	public void setPoint(String point)
	{
		this.point = point;
	}

	public String getTime()
	{
		return time;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	public String getPm2()
	{
		return pm2;
	}

	public void setPm2(String pm2)
	{
		this.pm2 = pm2;
	}

	public String getPm10()
	{
		return pm10;
	}

	public void setPm10(String pm10)
	{
		this.pm10 = pm10;
	}

	public String getSo2()
	{
		return so2;
	}

	public void setSo2(String so2)
	{
		this.so2 = so2;
	}

	public String getNo2()
	{
		return no2;
	}

	public void setNo2(String no2)
	{
		this.no2 = no2;
	}

	public String getO3()
	{
		return o3;
	}

	public void setO3(String o3)
	{
		this.o3 = o3;
	}

	public String getO3_1()
	{
		return o3_1;
	}

	public void setO3_1(String o3_1)
	{
		this.o3_1 = o3_1;
	}

	public String getCo()
	{
		return co;
	}

	public void setCo(String co)
	{
		this.co = co;
	}
}
