package unnamed;

import kotlin.enums.EnumEntries;

/**
 * The entries of an enum class in ordinal order: Kotlin's {@link EnumEntries}.
 */
public interface EnumValueList<E extends Enum<E>> extends EnumEntries<E> {
}
