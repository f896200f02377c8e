// Stand-in for a Play services API descriptor: it names an API and holds nothing.
package com.google.android.gms.common.api;

public final class Api {
}
