package app.sessions;

import android.util.Log;

/** Logs a failure to fetch the remote configs. */
public final class RemoteConfigFetchFailureLogger extends c7.f_2 implements i7.p_2 {
  public Object errorMessage;

  public RemoteConfigFetchFailureLogger(a7.d_2 completion) {
    // Arity 2: the config value and the completion.
    super(2, completion);
  }

  /**
   * Builds a fresh instance holding the value and runs its body right away; the body's result is
   * discarded and the unit value returned.
   */
  @Override
  public final Object invoke(Object configValue, Object completion) {
    RemoteConfigFetchFailureLogger logger =
      (RemoteConfigFetchFailureLogger) create((String) configValue, (a7.d_2) completion);
    x6.j_2 unit = x6.j_2.a;
    logger.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final a7.d_2 create(final Object value, final a7.d_2 completion) {
    RemoteConfigFetchFailureLogger logger = new RemoteConfigFetchFailureLogger(completion);
    // create accepts any Object, but the body casts it to String when logging.
    logger.errorMessage = value;
    return logger;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    b7.a_2 suspended = b7.a_2.COROUTINE_SUSPENDED;
    j8.b_2.n(result);
    Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + (String) this.errorMessage);
    return x6.j_2.a;
  }
}
