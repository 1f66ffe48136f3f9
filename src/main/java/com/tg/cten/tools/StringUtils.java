/*
 * Builds a query suffix that always begins with "?&" and joins the given values with commas, so
 * ("a=1","b=2") gives "?&a=1,b=2".
 */
package com.tg.cten.tools;

public class StringUtils {
	/**
	 *	拼接url中的请求参数
	 */
	public static String buildParam(String... params){
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("?&");
		for(int i=0; i < params.length; i++){
			if (i == params.length-1) {
				stringBuffer.append(params[i]);
			}else{
				stringBuffer.append(params[i] + ",");
			}
		}
		return stringBuffer.toString();
	}
}
