// Stand-in for a Firebase sessions class whose suspending call finishes at once with Unit.
package e5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class p_2 {
    public Object c(Object first, Object second, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
