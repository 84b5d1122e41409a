/*
 * Shared static values: a count of nine and a list of activities.
 */
package com.selnenor.baoan.photo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一些公共属性值集合
 */
public class PublicWay {

	public static int num = 9;
	public static List<Activity> activityList = new ArrayList<Activity>();
}
