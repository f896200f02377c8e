/*
 * Holds the state of a suspended call on e5.l_2; on resume it stores the result, sets the sign bit
 * of label to mark the resume, and calls owner.b with itself to continue.
 */
package app.sessions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of a suspending call on {@code e5.l_2}. */
public final class ConfigFetchContinuation extends ContinuationImpl {
  public e5.l_2 instance;
  public Object result;
  public int label;
  public final e5.l_2 owner;

  public ConfigFetchContinuation(e5.l_2 owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return owner.b(this);
  }
}
