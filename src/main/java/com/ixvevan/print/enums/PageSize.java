/*
 * Two page widths, 58 and 80, each exposed through getValue.
 */
package com.ixvevan.print.enums;

public enum PageSize {
    SIZE_58(58),
    SIZE_80(80);

    private final int value;

    PageSize(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

}
