/*
 * Resolves app folders under a base directory on external storage, or under the system root when
 * external storage is not mounted, and offers recursive deletion, size measurement with readable
 * formatting, text file reading and writing with toast feedback, PNG bitmap saving and image cache
 * repair. getBaseDir anchors the paths: getCacheDir and getCrashDir append to it, getImageDir
 * appends to getCacheDir, and each creates its folder on demand. getFileSize feeds formatFileSize,
 * and repairImageCache combines getImageDir with deleteFilesAndEmptyDirs. Most failures are
 * swallowed by empty catches or reported as a false or empty result.
 */
package com.lanrelio.libs.android.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.lanrelio.libs.android.support.ui.toast.ToastCompat;
import com.lanrelio.libs.android.support.utils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * SD卡相关的辅助类
 */
public class SdStorageUtils {
	private static final String TAG = "SDUtil";

	/**
	 * getBaseDir appends this folder name to the chosen storage root.
	 */
	private static String rootDirName = "/lzsmy";

	private static String cacheDirName = rootDirName + "/cache";


	/**
	 * 删除文件；如果是文件夹，则递归删除其中的内容（文件夹本身保留）
	 *
	 * @param fileName
	 */
	public static void deleteRecursively(String fileName) {
		File file = new File(fileName);
		if (file.exists()) {

			try {
				// Children go through deleteFilesAndEmptyDirs, so emptied subfolders are removed,
				// but the check below deletes only non-directories, so the top folder survives.
				if (file.isDirectory()) {
					File[] child = file.listFiles();
					for (int i = 0; i < child.length; i++) {
						deleteFilesAndEmptyDirs(child[i].getAbsolutePath());
					}
				}
				if (!file.isDirectory()) {
					file.delete();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 删除文件或者是empty的folder
	 *
	 * @param fileName
	 */
	public static void deleteFilesAndEmptyDirs(String fileName) {
		File file = new File(fileName);
		if (file.exists()) {
			try {
				if (file.isDirectory()) {
					File[] child = file.listFiles();
					for (int i = 0; i < child.length; i++) {
						deleteFilesAndEmptyDirs(child[i].getAbsolutePath());
					}
				}
				// A directory is removed only after all its children are gone; if any child delete
				// fails, the directory stays.
				if (!file.isDirectory()) {
					file.delete();
				} else if (file.listFiles().length == 0) {
					file.delete();
				}
			} catch (Exception e) {
			}
		}
	}

	public static String getCacheDir() {
		String dirName = getBaseDir() + "/cache";
		File dir = new File(dirName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dirName;
	}

	public static String getCrashDir() {
		String dirName = getBaseDir() + "/crash";
		File dir = new File(dirName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dirName;
	}


	public static String getBaseDir() {
		String baseDir = "";
		// If the state equals MEDIA_MOUNTED, the external storage path is used, otherwise the
		// system root directory; for an external root X the result is X/lzsmy.
		baseDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment
				.getExternalStorageDirectory().getAbsolutePath() : Environment
				.getRootDirectory().getAbsolutePath();
		return baseDir + rootDirName;
	}

	public static long getFileSize(String fileName) {
		long size = 0;
		File file = new File(fileName);
		if (!file.exists()) {
			return size;
		}
		// A plain file returns its length; a directory sums file lengths recursively, so folders
		// add only their contents.
		if (!file.isDirectory()) {
			size = file.length();
		} else {
			try {
				File[] fl = file.listFiles();
				for (int i = 0; i < fl.length; i++) {
					size += fl[i].isDirectory() ? getFileSize(fl[i]
							.getAbsolutePath()) : fl[i].length();
				}
			} catch (Exception e) {
			}
		}
		LogUtils.verbose(TAG, fileName + "大小:" + size);
		return size;
	}

	public static String formatFileSize(String... fileName) {
		long size = 0L;
		for (int i = 0; i < fileName.length; i++) {
			size += getFileSize(fileName[i]);
		}
		// Divides by 1024 while the quotient stays positive, at most three times, truncating each
		// step: 1,572,864 bytes becomes 1536 and then 1, so "1MB"; 1023 stays "1023B"; 5 TiB stops
		// at level 3 as "5120GB".
		int level = 0;
		do {
			long temp = size / 1024;
			if (temp > 0) {
				size = temp;
				level += 1;
			} else {
				break;
			}
		} while (level < 3);
		String value = null;
		switch (level) {
			case 0:
				value = size + "B";
				break;
			case 1:
				value = size + "KB";
				break;
			case 2:
				value = size + "MB";
				break;
			case 3:
				value = size + "GB";
				break;
			default:
				value = "";
				break;
		}
		return value;
	}

	public static String getImageDir() {
		String dirName = getCacheDir() + "/image";
		File dir = new File(dirName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dirName;
	}


	/**
	 * 读取一个文件
	 *
	 * @param context  上下文
	 * @param fileName 文件名
	 * @return 文件内容
	 */
	public static String readTextFile(Context context, String fileName) {
		// A blank name shows a toast and returns an empty string before any file access.
		if (fileName.trim().equals("")) {
			ToastCompat.showShort2("请输入文件名");
			return "";
		}
		File filePath = null;
		// 判断是否能够对SD卡进行读写操作
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			ToastCompat.showShort2("SD卡不存在或不可用,从手机目录进行读取！");
			// When not mounted, the name resolves against the data directory, whereas saveTextFile
			// falls back to the system root directory.
			filePath = new File(Environment.getDataDirectory(), fileName);
		} else {
			// 取得SDCard文件路径
			filePath = new File(Environment.getExternalStorageDirectory(),
					fileName);
		}
		if (!filePath.exists()) {
			ToastCompat.showShort2("文件不存在！");
			return "";
		}
		String content = "";
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(filePath);
			InputStreamReader isr = new InputStreamReader(fis);
			BufferedReader br = new BufferedReader(isr);
			String line = "";
			while ((line = br.readLine()) != null) {
				// readLine strips line terminators, so each line gets "\n" appended, including the
				// last.
				content += line + "\n";
			}
			fis.close();
		} catch (Exception e) {
			ToastCompat.showShort2("读取文件失败，请重试！");
			return "";
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}
		ToastCompat.showShort2("读取成功！");
		return content;
	}

	public static void repairImageCache() {
		File imageDir = new File(getImageDir());
		try {
			File[] imagesFiles = imageDir.listFiles();
			if (imagesFiles == null) {
				return;
			}
			// Each entry whose path ends exactly in lowercase ".png" is renamed to the same path
			// without the suffix, unless that target already exists; "a.png" becomes "a", while
			// "A.PNG" is not matched.
			for (int i = imagesFiles.length - 1; i >= 0; i--) {
				if (imagesFiles[i] == null) {
					continue;
				}
				String path = imagesFiles[i].getAbsolutePath();
				if (path.length() > 4
						&& path.substring(path.length() - 4).equals(".png")) {
					LogUtils.verbose(TAG, "存在png图片:" + path);
					File newFileName = new File(path.substring(0, path.length() - 4));
					if (!newFileName.exists()) {
						LogUtils.verbose(TAG, "该文件不存在" + newFileName.getAbsolutePath());
						if (imagesFiles[i].renameTo(newFileName)) {
							LogUtils.verbose(TAG, "重命名成功");
						} else {
							LogUtils.verbose(TAG, "重命名失败");
						}
					}
					// After a successful rename this path no longer exists, so this removes the
					// .png only when the target already existed or the rename failed.
					deleteFilesAndEmptyDirs(path);
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Bitmap图片保存为文件
	 *
	 * @param bitmap
	 * @param currentFile
	 * @return 是否保存成功
	 */
	public static boolean saveBitmap(Bitmap bitmap, File currentFile) {
		FileOutputStream output = null;
		try {
			output = new FileOutputStream(currentFile);
		} catch (FileNotFoundException e) {
			return false;
		}
		boolean compressed = false;
		try {
			// The value returned is compress's own success flag; quality 100 has no effect for
			// lossless PNG.
			compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
			output.flush();// 刷新清空缓存
			output.close();
		} catch (IOException e) {
			return false;
		} finally {
			try {
				output.close();
			} catch (IOException e) {
			}
		}
		return compressed;
	}

	public static boolean saveBitmapToPath(Bitmap bitmap, String path) {
		File currentFile = new File(path);
		FileOutputStream output = null;
		try {
			output = new FileOutputStream(currentFile);
		} catch (FileNotFoundException e) {
			return false;
		}
		try {
			// The result is true whenever the stream opens and no IOException occurs, without
			// consulting compress's return value.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
			output.flush();
			output.close();
		} catch (IOException e) {
			return false;
		} finally {
			try {
				output.close();
			} catch (IOException e) {
			}
		}
		return true;
	}

	/**
	 * 保存文件到SD卡
	 *
	 * @param context  上下文
	 * @param content  文件内容
	 * @param fileName 文件SD卡名
	 * @return 是否保存成功
	 */
	public static boolean saveTextFile(Context context, String content, String fileName) {
		if (fileName.trim().equals("")) {
			ToastCompat.showShort2("请输入文件名");
			return false;
		}
		File filePath = null;

		// 判断是否能够对SD卡进行读写操作
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			ToastCompat.showShort2("SD卡不存在或不可用,保存至手机目录。");
			// Relative names resolve against the system root directory when external storage is
			// not mounted.
			filePath = new File(Environment.getRootDirectory(), fileName);
		} else {
			// 取得SDCard文件路径
			filePath = new File(Environment.getExternalStorageDirectory(),
					fileName);
		}
		LogUtils.verbose(TAG, "filePath=" + filePath.getAbsolutePath());
		FileOutputStream fos = null;
		try {
			// FileOutputStream opened without append mode replaces any existing content.
			fos = new FileOutputStream(filePath);
			// getBytes uses the platform default charset, matching the default-charset
			// InputStreamReader used by readTextFile.
			byte[] buf = content.getBytes();
			fos.write(buf);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			ToastCompat.showShort2("保存文件失败，请重试！" + e.toString());
			return false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
		ToastCompat.showShort2("保存成功！");
		return true;
	}

}
