// Stand-in for VAP's PointRect (see AnimView.java): a rectangle given by its top-left corner and size.
package com.tencent.qgame.animplayer;

public class PointRect {
    private final int x;
    private final int y;
    private final int w;
    private final int h;

    public PointRect(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getW() { return w; }

    public int getH() { return h; }
}
