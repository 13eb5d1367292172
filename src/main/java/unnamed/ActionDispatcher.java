package unnamed;

import kotlin.collections.EmptyList;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * One class stands in for many small callbacks: kind picks the branch in dispatch, and first and
 * second hold the two captured values, whose types depend on kind. Kind 27 is the active source's
 * read (ActiveStoredSource): the source row (first commit: PageRecord) opened by the catalogue key
 * provider (RecordMapper.toLabel, the provider's toSource) under its retry, as a StoredSource. The
 * other kinds wait in ActionDispatcherCases (pending/).
 */
public final class ActionDispatcher implements Invokable {
    public final byte kind;
    public final Object first;
    public final Object second;

    public ActionDispatcher(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        List list = null;
        Object result = null;
        switch (this.kind) {
            case 7:
                ArrayList items = (ArrayList) this.first;
                final Deferred2 border = (Deferred2) this.second;
                Builder builder = (Builder) arg;
                builder.getClass();
                Deferred2 defaultBorder = Deferred2.DEFAULT;
                // Left and top always get the default; right and bottom get the given border only
                // when items is not empty.
                builder.setLeft(defaultBorder);
                builder.setTop(defaultBorder);
                builder.setRight(!items.isEmpty() ? border : defaultBorder);
                builder.setBottom(items.isEmpty() ? defaultBorder : border);
                return Unit.INSTANCE;
            case 27:
                CatalogueKeyProvider recordMapper = (CatalogueKeyProvider) this.first;
                SourceRecord pageRecord = (SourceRecord) this.second;
                final LabeledText labeledText;
                try {
                    labeledText = recordMapper.toSource(pageRecord, (Boolean) arg);
                } catch (SourceException failure) {
                    // The Kotlin toSource declares its SourceException; it leaves unchanged, for the retry to see.
                    throw sneakyThrow(failure);
                }
                Integer index = pageRecord.maxConnections;
                String tags = pageRecord.allowedFormats;
                if (tags != null) {
                    // Tags are split on commas, trimmed and emptied out: "a, ,b" gives [a, b];
                    // with null tags the list is empty.
                    Iterable parts = StringUtils.split(tags, new char[]{','}, 6);
                    ArrayList trimmed = new ArrayList<>(ComposeUtilKt.sizeOrDefault(parts, 10));
                    for (String part : (Iterable<String>) parts) {
                        trimmed.add(StringUtils.trim(part).toString());
                    }
                    ArrayList nonEmpty = new ArrayList<>();
                    list = nonEmpty;
                    result = list;
                    for (Object candidate : trimmed) {
                        if (((String) candidate).length() > 0) {
                            nonEmpty.add(candidate);
                        }
                    }
                }
                if (result == null) {
                    list = EmptyList.INSTANCE;
                    result = list;
                }
                Long createdAt = pageRecord.lastRefreshAt;
                String title = pageRecord.providerTz;
                Long revision = pageRecord.id;
                // A missing revision counts as 1.
                long revisionValue = revision != null ? revision.longValue() : 1L;
                Integer order = pageRecord.manualEpgOffsetMinutes;
                // Any nonzero flags value counts as flagged.
                boolean flagged = pageRecord.liveComplete != 0;
                Long updatedAt = pageRecord.lastActiveAt;
                return new StoredSource(labeledText, index, list, createdAt, title, revisionValue, order, flagged, updatedAt);            default:
                throw new IllegalArgumentException("ActionDispatcher kind " + this.kind + " is in ActionDispatcherCases");
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
