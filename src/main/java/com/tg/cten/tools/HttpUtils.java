/*
 * Performs a blocking HTTP GET and returns the whole body decoded as UTF-8, so it must be called
 * off the main thread.
 */
package com.tg.cten.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

	/**
	 * GET 请求，返回 UTF-8 文本。用户填写的参数值由请求类编码后拼入 url；
	 * 连接或读取失败时抛出异常。
	 */
	public static String getString(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Each limit is 10 seconds, and a timeout surfaces as an IOException from the calls below.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + ": " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			// This runs alike on success, on a non-200 status and on a read failure.
			connection.disconnect();
		}
	}
}
