/*
 * Holds one shared INSTANCE of this CharUtils subclass, which adds no members of its own.
 */
package unnamed;

public final class EmptyContext2 extends CharUtils {
    public static final EmptyContext2 INSTANCE = new EmptyContext2();
}
