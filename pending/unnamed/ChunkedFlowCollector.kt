package unnamed

/**
 * Yields windows of [chunkSize] elements taken from [iterator], each window starting
 * [step] elements after the start of the previous one. The last windows may hold
 * fewer than [chunkSize] elements.
 *
 * When the iterator is empty, nothing is yielded at all.
 */
suspend fun <T> YieldScope<List<T>>.ChunkedFlowCollector(
    chunkSize: Int,
    step: Int,
    iterator: Iterator<T>,
) {
    // The starting capacity is capped at 1024, so a very large chunkSize does not allocate a huge
    // buffer before any element arrives. The buffers grow as they fill.
    val initialCapacity = chunkSize.coerceAtMost(1024)
    // This is the number of elements to drop between windows. For example, chunkSize 3 and step 5
    // give a gap of 2.
    val gap = step - chunkSize

    if (gap >= 0) {
        // Windows do not overlap: fill a list and skip the elements between windows
        var chunkBuffer = ArrayList<T>(initialCapacity)
        var skip = 0
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (skip > 0) {
                skip--
                continue
            }

            // Add to the buffer
            chunkBuffer.add(next)

            // Drain buffer if needed
            if (chunkBuffer.size == chunkSize) {
                yield(chunkBuffer)
                // A fresh list is needed because the yielded list now belongs to the collector.
                // Reusing it would change a window that was already emitted.
                chunkBuffer = ArrayList(chunkSize)
                skip = gap
            }
        }

        // Drain remainder
        if (chunkBuffer.isNotEmpty()) {
            yield(chunkBuffer)
        }
    } else {
        // Windows overlap: keep the elements in a ring buffer that grows up to chunkSize
        var ringBuffer = CircularBuffer<T>(0, arrayOfNulls(initialCapacity))
        while (iterator.hasNext()) {
            val capacity = ringBuffer.capacity
            val slots = ringBuffer.buffer
            val next = iterator.next()

            // Add to the buffer
            check(ringBuffer.size != capacity) { "ring buffer is full" }
            slots[(ringBuffer.startIndex + ringBuffer.size) % capacity] = next
            ringBuffer.size = ringBuffer.size + 1

            if (ringBuffer.size == capacity) {
                if (ringBuffer.size < chunkSize) {
                    // Grow by half, but never beyond one window
                    val newCapacity = (capacity + (capacity shr 1) + 1).coerceAtMost(chunkSize)
                    // When startIndex is 0 the slots are already in order, so a plain copy works.
                    // Otherwise toArray unrolls the wrapped contents.
                    val newSlots = if (ringBuffer.startIndex == 0) {
                        slots.copyOf(newCapacity)
                    } else {
                        ringBuffer.toArray(arrayOfNulls<Any?>(newCapacity))
                    }
                    ringBuffer = CircularBuffer(ringBuffer.size, newSlots)
                    continue
                }

                // Drain buffer
                yield(ArrayList(ringBuffer))
                // The ring buffer is reused after this call, which is why a copy was yielded
                // above.
                ringBuffer.removeFirst(step)
            }
        }

        // Drain buffer if needed
        while (ringBuffer.size > step) {
            yield(ArrayList(ringBuffer))
            ringBuffer.removeFirst(step)
        }

        // Drain remainder
        if (ringBuffer.isNotEmpty()) {
            // The buffer is not used again, so it is yielded without a copy.
            yield(ringBuffer)
        }
    }
}
