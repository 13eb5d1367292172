/*
 * Trie node holding a character, its values and its children, with a 256-slot table built once for
 * direct child lookup by character code.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TrieNode {

	public final ArrayList children;

	public final char character;

	public final TrieNode[] childByChar;

	public final List values;

	public TrieNode(char c, List list, ArrayList arrayList) {
		this.character = c;
		this.values = list;
		this.children = arrayList;
		// A slot holds a child only when exactly one child has that character.
		TrieNode[] trieNodeArr = new TrieNode[256];
		// Each code scans every child, and children whose characters are above 255 get no slot.
		// Example: children 'a', 'a', 'b' leave slot 97 empty and put 'b' in slot 98.
		for (int i = 0; i < 256; i++) {
			Iterator it = this.children.iterator();
			Object obj = null;
			boolean found = false;
			Object obj2 = null;
			while (true) {
				if (!it.hasNext()) {
					if (found) {
						obj = obj2;
					}
					break;
				}
				Object next = it.next();
				if (((TrieNode) next).character != i) {
					continue;
				}
				if (found) {
					break;
				}
				found = true;
				obj2 = next;
			}
			trieNodeArr[i] = (TrieNode) obj;
		}
		this.childByChar = trieNodeArr;
	}
}
