/*
 * Holds the state of a suspended call on e5.f_2, with extra slots for an object and a Mutex; on
 * resume it stores the result, sets the sign bit of label to mark the resume, and calls owner.b
 * with itself.
 */
package app.sessions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/** Continuation of a suspending call on {@code e5.f_2}. */
public final class SettingsLockContinuation extends ContinuationImpl {
  public Object saved;
  public Mutex lock;
  public Object result;
  public int label;
  public final e5.f_2 owner;

  public SettingsLockContinuation(e5.f_2 owner, Continuation completion) {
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
