/*
 * Fills a static registry once, at class initialization, mapping this class and each metrics model
 * class to its encoder's INSTANCE singleton.
 */
package app.billing;

import encoding.ValueEncoder;
import model.DroppedEvents;
import model.GlobalMetrics;
import model.Metrics;
import model.SourceMetrics;
import model.StorageMetrics;
import model.TimeWindow;
import support.RecordBuilder;

import java.util.HashMap;

public abstract class CodecRegistry {

    public static final RecordBuilder registry;

    static {
        HashMap map = new HashMap();
        HashMap map2 = new HashMap();
        ValueEncoder fallbackEncoder = com.bumptech.glide.TransportDefaults.fallbackEncoder;
        map.put(CodecRegistry.class, RegistryEncoder.INSTANCE);
        map2.remove(CodecRegistry.class);
        map.put(Metrics.class, MetricsEncoder.INSTANCE);
        map2.remove(Metrics.class);
        map.put(TimeWindow.class, WindowEncoder.INSTANCE);
        map2.remove(TimeWindow.class);
        map.put(SourceMetrics.class, SourceEncoder.INSTANCE);
        map2.remove(SourceMetrics.class);
        map.put(DroppedEvents.class, DroppedEncoder.INSTANCE);
        map2.remove(DroppedEvents.class);
        map.put(GlobalMetrics.class, GlobalEncoder.INSTANCE);
        map2.remove(GlobalMetrics.class);
        map.put(StorageMetrics.class, StorageEncoder.INSTANCE);
        map2.remove(StorageMetrics.class);
        // Both maps are copied into new HashMaps before going into the RecordBuilder together with
        // the fallback encoder, so the registry holds none of the local maps.
        registry = new RecordBuilder(new HashMap(map), new HashMap(map2), fallbackEncoder, 24);
    }
}
