/*
 * Backs a string list with an ArrayList whose entries may be String, ByteSequence or byte[]. get
 * decodes an entry to a String and getByteString turns it into a ByteSequence; each writes the
 * converted form back into the slot, so a repeat call of the same kind skips the work. Only
 * Strings go in through add and set, and ByteSequences through addByteString. Structural changes
 * bump modCount so AbstractList iterators notice them; set and the write-backs in get and
 * getByteString leave it unchanged.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

// Holds each element as a String, a byte sequence or a raw UTF-8 byte array, decoding on access.
public final class LazyUtf8StringList extends AbstractList implements RandomAccess, LazyStringSource {
    public final ArrayList<Object> list;
    /**
     * Shared read-only instance wrapping a list that nothing ever adds to.
     */
    public static final UnmodifiableStringList EMPTY = new UnmodifiableStringList(new LazyUtf8StringList());

    public LazyUtf8StringList() {
        list = new ArrayList<>();
    }

    @Override
    public final boolean addAll(Collection collection) {
        return addAll(list.size(), collection);
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        // A LazyStringSource is copied through its asUnmodifiableList view rather than as a
        // collection; for this class that view holds the raw entries, so byte-backed elements are
        // carried over without being decoded.
        Collection source = collection instanceof LazyStringSource ? ((LazyStringSource) collection).asUnmodifiableList() : collection;
        boolean result = list.addAll(i, source);
        modCount++;
        return result;
    }

    @Override
    public final void addByteString(ArrayByteSequence literalString) {
        list.add(literalString);
        modCount++;
    }

    @Override
    public final void clear() {
        list.clear();
        modCount++;
    }

    @Override
    public final Object get(int i) {
        // Strings are returned as stored; byte-backed entries are decoded and cached only when
        // their bytes check as valid UTF-8.
        Object object = list.get(i);
        if (object instanceof String) {
            return (String) object;
        }
        if (object instanceof ByteSequence) {
            ByteSequence byteString = (ByteSequence) object;
            String stringI = byteString.toUtf8String();
            if (byteString.isValidUtf8()) {
                list.set(i, stringI);
            }
            return stringI;
        }
        byte[] bArr = (byte[]) object;
        try {
            String str1 = new String(bArr, "UTF-8");
            // A byte[] entry is replaced by its decoded string only when findMalformedUtf8Index
            // returns 0 over the whole array; otherwise the raw bytes stay and are decoded again
            // on each call.
            if (AppHelpers.findMalformedUtf8Index(bArr, 0, bArr.length) == 0) {
                list.set(i, str1);
            }
            return str1;
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report("UTF-8 not supported?", e);
            return null;
        }
    }

    @Override
    public final ByteSequence getByteString(int index) {
        ByteSequence byteString;
        Object object = list.get(index);
        // A stored ByteSequence is returned as is; a String is encoded to UTF-8, and a byte[] is
        // copied into a fresh array, so the cached ByteSequence never shares the original array.
        if (object instanceof ByteSequence) {
            byteString = (ByteSequence) object;
        } else {
            try {
                if (object instanceof String) {
                    String str = (String) object;
                    byteString = new ArrayByteSequence(str.getBytes("UTF-8"));
                } else {
                    byte[] bArr = (byte[]) object;
                    byte[] bArr2 = new byte[bArr.length];
                    System.arraycopy(bArr, 0, bArr2, 0, bArr.length);
                    byteString = new ArrayByteSequence(bArr2);
                }
                if (byteString != object) {
                    list.set(index, (Object) byteString);
                }
            } catch (UnsupportedEncodingException e) {
                ErrorReporter.report("UTF-8 not supported?", e);
                return null;
            }
        }
        return byteString;
    }

    @Override
    public final void add(int i, Object obj) {
        // The cast means only Strings can be inserted; any other type throws ClassCastException.
        String str = (String) obj;
        list.add(i, str);
        modCount++;
    }

    @Override
    public final List asUnmodifiableList() {
        return Collections.unmodifiableList(list);
    }

    /**
     * Sizes the backing list to the source's size, then copies the source's entries through
     * addAll.
     */
    public LazyUtf8StringList(LazyStringSource format) {
        list = new ArrayList<>(format.size());
        addAll(format);
    }

    @Override
    public final Object remove(int i) {
        // The removed entry is decoded for the caller but nothing is cached, since its slot is
        // gone.
        Object object = list.remove(i);
        modCount++;
        if (object instanceof String) {
            return (String) object;
        }
        if (object instanceof ByteSequence) {
            return ((ByteSequence) object).toUtf8String();
        }
        byte[] bArr = (byte[]) object;
        try {
            return new String(bArr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report("UTF-8 not supported?", e);
            return null;
        }
    }

    @Override
    public final Object set(int i, Object obj) {
        // Like add, rejects non-String values; the old entry is returned decoded to a String
        // whatever form it was stored in.
        Object object = list.set(i, (String) obj);
        if (object instanceof String) {
            return (String) object;
        }
        if (object instanceof ByteSequence) {
            return ((ByteSequence) object).toUtf8String();
        }
        byte[] bArr = (byte[]) object;
        try {
            return new String(bArr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report("UTF-8 not supported?", e);
            return null;
        }
    }

    @Override
    public final int size() {
        return list.size();
    }

    @Override
    public final UnmodifiableStringList getUnmodifiableView() {
        return new UnmodifiableStringList(this);
    }
}
