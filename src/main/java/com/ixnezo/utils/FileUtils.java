/*
 * Resolves the paths the app uses: its private files directory, the CLib working folder inside it,
 * and a directory on external storage. dirForApp prefers the app-specific external directory and
 * falls back to a folder named after the package at the storage root. Both directory methods
 * create their folder on every call.
 */
package com.ixnezo.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件路径：应用私有目录（CLib 工作目录等）和外部存储上的应用目录。
 */
public class FileUtils {
	private final Context context;

	public FileUtils(Context context) {
		this.context = context;
	}

	/** 应用私有文件目录 */
	public String getFILESPATH() {
		return context.getFilesDir().getPath();
	}

	/** CLib 库的工作目录，不存在时创建 */
	public String initClibDir() {
		File dir = new File(context.getFilesDir(), "clib");
		dir.mkdirs();
		return dir.getPath();
	}

	public boolean hasSD() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public String getSDPATH() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/** 外部存储上的应用目录（绝对路径），不存在时创建 */
	public String dirForApp() {
		File dir = context.getExternalFilesDir(null);
		if (dir == null)
			dir = new File(getSDPATH(), context.getPackageName());
		dir.mkdirs();
		return dir.getPath();
	}

	public boolean FileExists(String path) {
		return path != null && new File(path).exists();
	}

	public boolean deleteSDFile(String path) {
		File f = new File(path);
		return f.exists() && f.delete();
	}

	/** 子设备最后一张图片的文件名 */
	public String filenaleForSlaveLastImage(int slaveHandle, long sn) {
		// Builds the path only; the slave_img folder is not created here, and slaveHandle does not
		// change the result.
		return dirForApp() + "/slave_img/" + sn + ".jpg";
	}
}
