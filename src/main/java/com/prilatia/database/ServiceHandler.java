package com.prilatia.database;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain http calls and the network state, for the splash fetch and the slide show download.
 */
public class ServiceHandler {

	private Context mContext;

	public ServiceHandler(Context context) {
		mContext = context;
	}

	/**
	 * Method 1 is GET. Returns the response body; an error status or a failed connection throws.
	 */
	public String makeServiceCall(String url, int method) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod(method == 1 ? "GET" : "POST");
		try {
			InputStream input = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			while ((length = input.read(buffer)) != -1) {
				body.write(buffer, 0, length);
			}
			input.close();
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * True when the connectivity service reports a connected active network.
	 */
	public boolean isOnline() {
		ConnectivityManager manager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
