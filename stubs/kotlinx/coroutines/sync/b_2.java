// Stand-in for the coroutines library's Mutex type.
package kotlinx.coroutines.sync;

public interface b_2 {
}
