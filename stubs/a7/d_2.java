// Stand-in for the Kotlin runtime's Continuation type.
package a7;

public interface d_2 {
}
