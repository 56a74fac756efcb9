// Stand-in for VAP's AnimConfig (see AnimView.java): the description of an animation that
// IAnimListener receives. The stand-in decodes nothing, so it carries no values.
package com.tencent.qgame.animplayer;

public class AnimConfig {
}
