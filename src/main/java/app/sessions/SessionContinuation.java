/*
 * Holds the state of a suspended call on e5.p_2; on resume it stores the result, sets the sign bit
 * of label to mark the resume, and calls owner.c with two nulls and itself.
 */
package app.sessions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of a suspending call on {@code e5.p_2}. */
public final class SessionContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final e5.p_2 owner;

  public SessionContinuation(e5.p_2 owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return owner.c(null, null, this);
  }
}
