/*
 * Keeps an int-keyed map of entries with an expiry stamp and the last timestamps, scale array and
 * packed size it was given. update stores new values and reports whether any of them differed.
 * evictBefore, releaseEntries and releaseAt pass stored entries to EntryCallbacks.dispatch, either
 * every occupied slot or one entry by key, and only evictBefore checks and resets expireAt.
 */
package app.render;

import callbacks.EntryCallbacks;

import androidx.collection.IntObjectMapKt;
import androidx.collection.MutableIntObjectMap;

import unit.Offsets;

public final class ExpiringCache {
    public final MutableIntObjectMap entries = IntObjectMapKt.mutableIntObjectMapOf();
    public long expireAt = -1;
    public long lastTimestamp;
    public float[] scales;
    public long updateTime;
    public long lastSize;

    /**
     * Both stamps start at Offsets.getZero() and lastSize starts at 0, so a first update with
     * those stamps and a 0 by 0 size sees no change in them.
     */
    public ExpiringCache() {
        this.lastTimestamp = Offsets.getZero();
        this.updateTime = Offsets.getZero();
    }

    public final void onFrame(long timestamp) {
    }

    public final long getExpireAt() { return expireAt; }
    public final MutableIntObjectMap getEntries() { return entries; }

    public final void evictBefore(long timestamp) {
        // With expireAt at its initial -1, any timestamp of -1 or more passes; an expiry later
        // than the timestamp returns without dispatching.
        if (expireAt > timestamp) return;
        long[] metadata = entries.metadata;
        int maxGroup = metadata.length - 2;
        if (maxGroup >= 0) {
            // Each metadata word covers 8 slots; a byte below 0x80 marks an occupied slot.
            for (int i = 0; i <= maxGroup; i++) {
                long slotData = metadata[i];
                // Each byte is tested for high bit set with bit 0 clear; when all eight bytes
                // pass, the word has no occupied slot and is skipped.
                if ((~(slotData << 7) & slotData & 0x8080808080808080L) != 0x8080808080808080L) {
                    // Eight slots per word except the last word, which gets seven: with maxGroup
                    // 1, i 0 gives 8 - (0 >>> 31) = 8 and i 1 gives 8 - (-1 >>> 31) = 7.
                    int slotCount = 8 - ((~(i - maxGroup)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((slotData & 0xFF) < 128) {
                            int slotIndex = (i << 3) + slot;
                            Object entry = entries.values[slotIndex];
                            EntryCallbacks.dispatch(entry);
                        }
                        slotData >>= 8;
                    }
                    if (slotCount != 8) break;
                }
                if (i == maxGroup) break;
            }
        }
        // Puts the stamp back to -1, its initial value, once the scan ends.
        expireAt = -1L;
    }

    /**
     * A non-null scales array always counts as a change, even when it is the array already stored.
     */
    public final boolean update(long timestamp, long staleAt, float[] scales, int width, int height) {
        boolean updated = false;
        if (!Offsets.equals(staleAt, lastTimestamp)) {
            lastTimestamp = staleAt;
            updated = true;
        }
        if (!Offsets.equals(timestamp, updateTime)) {
            updateTime = timestamp;
            updated = true;
        }
        if (scales != null) {
            this.scales = scales;
            updated = true;
        }
        // Width in the high 32 bits, height in the low 32 bits.
        long combinedSize = ((long) width << 32) | (height & 0xFFFFFFFFL);
        // Masking height keeps its sign out of the high half: width 3 and height -1 pack as
        // 0x00000003FFFFFFFF rather than all ones.
        if (combinedSize != lastSize) {
            lastSize = combinedSize;
            updated = true;
        }
        return updated;
    }

    /**
     * Same scan as evictBefore, but with no expiry check and expireAt left unchanged.
     */
    public final void releaseEntries(long timestamp) {
        long[] metadata = entries.metadata;
        int maxGroup = metadata.length - 2;
        if (maxGroup < 0) return;
        // Each metadata word covers 8 slots; a byte below 0x80 marks an occupied slot.
        for (int i = 0; i <= maxGroup; i++) {
            long slotData = metadata[i];
            if ((~(slotData << 7) & slotData & 0x8080808080808080L) != 0x8080808080808080L) {
                int slotCount = 8 - ((~(i - maxGroup)) >>> 31);
                for (int slot = 0; slot < slotCount; slot++) {
                    if ((slotData & 0xFF) < 128) {
                        EntryCallbacks.dispatch(entries.values[(i << 3) + slot]);
                    }
                    slotData >>= 8;
                }
                if (slotCount != 8) return;
            }
            if (i == maxGroup) return;
        }
    }

    /**
     * Dispatches the single entry stored under the int argument, which serves as the map key.
     */
    public final void releaseAt(int timestamp, long staleAt, long updateTime, long combinedSize) {
        Object entry = entries.get(timestamp);
        EntryCallbacks.dispatch(entry);
    }
}
