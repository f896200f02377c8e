/*
 * Holds one exception's fields exactly as given. causedBy points to the next link, so a chain of
 * causes nests one NestedExceptionInfo inside another.
 */
package report;

import java.util.List;

/** One reported exception, built by BillingHandler.buildFrame. */
public final class ExceptionInfo implements NestedExceptionInfo {
    public final String type;
    public final String reason;
    public final List frames;
    public final NestedExceptionInfo causedBy;
    public final int overflowCount;

    public ExceptionInfo(String type, String reason, List frames, NestedExceptionInfo causedBy, int overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }
}
