package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import T3.b_2;

public final class ModuleInstallRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the field block written by writeToParcel, in any order, until the recorded end.
        int end = b_2.r(parcel);
        ArrayList features = null;
        String callerTag = null;
        boolean directFlag = false;
        String sessionId = null;
        while (parcel.dataPosition() < end) {
            int header = b_2.l(parcel);
            int fieldId = b_2.i(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            // Unknown field ids are skipped, so newer writers stay readable.
                            // Missing fields keep null or false defaults.
                            b_2.q(parcel, header);
                        } else {
                            callerTag = b_2.d(parcel, header);
                        }
                    } else {
                        sessionId = b_2.d(parcel, header);
                    }
                } else {
                    directFlag = b_2.j(parcel, header);
                }
            } else {
                features = b_2.g(parcel, header, P3.c_2.CREATOR);
            }
        }
        // Checks that reading stopped exactly at the block end.
        b_2.h(parcel, end);
        // If field 1 is absent, features is null and the constructor's check rejects it.
        return new ModuleInstallRequest(features, directFlag, sessionId, callerTag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ModuleInstallRequest[size];
    }
}
