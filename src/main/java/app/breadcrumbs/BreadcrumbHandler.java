package app.breadcrumbs;

/** Accepts handlers for breadcrumb events. */
public interface BreadcrumbHandler {

  /**
   * Registers a handler for breadcrumb events.
   *
   * @param event the handler to register.
   */
  void register(f4.p_2 event);
}
