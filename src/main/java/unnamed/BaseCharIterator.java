package unnamed;

import kotlin.collections.CharIterator;

/**
 * An iterator over chars without boxing: Kotlin's {@link CharIterator}, whose next hands on to
 * the subclass's nextChar.
 */
public abstract class BaseCharIterator extends CharIterator {
}
