package app.sessions;

/** Continuation of a suspending call on {@code e5.f_2}. */
public final class SettingsLockContinuation extends c7.c_2 {
  public Object saved;
  public kotlinx.coroutines.sync.b_2 lock;
  public Object result;
  public int label;
  public final e5.f_2 owner;

  public SettingsLockContinuation(e5.f_2 owner, a7.d_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit of label marks this as a resume; owner.b is then re-entered with this
    // continuation.
    this.label |= Integer.MIN_VALUE;
    return owner.b(this);
  }
}
