/*
 * Maps file name extensions to an icon resource and a numeric type code through one lookup table.
 * Each row holds the dotted lowercase extension, a drawable id and a code: 1 for rows with the
 * media icon, 2 for rows with the music icon. getFileTypeInfo scans the table for the name's
 * ending and getFileType narrows that result to the code. getExtensionPattern turns the extensions
 * into a regex alternation for MediaFileFilter.
 */
package com.obnero.sunset.igcw.download;

import com.obnero.sunset.igcw.R;

/**
 * 文件类型
 */
public class FileTypeUtils {

	public static final Object[][] FILE_TYPES = {
			{ ".3gp", R.drawable.local_media_icon, 1 },
			{ ".avi", R.drawable.local_media_icon, 1 },
			{ ".rm", R.drawable.local_media_icon, 1 },
			{ ".rmvb", R.drawable.local_media_icon, 1 },
			{ ".mp4", R.drawable.local_media_icon, 1 },
			{ ".flv", R.drawable.local_media_icon, 1 },
			{ ".mpeg", R.drawable.local_media_icon, 1 },
			{ ".mpg", R.drawable.local_media_icon, 1 },
			{ ".mp3", R.drawable.local_music_icon, 2 },
			{ ".wav", R.drawable.local_music_icon, 2 },
			{ ".ogg", R.drawable.local_music_icon, 2 },
			{ ".wmv", R.drawable.local_media_icon, 1 },
			{ ".ts", R.drawable.local_media_icon, 1 },
			{ ".m4v", R.drawable.local_media_icon, 1 },
			{ ".mkv", R.drawable.local_media_icon, 1 },
			{ ".mov", R.drawable.local_media_icon, 1 },
			{ ".vob", R.drawable.local_media_icon, 1 },
			{ ".amv", R.drawable.local_media_icon, 1 },
			{ ".bik", R.drawable.local_media_icon, 1 },
			{ ".f4v", R.drawable.local_media_icon, 1 },
			{ ".m2ts", R.drawable.local_media_icon, 1 },
			{ ".pmp", R.drawable.local_media_icon, 1 },
			{ ".ram", R.drawable.local_media_icon, 1 },
			{ ".smv", R.drawable.local_media_icon, 1 },
			{ ".tp", R.drawable.local_media_icon, 1 }, 
			{ ".wma", R.drawable.local_music_icon, 2 },
			{ ".ac3", R.drawable.local_music_icon, 2 },
			{ ".amr", R.drawable.local_music_icon, 2 },
			{ ".aac", R.drawable.local_music_icon, 2 },
			{ ".ape", R.drawable.local_music_icon, 2 },
			{ ".flac", R.drawable.local_music_icon, 2 },
			{ ".mp2", R.drawable.local_music_icon, 2 },
			{ ".ra", R.drawable.local_music_icon, 2 } };

	/**
	 * Appends each extension without its dot and followed by a bar, in table order, giving
	 * "3gp|avi|...|ra|".
	 */
	public static String getExtensionPattern() {
		StringBuilder builder = new StringBuilder();
		for (Object[] tempArr : FILE_TYPES) {
			builder.append(((String) tempArr[0]).substring(1)).append("|");
		}
		return builder.toString();
	}

	public static int[] getFileTypeInfo(String fileName) {

		int[] temp = new int[2];
		boolean flag = false;
		int i = 0;
		for (Object[] tempArr : FILE_TYPES) {
			String extensionName = (String) tempArr[0];
			// Lowercasing the name makes matching case-insensitive, and the first row whose
			// extension ends the name wins. "Clip.MP4" matches the .mp4 row and yields {media
			// icon, 1}.
			if (fileName.toLowerCase().endsWith(extensionName)) {
				flag = true;
				break;
			}
			i++;
		}

		if (flag) {
			Object[] fileType = FILE_TYPES[i];
			temp[0] = (Integer) fileType[1]; // icon
			temp[1] = (Integer) fileType[2]; // 1,2
		} else {
			// Unknown endings get the music icon with code 9.
			temp[0] = R.drawable.local_music_icon; // icon
			temp[1] = 9; // 未知类型
		}

		return temp;
	}

	/**
	 * Returns the type code (1, 2 or 9), not the icon resource.
	 */
	public static int getFileType(String fileName) {
		 return FileTypeUtils.getFileTypeInfo(
		 fileName)[1];
	}
}
