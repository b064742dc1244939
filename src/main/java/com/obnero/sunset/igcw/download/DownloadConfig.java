/*
 * Static download settings: display names, source URLs, target file names and a directory name,
 * plus a shared progress array and two external-storage checks. All fields are public, static and
 * mutable, so any class can read or overwrite them.
 */
package com.obnero.sunset.igcw.download;

import android.os.Environment;

public class DownloadConfig {
    /**
     * There are three names here against five urls and five fileNames; progress also has three
     * slots.
     */
    public static String[] names = new String[] {
            "应用汇", "supercsman", "simcitydeluxe_na"
    };

    public static String[] urls = new String[] {
        "http://f.youku.com/player/getFlvPath/sid/139997366280745_01/st/mp4/fileid/03002001005367C35E30BC08EA3020343C11F0-D7FA-D71D-4F0C-7544A142556C?K=22ff85fd109ae869261dab57&hd=0&ts=203&ctype=40",
        "http://f.youku.com/player/getFlvPath/sid/139997378868446_01/st/mp4/fileid/0300200100536E314CD43211FDD7A56FA30C2C-C524-98CC-1029-079093721073?K=b315ec373b702f24261dab58&hd=0&ts=227&ctype=40",
        "http://f.youku.com/player/getFlvPath/sid/139997034373493_01/st/mp4/fileid/0300200100536E2FC08AF8165D6D36DA546B24-88B9-EF0B-C7C5-05CE18A92780?K=50945d2b71f93a3e2411cd31&hd=0&ts=217&ctype=40",
        "http://f.youku.com/player/getFlvPath/sid/139997394530156115756/st/mp4/fileid/0300200100536E2A97D19609375A51FD0A7845-BB5E-6857-2BD9-E47E9FB319F8_00?K=7aa282cb618a6ac62829897b&hd=2",
        "http://f.youku.com/player/getFlvPath/sid/139997396583185_01/st/flv/fileid/03000201005371E0F9C661160CF2A7EE210383-885A-95CA-7E30-DB9662B4DEF2?K=7fe868eb02ec84da2411cd34&hd=0&ts=258&ctype=40"
        };
    
    public static String[] fileNames = new String[] {
        "1.mp4", "2.mp4", "3.mp4", "4.mp4", "5.mp4"
    };
    
    /**
     * A bare directory name, not a path; no storage root is joined to it here.
     */
    public static String downloadDirName = "igcwdownload";
	
	// 当前下载的进度
	public static int[] progress = new int[3];

    /** 检查外部存储器是否存在 */
	public static boolean isExternalStorageMounted() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}
    
    /** 外部存储器是否可用 */
	public static boolean isExternalStorageAvailable() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}
}
