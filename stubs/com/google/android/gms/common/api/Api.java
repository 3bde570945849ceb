// Stand-in for Play Services' Api: a token naming an API that a client is built with.
package com.google.android.gms.common.api;

public final class Api {
}
