// Stand-in for the Kotlin runtime's result check: a failed result is its Throwable, thrown again.
package j8;

public final class b_2 {
    public static void n(Object result) {
        if (result instanceof Throwable) {
            b_2.<RuntimeException>rethrow((Throwable) result);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
