/*
 * Holds one of two builders, chosen by mode. In the first, the backend name and priority are set
 * through their setters, extras are set directly, and build checks the two required values before
 * making a TransportContext. In the second, the four-argument constructor fills the encoder maps
 * and the fallback encoder. The one-argument constructor leaves the encoder fields null, and the
 * four-argument one leaves the context fields unset.
 */
package support;

import app.billing.TransportContext;
import encoding.ValueEncoder;
import event.EventPriority;

import java.util.Map;

/**
 * Mode 13: the TransportContext builder. Mode 24: the encoder registry, with encoders by class,
 * value encoders by class and the fallback encoder.
 */
public final class RecordBuilder {
    public final int mode;
    public String backendName;
    public byte[] extras;
    public EventPriority priority;
    public Map objectEncoders;
    public Map valueEncoders;
    public ValueEncoder fallbackEncoder;

    public RecordBuilder(int mode) {
        this.mode = mode;
    }

    public RecordBuilder(Map objectEncoders, Map valueEncoders, ValueEncoder fallbackEncoder, int mode) {
        this.mode = mode;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public void setBackendName(String backendName) {
        this.backendName = backendName;
    }

    public void setPriority(EventPriority priority) {
        this.priority = priority;
    }

    public TransportContext build() {
        // Each missing required property adds a space and its name, so with both absent the
        // message ends in " backendName priority". Extras are not checked and may be passed on as
        // null.
        String missing = "";
        if (backendName == null) {
            missing = " backendName";
        }
        if (priority == null) {
            missing += " priority";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new TransportContext(backendName, extras, priority);
    }
}
