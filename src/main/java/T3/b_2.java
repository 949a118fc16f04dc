package T3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/** Play services SafeParcelReader under its shrunk name. */
public final class b_2 {
    private b_2() {
    }

    /** validateObjectHeader. */
    public static int r(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    /** readHeader. */
    public static int l(Parcel parcel) {
        return SafeParcelReader.readHeader(parcel);
    }

    /** getFieldId. */
    public static int i(int header) {
        return SafeParcelReader.getFieldId(header);
    }

    /** skipUnknownField. */
    public static void q(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    /** createString. */
    public static String d(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    /** readBoolean. */
    public static boolean j(Parcel parcel, int header) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    /** createTypedList. */
    public static <T> ArrayList<T> g(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedList(parcel, header, creator);
    }

    /** ensureAtEnd. */
    public static void h(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }
}
