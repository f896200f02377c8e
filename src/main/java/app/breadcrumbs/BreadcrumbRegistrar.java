package app.breadcrumbs;

import android.util.Log;

/**
 * A no-op implementation of {@link BreadcrumbHandler} that ignores the handler and only logs that it
 * could not be registered.
 */
public final class BreadcrumbRegistrar implements BreadcrumbHandler {
  /**
   * The handler is dropped; a debug message is logged only when the tag allows it.
   */
  @Override
  public void register(f4.p_2 breadcrumbEvent) {
    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
    }
  }
}
