package app.moduleinstall;

import S3.o_2;
import S3.p_2;

import T3.a_2;

import V3.f_2;

import Q3.g_2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Parcelable request listing the optional features to install for a set of modules.
 */
public class ModuleInstallRequest extends a_2 {
    public static final Parcelable.Creator<ModuleInstallRequest> CREATOR = new ModuleInstallRequestCreator();
    /**
     * Orders features by name, then by version. The TreeSet also relies on it for dedup, so only
     * features with equal names and versions collapse into one entry.
     */
    public static final Comparator<P3.c_2> featureComparator = new Comparator<P3.c_2>() {
        @Override
        public final int compare(P3.c_2 moduleInstallIntentResponse, P3.c_2 featureFeature) {
            int byName = moduleInstallIntentResponse.getName().compareTo(featureFeature.getName());
            return byName != 0 ? byName : Long.compare(moduleInstallIntentResponse.getVersion(), featureFeature.getVersion());
        }
    };
    public final List features;
    public final boolean directFlag;
    public final String sessionId;
    public final String callerTag;

    public ModuleInstallRequest(List features, boolean directFlag, String sessionId, String callerTag) {
        // Rejects a null feature list; the other fields may be null.
        p_2.g(features);
        this.features = features;
        this.directFlag = directFlag;
        this.sessionId = sessionId;
        this.callerTag = callerTag;
    }

    public static ModuleInstallRequest fromRequest(f_2 versionResponse) {
        // Always builds a request with directFlag set to true.
        return fromModules(versionResponse.a(), true);
    }

    // Collects the optional features of all modules, deduplicated and sorted by the comparator.
    public static ModuleInstallRequest fromModules(List moduleAvailabilityResponses, boolean directFlag) {
        // The TreeSet drops equal features. For example, modules offering {x, y} and {y} give
        // [x, y].
        TreeSet set = new TreeSet(featureComparator);
        Iterator iterator = moduleAvailabilityResponses.iterator();
        while (iterator.hasNext()) {
            Collections.addAll(set, ((g_2) iterator.next()).getOptionalFeatures());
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
        ModuleInstallRequest moduleInstallIntentRequest = (ModuleInstallRequest) object;
        // Value equality over all four fields; the feature lists are compared in order.
        return this.directFlag == moduleInstallIntentRequest.directFlag && o_2.a(this.features, moduleInstallIntentRequest.features) && o_2.a(this.sessionId, moduleInstallIntentRequest.sessionId) && o_2.a(this.callerTag, moduleInstallIntentRequest.callerTag);
    }

    @Override
    public final int hashCode() {
        return o_2.b(new Object[]{Boolean.valueOf(this.directFlag), this.features, this.sessionId, this.callerTag});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field ids 1 to 4 must match the ids read in ModuleInstallRequestCreator.
        int start = T3.c_2.a(dest);
        T3.c_2.n(dest, 1, getFeatures(), false);
        T3.c_2.c(dest, 2, this.directFlag);
        T3.c_2.k(dest, 3, this.sessionId, false);
        T3.c_2.k(dest, 4, this.callerTag, false);
        T3.c_2.b(dest, start);
    }
}
