/*
 * Holds a backend name, an optional extras byte array and an EventPriority as one value, with
 * equality, hashing and text form all taking the extras by content. Instances come from a
 * RecordBuilder, and withPriority derives a context that differs only in priority.
 */
package app.billing;

import android.util.Base64;

import event.EventPriority;
import support.RecordBuilder;

import java.util.Arrays;

public final class TransportContext {
    public final String backend;
    public final byte[] extras;
    public final EventPriority priority;

    public TransportContext(String backend, byte[] extras, EventPriority priority) {
        this.backend = backend;
        this.extras = extras;
        this.priority = priority;
    }

    public static RecordBuilder builder() {
        RecordBuilder recordBuilder = new RecordBuilder(13);
        recordBuilder.setPriority(EventPriority.DEFAULT);
        return recordBuilder;
    }

    public final String describe() {
        Object[] objArr = new Object[3];
        objArr[0] = this.backend;
        objArr[1] = this.priority;
        byte[] bArr = this.extras;
        // Null extras print as an empty string; otherwise they are Base64 with NO_WRAP, keeping
        // the result on one line.
        objArr[2] = bArr == null ? "" : Base64.encodeToString(bArr, Base64.NO_WRAP);
        return String.format("TransportContext(%s, %s, %s)", objArr);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TransportContext) {
            TransportContext transportContext = (TransportContext) obj;
            // Arrays.equals compares extras by content and counts two nulls as equal, while
            // backend and priority must be non-null for this to return.
            if (this.backend.equals(transportContext.backend) && Arrays.equals(this.extras, transportContext.extras) && this.priority.equals(transportContext.priority)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each part is mixed with the 1000003 multiplier in the order equals compares them;
        // Arrays.hashCode gives 0 for null extras.
        return ((((this.backend.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras)) * 1000003) ^ this.priority.hashCode();
    }

    public final TransportContext withPriority(EventPriority newPriority) {
        RecordBuilder contextBuilder = builder();
        contextBuilder.setBackendName(this.backend);
        contextBuilder.setPriority(newPriority);
        // The same extras array reference is handed to the builder, with no copy made here.
        contextBuilder.extras = this.extras;
        return contextBuilder.build();
    }

    @Override
    public final String toString() {
        return describe();
    }
}
