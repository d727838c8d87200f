/*
 * Sends one HTTP request and hands the result to an OnPostExecute callback. A caller constructs it
 * after MyApplication has started, calls load, and optionally calls setStringBody,
 * setMultipartFile and setOnPostExecute before execute or executeWithoutContext. Without a file
 * the request goes through the application's Volley queue as a JsonObjectRequest carrying auth,
 * timezone, app and theme headers, plus place and building headers in the context variant. With a
 * file it is sent as multipart form data over HttpURLConnection on an AsyncTask thread. Most
 * failures reach the callback as null; a Volley error whose body parses as JSON arrives as a
 * Response with the error status.
 */
package ru.talneren.superdom.core.http;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.db.User;

@SuppressWarnings("deprecation")
public class SimpleRequest {
	private OnPostExecute onPostExecute;

	private User user;
	private String targetUrl = "";
	private String method = "GET";
	private String body = "";
	private File file = null;

	private String app_key;
	private String app_version;

	/**
	 * Reads the app key, version and User once; the User is the shared object, so token and place
	 * changes made later still reach getHeaders.
	 */
	public SimpleRequest() {
		this.app_key = MyApplication.getInstance().getAppKey();
		this.app_version = MyApplication.getInstance().getAppVersion();
		this.user = MyApplication.getInstance().getUser_2();
	}

	public void load(String method, String targetUrl) {
		this.method = method;
		this.targetUrl = targetUrl;
	}

	/**
	 * Keeps the current method, which is GET unless set before.
	 */
	public void load(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setStringBody(String body) {
		this.body = body;
	}

	public void setMultipartFile(File file) {
		this.file = file;
	}

	/**
	 * A set file always takes the upload path, whatever the method; run(true) adds place and
	 * building headers.
	 */
	public void execute() {
		if (file != null) {
			uploadFile();
		} else {
			run(true);
		}
	}

	/**
	 * Same as execute but without placeId and buildingId; uploads ignore this difference.
	 */
	public void executeWithoutContext() {
		if (file != null) {
			uploadFile();
		} else {
			run(false);
		}
	}

	private void run(boolean withContext) {

		// 0 is Volley's GET, kept when method matches none of the names below; the comparison is
		// case-sensitive, so "post" stays GET.
		int volleyMethod = 0;
		Log.i("SERVER-REQUEST-START", method + ": " + targetUrl);
		if(withContext) {
			Log.i("SERVER-REQUEST-HEADERS", "placeId = " + user.getCurrentPlace() + ", buildingId = " + user.getCurrentBuilding());
		}
		Log.i("SERVER-REQUEST-EXT-ID", ": " + MyApplication.getInstance().getCustomerExtId());
		Log.i("SERVER-REQUEST-BODY", ": " + body);

		if (method.equals("POST") || file != null) volleyMethod = Request.Method.POST;
		else if (method.equals("DELETE")) volleyMethod = Request.Method.DELETE;
		else if (method.equals("PUT")) volleyMethod = Request.Method.PUT;
		else if (method.equals("PATCH")) volleyMethod = Request.Method.PATCH;

		JSONObject jsonObjectBody = null;

		// A body that is not valid JSON leaves jsonObjectBody null, but getBody below still sends
		// the raw string.
		if(!body.isEmpty()) {
			try {
				jsonObjectBody = new JSONObject(body);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// One-element array so parseNetworkResponse can store the status and the success lambda
		// can read it, since lambdas need effectively final locals.
		int[] statusCode = {0};
		JsonObjectRequest request = new JsonObjectRequest(volleyMethod, targetUrl, jsonObjectBody, response -> {
			String result = String.valueOf(response);
			Log.i("SERVER-RESPONSE", response.toString());

			if(onPostExecute != null) {
				onPostExecute.setOnPostExecute(new Response(result, new Headers(statusCode[0])));
			}
		}, error -> {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(() -> {

			});
		}) {
			// JSON content type only for POST, PUT and PATCH; other methods report an empty type.
			@Override
			public String getBodyContentType() {
				if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH")) {
					return "application/json; charset=utf-8";
				}
				return "";
			}

			@Override
			public byte[] getBody() {
				try {
					// An empty body returns null, so no payload is written.
					return !body.isEmpty() ? body.getBytes("utf-8") : null;
				} catch (UnsupportedEncodingException uee) {
					return null;
				}
			}

			@Override
			protected VolleyError parseNetworkError(VolleyError volleyError) {
				if (volleyError != null && volleyError.networkResponse != null && parseNetworkResponse(volleyError.networkResponse).result != null) {
					Handler handler1 = new Handler(Looper.getMainLooper());
					handler1.post(() -> {
						String json = parseNetworkResponse(volleyError.networkResponse).result.toString();
						int statusCode = volleyError.networkResponse.statusCode;
						Log.i("SERVER-ERROR", statusCode + ": " + json);

						if(onPostExecute != null) {
							onPostExecute.setOnPostExecute(new Response(json, new Headers(statusCode)));
						}
					});

					// Logout runs at once on the thread calling parseNetworkError, not through the
					// handler.
					if (volleyError.networkResponse.statusCode == 401) {
						MyApplication.getInstance().logOut();
					}
				} else {
					Log.wtf("SERVER-ERROR", "It seems like you have no internet connection...");
					Handler handler = new Handler(Looper.getMainLooper());
					handler.post(() -> {
						if(onPostExecute != null) {
							onPostExecute.setOnPostExecute(null);
						}

					});
				}

				// Returns Volley's default result so the normal error listener still runs.
				return super.parseNetworkError(volleyError);
			}

			@Override
			public Map<String, String> getHeaders() {
				// Taken from the stored flag, not from the theme currently shown.
				String appTheme = MyApplication.getInstance().isNightModeEnabled() ? "dark" : "light";
				@SuppressWarnings("deprecation")
				Map<String, String> headers = new HashMap<>();
				headers.put("Authorization", user.getToken());
				headers.put("TimeZone", TimeZone.getDefault().getID());
				headers.put("AppName", app_key);
				headers.put("AppTheme", appTheme);
				headers.put("AppVersion", app_version);
				headers.put("customerExtId", MyApplication.getInstance().getCustomerExtId());

				// Place and building are sent only for execute, not executeWithoutContext.
				if(withContext) {
					headers.put("placeId", user.getCurrentPlace());
				}

				if(withContext) {
					headers.put("buildingId", user.getCurrentBuilding());
				}

				return headers;
			}

			@Override
			protected com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
				// Records the status before delegating, so a 201 success reaches the callback as
				// Headers with code 201.
				statusCode[0] = response.statusCode;

				return super.parseNetworkResponse(response);
			}
		};

		// 300000 ms gives a 300 s timeout per attempt, with Volley's default retry count and
		// backoff.
		request.setRetryPolicy(new DefaultRetryPolicy(300000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		MyApplication.getInstance().getQueue().add(request);
	}

	/**
	 * Public and callable directly. A missing file is only logged, with no callback.
	 * openConnection here does no network I/O; all transfer runs inside the task.
	 */
	public void uploadFile() {

		String lineEnd = "\r\n";
		String twoHyphens = "--";
		// The body is "--*****", the part header, a blank line, the file bytes, CRLF, then
		// "--*****--".
		String boundary =  "*****";

		int maxBufferSize = 1024*1024;

		if (!file.isFile()) {
			Log.e("uploadFile", "Source File Does not exist");
			return;
		}

		try {
			FileInputStream fileInputStream = new FileInputStream(file);
			URL url = new URL(targetUrl);
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod(method);
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("ENCTYPE", "multipart/form-data");
			conn.setRequestProperty("Content-Type","multipart/form-data;boundary=" + boundary);
			conn.setRequestProperty("uploaded_file", file.getName());

			// Arrays let the task assign streams that the finally block can still reach.
			final DataOutputStream[] outputStream = {null};
			final BufferedReader[] bufferedReader = {null};
			final int[] responseCode = new int[1];

			// AsyncTask.execute uses the shared serial executor, so uploads wait behind other work
			// queued the same way.
			AsyncTask.execute(() -> {

				try {
					outputStream[0] = new DataOutputStream(conn.getOutputStream());
					outputStream[0].writeBytes("--" + boundary + lineEnd);

					outputStream[0].writeBytes("Content-Disposition: form-data; name=\"uploaded_file\";filename=\""
							+ file.getName() + "\"" + lineEnd);

					outputStream[0].writeBytes(lineEnd);

					int[] bytesRead_ = new int[1];
					int[] bytesAvailable_ = new int[1];
					int[] bufferSize_ = new int[1];
					byte[][] buffer_ = new byte[1][1];

					bytesAvailable_[0] = fileInputStream.available();

					// Each chunk is the smaller of available() and 1 MiB, so 2.5 MiB gives chunks
					// of 1, 1 and 0.5 MiB; the loop ends when read returns 0 or -1.
					bufferSize_[0] = Math.min(bytesAvailable_[0], maxBufferSize);
					buffer_[0] = new byte[bufferSize_[0]];

					bytesRead_[0] = fileInputStream.read(buffer_[0], 0, bufferSize_[0]);

					while (bytesRead_[0] > 0)
					{
						outputStream[0].write(buffer_[0], 0, bufferSize_[0]);
						bytesAvailable_[0] = fileInputStream.available();
						bufferSize_[0] = Math.min(bytesAvailable_[0], maxBufferSize);
						bytesRead_[0] = fileInputStream.read(buffer_[0], 0, bufferSize_[0]);
					}

					outputStream[0].writeBytes(lineEnd);
					outputStream[0].writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

					responseCode[0] = conn.getResponseCode();

					InputStream responseStream;

					// 2xx responses are read from the input stream, all others from the error
					// stream.
					if (HttpURLConnection.HTTP_OK <= responseCode[0] && responseCode[0] <= 299) {
						responseStream = conn.getInputStream();
					} else {
						responseStream = conn.getErrorStream();
					}

					// The error stream can be null when there is no body; the empty stream then
					// yields "".
					if (responseStream == null) {
						responseStream = new ByteArrayInputStream(new byte[0]);
					}

					bufferedReader[0] = new BufferedReader(new InputStreamReader(responseStream));

					StringBuilder stringBuilder = new StringBuilder();

					String line;
					// readLine drops line breaks, so a multi-line body comes out joined.
					while ((line = bufferedReader[0].readLine()) != null) {
						stringBuilder.append(line);
					}

					bufferedReader[0].close();

					String response = stringBuilder.toString();

					Log.i("SERVER-REQUEST", method + ": " + targetUrl);
					Log.i("SERVER-RESPONSE", responseCode[0] + ": " + response);

					Handler handler = new Handler(Looper.getMainLooper());
					// Delivered on the main thread: a Response for 2xx, null for any other status.
					handler.post(() -> {
						if (responseCode[0] >= 200 && responseCode[0] < 300) {
							if(onPostExecute != null) {
								onPostExecute.setOnPostExecute(new Response(response, new Headers(responseCode[0])));
							}
						} else {
							if(onPostExecute != null) {
								onPostExecute.setOnPostExecute(null);
							}
						}
					});

					// Streams are closed here on success and again in the finally block below.
					fileInputStream.close();
					outputStream[0].flush();
					outputStream[0].close();
				} catch (IOException e) {
					e.printStackTrace();
					Handler handler = new Handler(Looper.getMainLooper());
					handler.post(() -> {
						if(onPostExecute != null) {
							onPostExecute.setOnPostExecute(null);
						}
					});
				} finally {
					// Runs on success and failure alike; closeQuietly skips streams never opened
					// and swallows close errors.
					closeQuietly(fileInputStream);
					closeQuietly(outputStream[0]);
					closeQuietly(bufferedReader[0]);
					conn.disconnect();
				}
			});
		}
		catch (MalformedURLException mfe) {
			mfe.printStackTrace();
			Log.e("Upload file to server", "Error: " + mfe.getMessage(), mfe);
		}
		catch (Exception e) {
			e.printStackTrace();
			Log.e("Upload file to server", "Exception : " + e.getMessage(), e);
		}
	}

	private static void closeQuietly(Closeable closeable) {
		if (closeable == null) return;
		try {
			closeable.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public interface OnPostExecute {
		void setOnPostExecute(Response response);
	}

	public void setOnPostExecute(OnPostExecute onPostExecute) {
		this.onPostExecute = onPostExecute;
	}

	/**
	 * Inner class, so each instance keeps a reference to its SimpleRequest.
	 */
	public class Response {
		private String result;
		private Headers headers;

		Response(String result, Headers headers) {
			this.result = result;
			this.headers = headers;
		}

		public String getResult() {
			return this.result;
		}

		public Headers getHeaders() {
			return headers;
		}
	}

	/**
	 * Carries only the status code, taken from the HTTP response.
	 */
	public class Headers {
		private int statusCode = 0;

		Headers(int code) {
			this.statusCode = code;
		}

		public int code() {
			return this.statusCode;
		}
	}
}
