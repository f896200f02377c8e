/*
 * A two-argument suspend function that logs an error naming the given message under the
 * SessionConfigFetcher tag. invoke builds a fresh instance through create, which stores the first
 * argument as errorMessage, then runs its body at once and returns Unit. The first argument must
 * be a String or the cast in invoke fails.
 */
package app.sessions;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Logs a failure to fetch the remote configs. */
public final class RemoteConfigFetchFailureLogger extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object errorMessage;

  public RemoteConfigFetchFailureLogger(Continuation completion) {
    super(2, completion);
  }

  @Override
  public final Object invoke(Object configValue, Object completion) {
    RemoteConfigFetchFailureLogger logger =
      (RemoteConfigFetchFailureLogger) create((String) configValue, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    logger.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Continuation create(final Object value, final Continuation completion) {
    RemoteConfigFetchFailureLogger logger = new RemoteConfigFetchFailureLogger(completion);
    logger.errorMessage = value;
    return logger;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    // If the resume value holds a failure it is rethrown here, so the log line runs only on a
    // normal resume.
    ResultKt.throwOnFailure(result);
    Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + (String) this.errorMessage);
    return Unit.INSTANCE;
  }
}
