// Stand-in for the WFC class com.ms.wfc.ui.Point over Swing.
package com.ms.wfc.ui;

/** A location or a size in pixels. */
public class Point {
    public int x;
    public int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
