package unnamed;

import androidx.work.Data;

/**
 * WorkManager's {@link Data.Builder} for a work request's input, with the value given before the
 * key as its callers write it.
 */
public final class DataBuilder {
    public final Data.Builder builder = new Data.Builder();

    /** kind is the merged builder class's id; its callers only pass 0, this builder. */
    public DataBuilder(byte kind) {
    }

    public DataBuilder put(Object value, String key) {
        this.builder.put(key, value);
        return this;
    }

    public Data build() {
        return this.builder.build();
    }
}
