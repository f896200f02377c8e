// Stand-in for the Kotlin runtime's compiled-continuation base class.
package c7;

public abstract class c_2 implements a7.d_2 {
    public final a7.d_2 completion;

    public c_2(a7.d_2 completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
