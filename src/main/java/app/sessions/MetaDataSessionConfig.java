/*
 * Supplies session settings from the manifest metadata of the app's own package, read once in the
 * constructor into metaData. Each getter returns null when its key is absent, so callers can tell
 * an unset value apart: isSessionsEnabled reads a boolean, getSamplingRate a double and
 * getSessionRestartTimeout an int of seconds. fetchRemoteConfig has nothing to fetch and returns
 * Unit at once.
 */
package app.sessions;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * An implementation of [SessionConfig] that reads config values from the package manager's
 * application metadata.
 */
public final class MetaDataSessionConfig implements SessionConfig {
  public final Bundle metaData;

  // Read all metadata from the package manager's application metadata in the constructor.
  public MetaDataSessionConfig(Context appContext) {
    Bundle appInfoMetaData;

    try {
      ApplicationInfo appInfo = appContext.getPackageManager().getApplicationInfo(
        appContext.getPackageName(),
        PackageManager.GET_META_DATA
      );

      appInfoMetaData = appInfo.metaData;
      // A package without metadata gives null, replaced by the shared empty Bundle so every getter
      // can call containsKey without a null check.
      if (appInfoMetaData == null) {
        appInfoMetaData = Bundle.EMPTY;
      }

    } catch (PackageManager.NameNotFoundException e) {
      // Rethrown unchecked, the constructor declares no exceptions.
      throw sneakyThrow(e);
    }

    this.metaData = appInfoMetaData;
  }


  @Override
  public Boolean /* nullable */ isSessionsEnabled() {
    return metaData.containsKey("firebase_sessions_enabled")
      ? Boolean.valueOf(metaData.getBoolean("firebase_sessions_enabled"))
      : null;
  }

  @Override
  public r7.a_2 /* nullable */ getSessionRestartTimeout() {
    r7.a_2 sessionRestartTimeout;
    if (metaData.containsKey("firebase_sessions_sessions_restart_timeout")) {
      // The stored int is treated as seconds and converted by z3.l_2.N into the long wrapped by
      // r7.a_2.
      long duration = z3.l_2.N(
        metaData.getInt("firebase_sessions_sessions_restart_timeout"),
        r7.c_2.SECONDS
      );

      sessionRestartTimeout = new r7.a_2(duration);
    } else {
      sessionRestartTimeout = null;
    }

    return sessionRestartTimeout;
  }


  @Override
  public Double /* nullable */ getSamplingRate() {
    return metaData.containsKey("firebase_sessions_sampling_rate")
      ? Double.valueOf(metaData.getDouble("firebase_sessions_sampling_rate"))
      : null;
  }

  @Override
  public Object fetchRemoteConfig(Continuation completion) {
    return Unit.INSTANCE;
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast to T lets a checked exception escape without a throws clause; the return
    // type lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }
}
