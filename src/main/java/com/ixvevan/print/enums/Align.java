package com.ixvevan.print.enums;

/**
 * Enum LEFT equals 0
 * Enum CENTER equals 1
 * Enum RIGHT equals 2
 *
 */

public enum Align {
    LEFT(0x00),
    CENTER(0x01),
    RIGHT(0x02);

    private final int value;

    Align(int value) {
        this.value = value;
    }

    /**
     * Returns the code given to the constant: 0, 1 or 2.
     */
    public final int getValue() {
        return value;
    }
}
