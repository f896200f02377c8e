/*
 * Value holder for one frame. Every field is final and takes its constructor argument unchanged.
 */
package report;

/** One stack frame of a report, built by BillingHandler.buildSymbol. */
public final class FrameInfo {
    public final long pc;
    public final String symbol;
    public final String file;
    public final long offset;
    public final int importance;

    public FrameInfo(long pc, String symbol, String file, long offset, int importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }
}
