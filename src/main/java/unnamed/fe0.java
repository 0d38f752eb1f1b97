/*
 * Subclass of ee0 whose constructors forward arity, owner class, name and signature, using
 * og.NO_RECEIVER unless a receiver is given.
 */
package unnamed;

public class fe0 extends ee0 {
    /**
     * The owner class comes from d() on owner cast to fk; flags is 1 unless owner is an ek1, which
     * gives 0.
     */
    public fe0(int arity, gk1 owner, String name, String signature) {
        super(arity, og.NO_RECEIVER,
                ((fk) owner).d(),
                name,
                signature,
                !(owner instanceof ek1) ? 1 : 0);
    }

    public fe0(int arity, Class<?> ownerClass, String name, String signature, int flags) {
        super(arity, og.NO_RECEIVER, ownerClass, name, signature, flags);
    }

    public fe0(int arity, Object receiver, Class<?> ownerClass, String name, String signature, int flags) {
        super(arity, receiver, ownerClass, name, signature, flags);
    }
}
