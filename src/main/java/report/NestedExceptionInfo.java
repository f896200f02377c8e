package report;

/** The cause of a reported exception; ExceptionInfo is one. */
public interface NestedExceptionInfo {
}
