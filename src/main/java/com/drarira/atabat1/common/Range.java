/*
 * Iterates lazily over consecutive ints without storing them; each iterator starts again at start.
 * A count of zero or less gives no values, and the iterators refuse remove.
 */
package com.drarira.atabat1.common;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The int values start, start + 1, ..., for count values: new Range(1, 31) gives 1 to 31.
 */
public class Range implements Iterable<Integer> {
    private final int start;
    private final int count;

    public Range(int start, int count) {
        this.start = start;
        this.count = count;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
            private int next = start;

            @Override
            public boolean hasNext() {
                // The end is exclusive: new Range(5, 2) yields 5 and 6.
                return next < start + count;
            }

            @Override
            public Integer next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // Post-increment returns the current value, then advances.
                return next++;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }
}
