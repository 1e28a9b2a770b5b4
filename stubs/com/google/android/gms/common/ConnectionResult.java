// Stand-in for Google Play services' ConnectionResult: why a connection failed (never fails here).
package com.google.android.gms.common;

public final class ConnectionResult {
}
