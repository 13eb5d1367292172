/*
 * Holds DRM scheme entries with an optional label, sorted in place by the list acting as its own
 * comparator. Lists can be merged, relabelled, compared by content and sent through a Parcel,
 * where the label and then the entry array are written and read back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;
import java.util.UUID;

public final class DrmSchemeList implements Comparator, Parcelable {
    public static final Creator<DrmSchemeList> CREATOR = new TaggedCreator((byte) 2);
    public int cachedHash;
    public final SchemeEntry[] entries;
    public final String label;
    public final int entryCount;

    public DrmSchemeList(String label, boolean mandatory, SchemeEntry... entries) {
        this.label = label;
        // When mandatory is true, the varargs array is cloned so the in-place sort below leaves
        // the caller's array untouched. Otherwise the caller's array itself is reordered.
        entries = mandatory ? (SchemeEntry[]) entries.clone() : entries;
        this.entries = entries;
        this.entryCount = entries.length;
        Arrays.sort(entries, this);
    }

    public DrmSchemeList(String label, ArrayList entries) {
        this(label, false, (SchemeEntry[]) entries.toArray(new SchemeEntry[0]));
    }

    public DrmSchemeList(Parcel parcel) {
        this.label = parcel.readString();
        SchemeEntry[] schemeEntries = (SchemeEntry[]) parcel.createTypedArray(SchemeEntry.CREATOR);
        String str = AudioDeviceMatcher.DEVICE_INFO;
        // Entries read from a Parcel are not re-sorted. They keep the order writeToParcel wrote
        // them in.
        this.entries = schemeEntries;
        this.entryCount = schemeEntries.length;
    }

    public static DrmSchemeList merge(DrmSchemeList left, DrmSchemeList right) {
        ArrayList arrayList = new ArrayList();
        String str = null;
        if (left != null) {
            str = left.label;
            for (SchemeEntry entry : left.entries) {
                // Entries without a payload are dropped from both sides.
                if (entry.payload != null) {
                    arrayList.add(entry);
                }
            }
        }
        boolean exists = true;
        if (right != null) {
            if (str == null) {
                str = right.label;
            }
            // Only left's entries are checked for duplicate UUIDs, because size is fixed before
            // right's entries are added. For example, left {A} and right {A, B} merge to {A from
            // left, B}.
            int size = arrayList.size();
            for (SchemeEntry entry2 : right.entries) {
                if (entry2.payload != null) {
                    UUID uuid = entry2.uuid;
                    int i = 0;
                    while (true) {
                        if (i >= size) {
                            exists = false;
                            break;
                        } else if (((SchemeEntry) arrayList.get(i)).uuid.equals(uuid)) {
                            break;
                        } else {
                            i++;
                        }
                    }
                    if (!exists) {
                        arrayList.add(entry2);
                    }
                    exists = true;
                }
            }
        }
        // An empty result yields null, not an empty list. The label comes from left when left is
        // present, otherwise from right.
        return ((ArrayList) arrayList).isEmpty() ? null : new DrmSchemeList(str, arrayList);
    }

    public final DrmSchemeList withLabel(String str) {
        // Returns this when the label is unchanged. Otherwise the new list shares this list's
        // entries array.
        return Objects.equals(this.label, str) ? this : new DrmSchemeList(str, false, this.entries);
    }

    public final SchemeEntry getEntry(int i) {
        return this.entries[i];
    }

    @Override
    public final int compare(Object object, Object o) {
        SchemeEntry entry1 = (SchemeEntry) object;
        SchemeEntry entry2 = (SchemeEntry) o;
        UUID uuid = DrmUuids.COMMON;
        // An entry with the DrmUuids.COMMON UUID as the first argument sorts after any other
        // entry. All other pairs are ordered by UUID compareTo.
        return uuid.equals(entry1.uuid) ? uuid.equals(entry2.uuid) ? 0 : 1 : entry1.uuid.compareTo(entry2.uuid);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object != null && DrmSchemeList.class == object.getClass() && Objects.equals(this.label, ((DrmSchemeList) object).label) && Arrays.equals(this.entries, ((DrmSchemeList) object).entries);
    }

    @Override
    public final int hashCode() {
        int i = this.cachedHash;
        // Zero marks the hash as not yet computed, so a list whose real hash is 0 recomputes it on
        // every call.
        if (i == 0) {
            String str = this.label;
            i = ((str == null ? 0 : str.hashCode()) * 31) + Arrays.hashCode(this.entries);
            this.cachedHash = i;
        }
        return i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.label);
        parcel.writeTypedArray(this.entries, 0);
    }
}
