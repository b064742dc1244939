/*
 * Performs one HTTP GET with a new Apache client and returns the body as a string.
 * BasicResponseHandler throws for status 300 or above, and the connection manager is shut down in
 * both cases.
 */
package com.obnero.sunset.igcw.search;

import java.io.IOException;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpFetcher {

	public String fetch(String urlStr) throws IOException {
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet getMethod = new HttpGet(urlStr);
		try {
			return httpClient.execute(getMethod, new BasicResponseHandler());
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
}
