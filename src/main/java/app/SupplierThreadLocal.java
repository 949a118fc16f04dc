package app;

import java.util.function.Supplier;

/**
 * A ThreadLocal that gets the initial value for each thread from a Supplier.
 */
public final class SupplierThreadLocal extends ThreadLocal {
    public final Supplier supplier;

    public SupplierThreadLocal(Supplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public Object initialValue() {
        // Called once per thread, on that thread's first get.
        return this.supplier.get();
    }
}
