// Stand-in for Google Play services' PlusClient: the Google+ connection behind the +1 button.
// It connects at once and tells its callbacks so; it talks to no server.
package com.google.android.gms.plus;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesClient;

public class PlusClient implements GooglePlayServicesClient {
	private final ConnectionCallbacks callbacks;
	private boolean connected;

	PlusClient(ConnectionCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	@Override
	public void connect() {
		if (!connected) {
			connected = true;
			callbacks.onConnected(null);
		}
	}

	@Override
	public void disconnect() {
		connected = false;
	}

	public static class Builder {
		private final ConnectionCallbacks callbacks;

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
			this.callbacks = callbacks;
		}

		public Builder clearScopes() {
			return this;
		}

		public PlusClient build() {
			return new PlusClient(callbacks);
		}
	}
}
