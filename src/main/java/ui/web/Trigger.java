/*
 * Immutable value holding a start position, query text and TriggerType, with equality, hashing and
 * a readable toString that all cover the three fields.
 */
package ui.web;

import kotlin.jvm.internal.Intrinsics;

public final class Trigger {

    public final int start;

    public final String query;

    public final TriggerType type;

    public Trigger(int start, String query, TriggerType type) {
        // Both null checks run before any field is set, so a Trigger never holds a null query or
        // type.
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(type, "type");
        this.start = start;
        this.query = query;
        this.type = type;
    }

    public final String getQuery() {
        return this.query;
    }

    public final int getStart() {
        return this.start;
    }

    public final TriggerType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Trigger)) {
            return false;
        }
        Trigger trigger = (Trigger) obj;
        // Two Triggers are equal only when start, query text and type all match.
        return this.start == trigger.start && Intrinsics.areEqual(this.query, trigger.query) && this.type == trigger.type;
    }

    @Override
    public int hashCode() {
        // For example, start 2, query "a" and type T give ((2*31)+97)*31 + T.hashCode() = 4929 +
        // T.hashCode().
        return (((Integer.hashCode(this.start) * 31) + this.query.hashCode()) * 31) + this.type.hashCode();
    }

    @Override
    public String toString() {
        return "Trigger(start=" + this.start + ", query=" + this.query + ", type=" + this.type + ")";
    }
}
