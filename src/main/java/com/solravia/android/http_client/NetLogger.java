/*
 * Acts as an HttpExecutor that hands every call to HttpClient.getDefault() and appends a text
 * record of each request to CacheDirectories.logFile(). execute notes the URL, headers, content
 * type and cookie before the call, then in its finally block writes the status and the cookie
 * after the call, whether the request succeeded or threw. Cookie and timeout calls are forwarded,
 * so that state lives on the default executor, not here. readLogFile returns the accumulated text
 * and clearLogFile deletes the file; the log keeps growing until cleared.
 */
package com.solravia.android.http_client;

import android.util.Log;

import com.solravia.android.R;
import com.solravia.android.environment.CacheDirectories;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.core.http_client.HttpClient;
import com.solravia.core.http_client.HttpExecutor;
import com.solravia.core.http_client.Request;
import com.solravia.core.http_client.Response;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * HTTP客户端代理
 */
public final class NetLogger implements HttpExecutor {
	@Override
	public Response execute(Request request) throws Exception {
		// Looked up on every call, so whichever executor is the default at that moment does the
		// real work.
		HttpExecutor originalExecutor = HttpClient.getDefault();     // 原始执行器
		String absoluteUrl = request.getUrl();                          // 实际被请求的绝对地址
		String requestHeader = request.getHeaders().toString();         // 本次请求头信息
		String contentType = request.getContentType();                  // 本次请求内容类型
		// If the request throws, false and -1 stay as they are and are written to the log that
		// way.
		boolean requestStatus = false;                                  // 访问是否成功
		int statusNumber = -1;                                          // 返回状态码
		// Read before the request so the record shows how the request changed the cookie;
		// afterCookie stays null on failure.
		String beforeCookie = originalExecutor.getCookie();             // 请求之前原始执行器的Cookie
		String afterCookie = null;                                      // 请求之后原始执行器的Cookie
		Response response = null;                                       // 返回的结果
		try {
			response = originalExecutor.execute(request);               // 直接使用原始执行器执行请求
			requestStatus = true;
			statusNumber = response.getStatusCode();                    // 保存返回结果的状态码
			afterCookie = originalExecutor.getCookie();                 // 请求执行完之后原始执行器的Cookie
		} catch (Exception e) {                                         // 如果执行过程中发生错误
			requestStatus = false;
			// Rethrown unchanged; the finally block still writes the log record before the
			// exception leaves this method.
			throw e;                                                    // 向上层传递错误
		} finally {                                                     // 保存结果到文件中
			FileWriter fileWriter = null;
			try {
				// The second argument true opens the file for appending, so each request adds one
				// blank-line-separated block.
				fileWriter = new FileWriter(CacheDirectories.logFile(), true);    // 开启文件追加写入
				StringBuffer buffer = new StringBuffer();
				buffer.append('\n');
				buffer.append("请求地址：" + absoluteUrl + "\n");
				buffer.append("header：" + requestHeader + "\n");
				buffer.append("contentType：" + contentType + "\n");
				buffer.append("requestStatus：" + requestStatus + "\n");
				buffer.append("statusNumber：" + statusNumber + "\n");
				buffer.append("beforeCookie：" + beforeCookie + "\n");
				buffer.append("afterCookie：" + afterCookie+ "\n");
				buffer.append('\n');
				fileWriter.write(buffer.toString());                             // 写入文本到文件中
			} catch (Exception e) {
				// A failure to write the log only reaches the Android log; it never replaces the
				// request's response or exception.
				Log.e("HttpClientProxy", ActivityLauncher.getContext().getString(R.string.http_client_proxy_log_failed), e);     // 写入日志文件失败
			} finally {
				if (fileWriter != null) {
					try {
						fileWriter.close();     // 关闭写入流
					} catch (Exception ignored) {}
				}
			}
		}
		return response;
	}

	@Override
	public String getCookie() {
		return HttpClient.getDefault().getCookie();
	}

	@Override
	public void setCookie(String cookie) {
		HttpClient.getDefault().setCookie(cookie);
	}

	@Override
	public void setTimeout(int millisecond) {
		HttpClient.getDefault().setTimeout(millisecond);
	}

	/**
	 * Reads line by line and adds back a "\n" after each line. Any failure, such as a missing file
	 * after clearLogFile, returns a localized message instead of throwing, so the result can be
	 * shown directly.
	 */
	public static String readLogFile() {
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = new BufferedReader(new FileReader(CacheDirectories.logFile()));
			StringBuffer stringBuffer = new StringBuffer();
			String logLine = null;
			while ((logLine=bufferedReader.readLine()) != null) {
				stringBuffer.append(logLine + "\n");
			}
			return stringBuffer.toString();
		} catch (Exception e) {
			return ActivityLauncher.getContext().getString(R.string.http_client_proxy_log_file_not_found);
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {}
			}
		}
	}

	/**
	 * Deletes the file only if it exists; the next execute call creates it again through
	 * FileWriter.
	 */
	public static void clearLogFile() {
		if (CacheDirectories.logFile().exists()) {
			CacheDirectories.logFile().delete();
		}
	}
}
