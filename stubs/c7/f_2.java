// Stand-in for the Kotlin runtime's suspending-lambda base class.
package c7;

public abstract class f_2 extends c_2 {
    public final int arity;

    public f_2(int arity, a7.d_2 completion) {
        super(completion);
        this.arity = arity;
    }

    public abstract a7.d_2 create(Object value, a7.d_2 completion);
}
