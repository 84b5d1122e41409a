/*
 * Formats the current time, turns the time elapsed since a past moment into a coarse "ago" string,
 * and checks whether an SMS code is still within its expiry in minutes. Each call builds its own
 * SimpleDateFormat, and parse errors are passed to the caller.
 */
package com.selnenor.baoan.utils;

import android.annotation.SuppressLint;

import com.selnenor.baoan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class TimeUtils {
	public static String getCurrentTimeByStr(String formatStr){
		Date currentTime=new Date();
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(formatStr);
		return mSimpleDateFormat.format(currentTime);
	}
	
	public static String getTimeDifferenceByCurrentTime(String formatStr,String comparedTime)throws Exception{
		String differenceStr=null;
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(formatStr);
		Date comparedTimeDate=mSimpleDateFormat.parse(comparedTime);
		// Elapsed whole seconds; a time in the future gives a negative value, which falls into the
		// first branch.
		long ss=(System.currentTimeMillis()-comparedTimeDate.getTime())/1000;
		if (ss<60) {
			differenceStr=StringUtils.GetResStr(R.string.view_current);
		}else if (ss>=60&&ss<3600) {
			differenceStr=ss/60+StringUtils.GetResStr(R.string.view_minute);
		}else if (ss>=3600&&ss<(24*3600)) {
			// Integer division: 7,500 seconds gives 7500/3600 = 2, shown as "2" plus the hour
			// text.
			differenceStr=ss/3600+StringUtils.GetResStr(R.string.view_hour);
		}else if (ss>=(24*3600)) {
			// 90,000 seconds gives 90000/3600/24 = 1 day.
			differenceStr=ss/3600/24+StringUtils.GetResStr(R.string.view_day);
		}
		return differenceStr;
	}
	
	public static boolean ValidateSMSTime(String createTime,String strExpireTime)throws ParseException{
		boolean result;
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		Date mDate=mSimpleDateFormat.parse(createTime);
		// The expiry is given in minutes: "5" gives 300,000 ms; createTime must be in
		// yyyyMMddHHmmss form.
		long expierTime=60*1000*Long.parseLong(strExpireTime);
		long currentTime=System.currentTimeMillis()-mDate.getTime();
		// Valid only while strictly less time than the expiry has passed; at exactly the limit the
		// result is false.
		if (currentTime<expierTime) {
			result=true;
		}else {
			result=false;
		}
		
		return result;
	}
}
