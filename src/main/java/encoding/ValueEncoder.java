package encoding;

/** An encoder kept in the registry that CodecRegistry builds. */
public class ValueEncoder {
}
