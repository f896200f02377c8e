package model;

/** A key of the encoder registry. */
public final class GlobalMetrics {
}
