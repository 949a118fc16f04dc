package T3;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Play services AbstractSafeParcelable under its shrunk name. */
public abstract class a_2 extends AbstractSafeParcelable {
}
