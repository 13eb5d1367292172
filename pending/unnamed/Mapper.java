/*
 * Single-method contract that turns a ZapRequestHolder into a MappedCall.
 */
package unnamed;

public interface Mapper {
    MappedCall map(ZapRequestHolder data);
}
