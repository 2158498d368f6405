package com.example.tiku.utils;

/**
 * 选项位置、答案标记与字母的换算；第 i 项正确时 answer == 1 << (i + 4)
 */
public class AnswerIndexUtils {

    /**
     * 0 -> "A", 1 -> "B" ...; a negative index gives "".
     */
    public static String mapIndexToAbc(int index) {
        // There is no upper check: 26 gives '[' rather than a letter.
        return index < 0 ? "" : String.valueOf((char) ('A' + index));
    }

    /**
     * Option index of the answer flag, or -1 when the flag is not a single bit from 1 << 4 up.
     */
    public static int mapAnswerToIndex(int answer) {
        // Rejects 0, negatives, flags below bit 4 and any value with more than one bit.
        if (answer < (1 << 4) || Integer.bitCount(answer) != 1) {
            return -1;
        }
        // For example, 64 has 6 trailing zeros, which gives index 2, "C".
        return Integer.numberOfTrailingZeros(answer) - 4;
    }

    public static String mapAnswerToAbc(int answer) {
        return mapIndexToAbc(mapAnswerToIndex(answer));
    }
}
