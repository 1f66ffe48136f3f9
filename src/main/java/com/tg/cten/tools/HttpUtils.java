package com.tg.cten.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpUtils {

	/**
	 * GET 请求，返回 UTF-8 文本。请求类直接拼接参数，这里对每个参数值编码，使中文和空格原样到达服务器；
	 * 连接或读取失败时抛出异常。
	 */
	public static String getString(String url) throws IOException {
		int start = url.indexOf('?');
		if (start >= 0) {
			StringBuilder builder = new StringBuilder(url.substring(0, start + 1));
			for (String param : url.substring(start + 1).split("&", -1)) {
				int eq = param.indexOf('=');
				if (eq >= 0) {
					param = param.substring(0, eq + 1)
							+ URLEncoder.encode(param.substring(eq + 1), "UTF-8");
				}
				builder.append(param).append('&');
			}
			url = builder.substring(0, builder.length() - 1);
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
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
			connection.disconnect();
		}
	}
}
