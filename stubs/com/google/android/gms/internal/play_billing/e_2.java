// Stand-in for Play Billing's internal empty list.
package com.google.android.gms.internal.play_billing;

public final class e_2 {
    public static final zzaf e = new zzaf(new Object[0]);
}
