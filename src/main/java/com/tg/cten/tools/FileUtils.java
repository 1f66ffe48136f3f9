/*
 * Filesystem helpers that create directories, copy files, classify files by extension and rescale
 * images into a destination file. The copy and image methods first create the destination's parent
 * folder through mkDir. When scaling fails, the path-based compressImage falls back to copy, so
 * the destination still receives the original bytes. Failures are reported as false rather than
 * thrown.
 */
package com.tg.cten.tools;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileUtils {
	private final static int BUFFER_SIZE = 4096;

	public static boolean mkDir(String dir) {
		try {
			File f = new File(dir);
			if (f.isDirectory()) {
				return true;
			}
			// Creates ancestors first by recursing upward. A path with no parent makes
			// getParentFile return null, and the resulting exception is caught and reported as
			// false.
			File parent = f.getParentFile();
			if (!parent.exists()) {
				mkDir(parent.getAbsolutePath());
			}
			return f.mkdirs();
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean copy(String srcFile, String destFile) {
		boolean result = false;
		File f = new File(destFile);
		mkDir(f.getParentFile().getAbsolutePath());
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new BufferedInputStream(new FileInputStream(srcFile));
			out = new BufferedOutputStream(new FileOutputStream(destFile));
			byte[] buffer = new byte[BUFFER_SIZE];
			while (true) {
				int len = in.read(buffer);
				if (len == -1) {
					break;
				}
				out.write(buffer, 0, len);
			}
			out.flush();
			// Set only after every chunk is written and flushed, so any read or write error leaves
			// it false, while finally still closes both streams.
			result = true;
		} catch (Exception e) {

		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {

				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
		return result;
	}

	public static int getCategory(String filename) {
		// Matching uses only the uppercased suffix, so "a.jpg" gives 1, "b.MP3" gives 3, and
		// anything else, including null, gives 0.
		int category = 0;
		if (filename != null) {
			filename = filename.toUpperCase();
			if (filename.endsWith("JPG") || filename.endsWith("PNG")
					|| filename.endsWith("JPEG")) {
				category = 1;
			} else if (filename.endsWith("MP3")) {
				category = 3;
			}
		}
		return category;
	}

	/**
	 * Parallel to imageTypesResult: each extension maps to the format at the same index, so both
	 * arrays must be edited together.
	 */
	public static String[] imageTypes = { "jpg", "jpeg", "png" };
	public static CompressFormat[] imageTypesResult = { CompressFormat.JPEG,
			CompressFormat.JPEG, CompressFormat.PNG };

	public static CompressFormat getImageType(String fileName) {
		if (imageTypes != null && imageTypes.length > 0) {
			// Without a dot, lastIndexOf returns -1 and the whole name is compared, and an
			// unlisted extension yields null.
			String type = fileName
					.substring(fileName.lastIndexOf(".") + 1);
			type = type.toLowerCase();
			for (int i = 0; i < imageTypes.length; i++) {
				if (imageTypes[i].equals(type)) {
					return imageTypesResult[i];
				}
			}
		}
		return null;
	}

	public static boolean compressImage(String srcFile, String destFile,
			int width, int height, boolean isProportion) {
		try {
			File f = new File(srcFile);
			if (!f.exists()) {
				return false;
			}
			File fdest = new File(destFile);
			mkDir(fdest.getParentFile().getAbsolutePath());
			CompressFormat format =  getImageType(srcFile);
			Options options = new Options();
			Bitmap srcBitmap = BitmapFactory.decodeFile(srcFile, options);
			int srcWidth = options.outWidth;
			int srcHeight = options.outHeight;
			float scaleWidth = ((float) width / srcWidth);
			float scaleHeight = ((float) height / srcHeight);
			// Proportional mode uses the larger ratio for both axes so the result covers the
			// target box: a 1600x1200 source with an 800x800 target gives ratios 0.5 and 0.667,
			// both become 0.667, and the output is about 1067x800.
			if (isProportion && scaleWidth > scaleHeight) {
				scaleHeight = scaleWidth;
			} else if (isProportion) {
				scaleWidth = scaleHeight;
			}
			
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			Bitmap resizedBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcWidth,
					srcHeight, matrix, true);
			FileOutputStream fos = new FileOutputStream(fdest);
			resizedBitmap.compress(format, 100, fos);
			fos.close();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			// Leaves an unscaled copy at destFile, yet still returns false.
			copy(srcFile, destFile);
			return false;
		}
	}

	public static boolean compressImage(Bitmap srcBitmap, String destFile) {
		try {
			File fdest = new File(destFile);
			mkDir(fdest.getParentFile().getAbsolutePath());
			int srcWidth = srcBitmap.getWidth();
			int srcHeight = srcBitmap.getHeight();
			// The target is fixed at 800x600, scaling is always proportional and output is always
			// JPEG, so a 400x300 bitmap gets ratio 2.0 on both axes and is enlarged to 800x600.
			// Unlike the path-based version, a failure writes no fallback file.
			float scaleWidth = ((float) 800 / srcWidth);
			float scaleHeight = ((float) 600 / srcHeight);
			if (scaleWidth > scaleHeight) {
				scaleHeight = scaleWidth;
			} else {
				scaleWidth = scaleHeight;
			}
			
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			Bitmap resizedBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcWidth,
					srcHeight, matrix, true);
			FileOutputStream fos = new FileOutputStream(fdest);
			resizedBitmap.compress(CompressFormat.JPEG, 100, fos);
			fos.close();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
	
}
