// Stand-in for the Play services initializer that zat creates when it loads.
package startup;

public final class Initializer {
    public final Object arg;

    public Initializer(Object arg) {
        this.arg = arg;
    }
}
