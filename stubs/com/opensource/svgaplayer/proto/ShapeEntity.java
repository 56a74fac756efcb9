// Stand-in for SVGAPlayer's protobuf class ShapeEntity (see ../SVGAParser.java): only the enums
// that the project's copy of the player's switch maps (app/svga/shape) refers to.
package com.opensource.svgaplayer.proto;

public final class ShapeEntity {
    private ShapeEntity() {
    }

    public enum ShapeType { SHAPE, RECT, ELLIPSE, KEEP }

    public static final class ShapeStyle {
        private ShapeStyle() {
        }

        public enum LineCap { LineCap_BUTT, LineCap_ROUND, LineCap_SQUARE }

        public enum LineJoin { LineJoin_MITER, LineJoin_ROUND, LineJoin_BEVEL }
    }
}
