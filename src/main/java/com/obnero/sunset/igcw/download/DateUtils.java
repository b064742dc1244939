/*
 * Static helpers that format and parse dates, check external storage, render byte counts and
 * second counts as text, and test strings and lists for emptiness. Failures become fallback
 * values: an empty string for a null date, and null for an unparseable date string.
 */
package com.obnero.sunset.igcw.download;

import android.os.Environment;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 日期、文件等其他常用转换
 */
public class DateUtils {

	public static DecimalFormat ONE_DECIMAL_FORMAT = new DecimalFormat(
			"####.0");
	public static DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat(
			"####.00");

	public static String[] names = null;

	public static String intToString(int i) {
		return String.valueOf(i);
	}

	/**
	 * 格式化日期
	 */
	public static String formatDate(Date now, String pattern) {
		String result = "";
		if (now != null) {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			result = format.format(now);
		}
		return result;
	}

	/**
	 * 将字符串日期转为Date类型日期
	 */
	public static Date parseDate(String datestr, String pattern) {
		Date date = null;
		if (isNotEmpty(datestr)) {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			try {
				// A parse failure is only printed, so callers get null both for empty input and
				// for text that does not fit the pattern.
				date = format.parse(datestr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}

	/** 检查外部存储器是否存在 */
	public static boolean isSdCardMounted() {
		String state = Environment.getExternalStorageState();
		// Only a fully mounted card counts; a read-only mount returns false.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	/** 文件大小转为文本，如 1536 为 1.5KB */
	public static String formatSize(long size) {
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return ONE_DECIMAL_FORMAT.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return ONE_DECIMAL_FORMAT.format(size / (1024.0 * 1024)) + "MB";
		}
		// Sizes of 1GB and above keep two decimals, so 1610612736 becomes "1.50GB". Lower tiers
		// keep one decimal, so 1048576 becomes "1.0MB".
		return TWO_DECIMAL_FORMAT.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}

	/** 路径不为空 */
	public static boolean isValidPath(String path) {
		return isNotEmpty(path);
	}

	/** 字符串不为空 */
	public static boolean isNotEmpty(String input) {
		return null != input && !"".equals(input);
	}

	/** 字符串为空 */
	public static boolean isEmpty(String input) {
		return !isNotEmpty(input);
	}

	/** 列表不为空 */
	public static boolean isNotEmpty(List list) {
		return null != list && list.size() > 0;
	}

	/**
	 * 将传入的时间(单位：秒)格式化成 时：分：秒
	 * 
	 * @param seconds
	 * @return 格式化后的时间
	 */
	public static String formatDuration(int seconds) {
		
		StringBuffer result = new StringBuffer();
		// Traced for 3725: dividing by 3600 gives 1 hour with remainder 125, and dividing by 60
		// gives 2 minutes and 5 seconds, yielding "01:02:05". Hours above 99 print all their
		// digits.
		int[] hm = divide(seconds, 3600); //小时 分钟除后的结果
		result.append(padTwo(hm[0])).append(":");
		hm = divide(hm[1],60); //分钟除后的结果
		result.append(padTwo(hm[0])).append(":");
		hm = divide(hm[1],1); //秒除后的结果  
		result.append(padTwo(hm[0]));//处理秒 
		return result.toString();
		
	}

	//除法 ，返回值0为商，返回值1为余数
	private static int[] divide(int total,int rate){
		int quotient=0,remainder=0;
		// A rate of zero or less yields {0, 0} instead of throwing ArithmeticException.
		if(rate > 0){
			quotient = total / rate;
			remainder = total % rate;
		}
		return new int[]{quotient,remainder};
	}
	
	//不足两位时补0
	private static String padTwo(int seconds) {
		return (seconds > 9) ? String.valueOf(seconds) : "0" + seconds;
	}
}
