// Stand-in for Firebase Crashlytics' breadcrumb event handler type.
package f4;

public interface p_2 {
}
