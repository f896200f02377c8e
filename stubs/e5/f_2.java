// Stand-in for a Firebase sessions class whose suspending call finishes at once with Unit.
package e5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class f_2 {
    public Object b(Continuation continuation) {
        return Unit.INSTANCE;
    }
}
