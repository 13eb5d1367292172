/*
 * Reads values out of an Android Bundle one element of a kotlinx SerialDescriptor at a time, using
 * a map from argument name to NavType2 to fetch each value. findNextIndex moves position and
 * currentKey to the next element whose name is a Bundle key, and the value methods then read that
 * key. Callers must therefore step with findNextIndex or applyPath before reading.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class BundleArgumentIterator extends VodUtils {
    public final CodecAdapter args;
    public int position;
    public String currentKey;
    public final PageLoader3 navigatorType;

    public BundleArgumentIterator(Bundle routeArgs, LinkedHashMap typeMap) {
        // position starts at -1 so the first findNextIndex scan begins at element 0.
        this.position = -1;
        this.currentKey = "";
        this.navigatorType = PageLoaders.DEFAULT;
        this.args = new CodecAdapter(routeArgs, typeMap);
    }

    @Override  // unnamed.VodUtils
    public Object resolveValue() {
        return requireValue();
    }

    public final Object requireValue() {
        Object value;

        String key = this.currentKey;
        key.getClass();

        CodecAdapter args = this.args;
        NavType2 navType = (NavType2) ((LinkedHashMap) args.state).get(key);

        if (navType != null) {
            value = navType.get(key, (Bundle) args.delegate);
        } else {
            value = null;
        }

        if (value != null) {
            return value;
        }
        // A key with no NavType2 and a null result from NavType2.get both end here, with the key
        // named in the message.
        Preconditions.fail(HashUtils.concat("Unexpected null value for non-nullable " +
                "argument ", this.currentKey));
        return null;
    }

    @Override  // unnamed.VodUtils
    public Object decodeValue(Deserializer reader) {
        reader.getClass();
        return requireValue();
    }

    @Override  // unnamed.VodUtils
    public int findNextIndex(SerialDescriptor buffer) {
        buffer.getClass();

        // Example: with elements [id, title, page] and only title and page in the Bundle,
        // successive calls return 1, then 2, then -1.
        int i = this.position + 1;
        while (i < buffer.getElementsCount()) {
            String str = buffer.getElementName(i);
            str.getClass();
            if (((Bundle) this.args.delegate).containsKey(str)) {
                this.position = i;
                this.currentKey = str;
                return i;
            }
            i++;
        }

        return -1;
    }

    @Override  // unnamed.VodUtils
    public PageLoader3 getType() {
        return this.navigatorType;
    }

    @Override  // unnamed.VodUtils
    public Record applyPath(SerialDescriptor buffer) {
        buffer.getClass();

        // A descriptor accepted here selects element 0 without a findNextIndex call.
        if (WriteBuffers.hasSingleElement(buffer)) {
            this.currentKey = buffer.getElementName(0);
            this.position = 0;
        }
        return this;
    }

    @Override  // unnamed.VodUtils
    public boolean hasValue() {
        String key = this.currentKey;
        key.getClass();

        CodecAdapter args = this.args;
        NavType2 navType = (NavType2) ((LinkedHashMap) args.state).get(key);
        return (navType != null ? navType.get(key, (Bundle) args.delegate) : null)
                != null;
    }
}
