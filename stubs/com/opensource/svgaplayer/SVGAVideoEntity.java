// Stand-in for SVGAPlayer's SVGAVideoEntity (see SVGAParser.java): the parsed animation. The
// stand-in parser cannot decode the SVGA format, so an entity holds no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    SVGAVideoEntity() {
    }
}
