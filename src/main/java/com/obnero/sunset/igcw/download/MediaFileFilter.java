/*
 * Filename filter that accepts any subdirectory, and any file whose lowercased name ends in an
 * extension from FileTypeUtils. The regex string is built once, but a Pattern is compiled on every
 * check.
 */
package com.obnero.sunset.igcw.download;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * 媒体文件过滤
 */
public class MediaFileFilter implements FilenameFilter {
	public static final String EXTENSION_REGEX = "\\.("
			+ FileTypeUtils.getExtensionPattern() + ")$";
	public boolean isDirectory(File file) {
        return file.isDirectory();
    }
    public boolean matchesExtension(String fileName) {
        return Pattern.compile(EXTENSION_REGEX)
                      .matcher(fileName.toLowerCase()).find();
    }
    @Override
    public boolean accept(File dir, String fileName) {
        return isDirectory(new File(dir.getPath()+"/"+fileName)) || matchesExtension(fileName);
    }
}
