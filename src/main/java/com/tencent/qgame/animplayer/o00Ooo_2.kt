/*
 * Renders frames from an external OES texture with a shader that samples that texture twice,
 * taking red, green and blue from one coordinate set and alpha from the red channel of the other.
 * The constructor builds the program, looks up its uniform and attribute locations and creates the
 * texture. OooO0OO turns a frame description into three coordinate sets: vertex positions from the
 * output size, and two texture rects within the frame size. OooO0oO clears the target, applies any
 * pending viewport, binds everything and draws. OooO0Oo only stores a size and raises a flag, so
 * the viewport changes on the next draw.
 */
package com.tencent.qgame.animplayer

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import app.call.ByteTableBuilder
import glarray.TexMatrix
import app.pay.Base64Utils
import app.util3.ResultParser

// Draws an external video frame whose RGB and alpha channels sit in separate regions of the same texture.
class o00Ooo_2(texture: SurfaceTexture) : o00O0O_2 {
  /**
   * Vertex positions, bound to the vPosition attribute at draw time.
   */
  val OooO00o = TexMatrix()
  /**
   * Texture coordinates for the alpha region, bound to vTexCoordinateAlpha.
   */
  val OooO0O0 = TexMatrix()
  /**
   * Texture coordinates for the color region, bound to vTexCoordinateRgb.
   */
  val OooO0OO = TexMatrix()
  val OooO0oO_2 = OooOOO_2()
  var OooOO0 = 0
  var OooOO0O = 0
  var OooOO0o = 0
  var OooOOO0 = 0
  /**
   * Holds the one generated texture name; OooO0O0 returns it and OooO0o0 deletes it.
   */
  val OooO_3 = IntArray(1)
  var OooO0oo = 0
  /**
   * Pending-viewport flag; together with the two fields below it records the size to apply on the
   * next draw.
   */
  var OooO0Oo = false
  var OooO0o0 = 0
  var OooO0o = 0

  init {
    OooO0oO_2.OooO0O0(texture)
    val vertexShader = """attribute vec4 vPosition;
attribute vec4 vTexCoordinateAlpha;
attribute vec4 vTexCoordinateRgb;
varying vec2 v_TexCoordinateAlpha;
varying vec2 v_TexCoordinateRgb;

void main() {
    v_TexCoordinateAlpha = vec2(vTexCoordinateAlpha.x, vTexCoordinateAlpha.y);
    v_TexCoordinateRgb = vec2(vTexCoordinateRgb.x, vTexCoordinateRgb.y);
    gl_Position = vPosition;
}"""
    val fragmentShader = """#extension GL_OES_EGL_image_external : require
precision mediump float;
uniform samplerExternalOES texture;
varying vec2 v_TexCoordinateAlpha;
varying vec2 v_TexCoordinateRgb;

void main () {
    vec4 alphaColor = texture2D(texture, v_TexCoordinateAlpha);
    vec4 rgbColor = texture2D(texture, v_TexCoordinateRgb);
    gl_FragColor = vec4(rgbColor.r, rgbColor.g, rgbColor.b, alphaColor.r);
}"""
    // The returned handle is the program used for every location lookup below and by glUseProgram
    // in OooO0oO.
    OooO0oo = Base64Utils.createProgram(vertexShader, fragmentShader)
    OooOO0 = GLES20.glGetUniformLocation(OooO0oo, "texture")
    OooOO0O = GLES20.glGetAttribLocation(OooO0oo, "vPosition")
    OooOO0o = GLES20.glGetAttribLocation(OooO0oo, "vTexCoordinateAlpha")
    OooOOO0 = GLES20.glGetAttribLocation(OooO0oo, "vTexCoordinateRgb")
    GLES20.glGenTextures(1, OooO_3, 0)
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, OooO_3[0])
    // Nearest filtering when shrinking and linear when enlarging; clamping to edge stops
    // coordinates at the texture border from wrapping to the opposite side.
    GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
    GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
    GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
    GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
  }

  /**
   * Deletes the texture before passing the call on to OooO0oO_2.
   */
  override fun OooO00o() {
    OooO0o0()
    OooO0oO_2.OooO00o()
  }

  override fun OooO0O0(): Int {
    return OooO_3[0]
  }

  override fun OooO0OO(frameInfo: OooO00o_2) {
    val width = frameInfo.OooO0O0
    val height = frameInfo.OooO0OO_4
    // The vertex rect starts at the origin and spans the full output size, e.g. 0, 0, 720, 1280.
    val info = o00Oo0(0, 0, width, height)
    val coord = OooO00o.matrix
    ResultParser.fillVertexCoords(width, height, info, coord)
    OooO00o.update(coord)
    val frameWidth = frameInfo.OooO0Oo
    val frameHeight = frameInfo.OooO0o0
    val alphaTexCoord = OooO0O0.matrix
    // Both rects are converted against the same frame width and height, so each stays relative to
    // the whole decoded frame.
    ByteTableBuilder.normalizeRect(frameWidth, frameHeight, frameInfo.OooO, alphaTexCoord)
    val rgbTexCoord = OooO0OO.matrix
    ByteTableBuilder.normalizeRect(frameWidth, frameHeight, frameInfo.OooOO0, rgbTexCoord)
    OooO0O0.update(alphaTexCoord)
    OooO0OO.update(rgbTexCoord)
  }

  override fun OooO0Oo(width: Int, height: Int) {
    // A zero or negative size is ignored and the previous viewport stays in force.
    if (width > 0 && height > 0) {
      OooO0Oo = true
      OooO0o0 = width
      OooO0o = height
    }
  }

  override fun OooO0o() {
    // Clearing to fully transparent black means no earlier frame shows through the transparent
    // pixels.
    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
    OooO0oO_2.OooO0OO()
  }

  override fun OooO0o0() {
    GLES20.glDeleteTextures(OooO_3.size, OooO_3, 0)
  }

  override fun OooO0oO() {
    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
    // Clearing the flag limits glViewport to one call per size change.
    if (OooO0Oo && OooO0o0 > 0 && OooO0o > 0) {
      OooO0Oo = false
      GLES20.glViewport(0, 0, OooO0o0, OooO0o)
    }
    GLES20.glUseProgram(OooO0oo)
    OooO00o.bindTo(OooOO0O)
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, OooO_3[0])
    // Points the sampler at unit 0, which is the unit made active just above.
    GLES20.glUniform1i(OooOO0, 0)
    OooO0O0.bindTo(OooOO0o)
    OooO0OO.bindTo(OooOOO0)
    // Four vertices in a strip form two triangles, covering one quad.
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
  }

  /**
   * Makes the same OooO0oO_2 call that ends OooO0o.
   */
  override fun swapBuffers() {
    OooO0oO_2.OooO0OO()
  }
}
