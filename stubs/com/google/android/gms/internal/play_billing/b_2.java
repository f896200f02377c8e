// Stand-in for Play Billing's internal read-only iterator.
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class b_2 implements Iterator<Object> {
    final Object[] items;
    int next;

    b_2(Object[] items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        return next < items.length;
    }

    @Override
    public Object next() {
        if (next >= items.length) {
            throw new NoSuchElementException();
        }
        return items[next++];
    }
}
