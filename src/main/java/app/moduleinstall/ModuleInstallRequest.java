package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Parcelable request listing the optional features to install for a set of modules.
 */
public class ModuleInstallRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ModuleInstallRequest> CREATOR = new ModuleInstallRequestCreator();
    /**
     * Orders features by name, then by version. The TreeSet also relies on it for dedup, so only
     * features with equal names and versions collapse into one entry.
     */
    public static final Comparator<Feature> featureComparator = new Comparator<Feature>() {
        @Override
        public final int compare(Feature first, Feature second) {
            int byName = first.getName().compareTo(second.getName());
            return byName != 0 ? byName : Long.compare(first.getVersion(), second.getVersion());
        }
    };
    public final List features;
    public final boolean directFlag;
    public final String sessionId;
    public final String callerTag;

    public ModuleInstallRequest(List features, boolean directFlag, String sessionId, String callerTag) {
        // Rejects a null feature list; the other fields may be null.
        Preconditions.checkNotNull(features);
        this.features = features;
        this.directFlag = directFlag;
        this.sessionId = sessionId;
        this.callerTag = callerTag;
    }

    public static ModuleInstallRequest fromRequest(com.google.android.gms.common.moduleinstall.ModuleInstallRequest request) {
        // Always builds a request with directFlag set to true.
        return fromModules(request.getApis(), true);
    }

    // Collects the optional features of all modules, deduplicated and sorted by the comparator.
    public static ModuleInstallRequest fromModules(List apis, boolean directFlag) {
        // The TreeSet drops equal features. For example, modules offering {x, y} and {y} give
        // [x, y].
        TreeSet set = new TreeSet(featureComparator);
        Iterator iterator = apis.iterator();
        while (iterator.hasNext()) {
            Collections.addAll(set, ((OptionalModuleApi) iterator.next()).getOptionalFeatures());
        }
        // sessionId and callerTag are left null; a request with no features still carries an empty
        // list.
        return new ModuleInstallRequest(new ArrayList(set), directFlag, null, null);
    }

    public List getFeatures() {
        return this.features;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof ModuleInstallRequest)) {
            return false;
        }
        ModuleInstallRequest other = (ModuleInstallRequest) object;
        // Value equality over all four fields; the feature lists are compared in order.
        return this.directFlag == other.directFlag && Objects.equal(this.features, other.features) && Objects.equal(this.sessionId, other.sessionId) && Objects.equal(this.callerTag, other.callerTag);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(new Object[]{Boolean.valueOf(this.directFlag), this.features, this.sessionId, this.callerTag});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field ids 1 to 4 must match the ids read in ModuleInstallRequestCreator.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeTypedList(dest, 1, getFeatures(), false);
        SafeParcelWriter.writeBoolean(dest, 2, this.directFlag);
        SafeParcelWriter.writeString(dest, 3, this.sessionId, false);
        SafeParcelWriter.writeString(dest, 4, this.callerTag, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
