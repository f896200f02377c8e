package app.sessions;

import kotlin.coroutines.Continuation;

/** Provides the configuration values for sessions. */
public interface SessionConfig {
  /** Returns whether the SDK should be enabled. */
  Boolean isSessionsEnabled();

  /* Timeout after which a session is restarted. */
  r7.a_2 getSessionRestartTimeout();

  /* Fetches the sampling rate for events in a session. */
  Double getSamplingRate();

  /**
   * Takes the caller's continuation; the meta-data implementation returns at once.
   */
  Object fetchRemoteConfig(Continuation completion);
}
