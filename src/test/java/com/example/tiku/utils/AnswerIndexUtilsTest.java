/*
 * Checks that indexes map to letters starting at A, and that answer flags start at bit 4 for A
 * (1<<4 is index 0, 1<<6 is index 2, 1<<5 is letter B), with two flags set giving -1.
 */
package com.example.tiku.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AnswerIndexUtilsTest {
    @Test
    public void mapsAnswerFlagsAndIndexesToLetters() {
        assertEquals("A", AnswerIndexUtils.mapIndexToAbc(0));
        assertEquals("D", AnswerIndexUtils.mapIndexToAbc(3));
        assertEquals(0, AnswerIndexUtils.mapAnswerToIndex(1 << 4));
        assertEquals(2, AnswerIndexUtils.mapAnswerToIndex(1 << 6));
        assertEquals("B", AnswerIndexUtils.mapAnswerToAbc(1 << 5));
        assertEquals(-1, AnswerIndexUtils.mapAnswerToIndex(1 << 4 | 1 << 5));
    }
}
