// Stand-in for Play Billing's internal read-only list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public class zzaf extends AbstractList<Object> {
    // the iterator of an empty list
    public static final b_2 b = new b_2(new Object[0]);
    final Object[] items;

    zzaf(Object[] items) {
        this.items = items;
    }

    // a read-only copy
    public static zzaf q(Collection<?> items) {
        return items.isEmpty() ? e_2.e : new zzaf(items.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public b_2 iterator() {
        return new b_2(items);
    }
}
