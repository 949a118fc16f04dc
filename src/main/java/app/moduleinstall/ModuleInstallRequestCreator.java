package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ModuleInstallRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the field block written by writeToParcel, in any order, until the recorded end.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList features = null;
        String callerTag = null;
        boolean directFlag = false;
        String sessionId = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            // Unknown field ids are skipped, so newer writers stay readable.
                            // Missing fields keep null or false defaults.
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            callerTag = SafeParcelReader.createString(parcel, header);
                        }
                    } else {
                        sessionId = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    directFlag = SafeParcelReader.readBoolean(parcel, header);
                }
            } else {
                features = SafeParcelReader.createTypedList(parcel, header, Feature.CREATOR);
            }
        }
        // Checks that reading stopped exactly at the block end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // If field 1 is absent, features is null and the constructor's check rejects it.
        return new ModuleInstallRequest(features, directFlag, sessionId, callerTag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ModuleInstallRequest[size];
    }
}
