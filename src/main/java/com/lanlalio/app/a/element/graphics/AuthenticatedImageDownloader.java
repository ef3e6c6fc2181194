/*
 * Opens image connections for Universal Image Loader and adds credentials only when a real
 * signed-in user exists. An empty URL is rejected. With no active user, or a demo user, the
 * parent's plain connection is used. For other users, an active OAuth token is required, and the
 * connection gets device headers and a bearer token.
 */
package com.lanlalio.app.a.element.graphics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.lanlalio.app.a.api.model.DeviceInfo;
import com.lanlalio.app.a.api.model.token.OAuthToken;
import com.lanlalio.app.a.util.realm.holders.user.OAuthHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import java.io.IOException;
import java.net.HttpURLConnection;

public class AuthenticatedImageDownloader extends BaseImageDownloader {

	public AuthenticatedImageDownloader(Context context) {
		super(context);
	}

	public AuthenticatedImageDownloader(Context context, int connectTimeout, int readTimeout) {
		super(context, connectTimeout, readTimeout);
	}

	@Override
	protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
		// TextUtils.isEmpty covers both null and "", so either falls through to the IOException at
		// the end.
		if (!TextUtils.isEmpty(url)) {

			final User user = UserHolder.getActive();
			// Demo and signed-out sessions load images without any extra headers.
			if (user == null || user.isDemo()) {
				return super.createConnection(url, extra);
			}

			final OAuthToken token = OAuthHolder.getActive();
			// A real user with no token fails the load instead of sending an unauthenticated
			// request.
			if (token == null) {
				throw new IOException("There is no available access tokens");
			}

			HttpURLConnection connection = super.createConnection(url, extra);
			connection.setRequestProperty("X-Mobile-Platform", "A");
			connection.setRequestProperty("X-Mobile-SDK", String.valueOf(Build.VERSION.SDK_INT));
			// Formats two fixed values into one header value separated by a space.
			connection.setRequestProperty("X-Mobile-A", String.format("%s %s", "2024.6", 223));
			// context is the field held by BaseImageDownloader, set by the super constructors
			// above.
			connection.setRequestProperty("X-Mobile-ID", DeviceInfo.getDeviceId(context));
			connection.setRequestProperty("X-Mobile-Info", DeviceInfo.getRawInfo());

			// The access token is read once, when the connection is created, so a later token
			// change affects only new connections.
			connection.setRequestProperty("Authorization", String.format("Bearer %s", token.getAccessToken()));
			return connection;
		}

		throw new IOException("Provided URL are null or empty");
	}
}
