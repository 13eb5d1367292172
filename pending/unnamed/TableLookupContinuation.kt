package unnamed

// Emits every entry stored under the key, following the table's probe chain until an empty slot.
suspend fun lookupTableSlot(table: ProbeTable, key: String, sink: Iterator2) {
    if (table.count == 0) return

    var slot = Math.abs(StringUtils.hashOf(key)) % table.capacity
    // Each slot spans six values. Offset 0 set to -1 marks an empty slot, and offset 5 links to
    // the next slot of the chain, so slot 3 starts at 18 and links at 23.
    while (table.slots.valueAt(slot * 6) != -1) {
        if (table.keyMatches(key, slot * 6)) {
            sink.emit(table.entryAt(slot * 6))
            val next = table.slots.valueAt(slot * 6 + 5)
            if (next == -1) return
            slot = next
        } else {
            slot = (slot + 1) % table.capacity
        }
    }
}
