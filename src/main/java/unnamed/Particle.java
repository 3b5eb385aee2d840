/*
 * Each Particle starts at a random screen position with a velocity scaled to the screen. Every
 * draw call first advances it one step, wrapping at the edges, and then renders it as a single
 * half-transparent white GL point read from a direct buffer.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A small point that drifts across the screen, a little each frame, coming back in on the other side.
 */
public class Particle {
    private float x, y, dx, dy;
    /**
     * 8 bytes hold the two floats of one vertex, in the native-order direct buffer that
     * glVertexPointer reads.
     */
    private final FloatBuffer vertex = ByteBuffer.allocateDirect(8).order(ByteOrder.nativeOrder()).asFloatBuffer();

    public Particle() {
        x = (float) (Math.random() * GameState.screenWidth);
        y = (float) (Math.random() * GameState.screenHeight);
        // dx lies between -0.5 and 0.5 times the scale, so it drifts either way; dy lies between
        // 0.25 and 0.75 times it and is never negative.
        dx = (float) (Math.random() - 0.5) * GameState.gridOffsetX;
        dy = (float) (Math.random() * 0.5 + 0.25) * GameState.gridOffsetY;
    }

    public void draw(GL10 gl) {
        // Adding screenWidth keeps x non-negative before the modulo when dx is negative, e.g. x=1,
        // dx=-3 on width 480 gives 478; y needs no such term.
        x = (x + dx + GameState.screenWidth) % GameState.screenWidth;
        y = (y + dy) % GameState.screenHeight;
        vertex.put(0, x).put(1, y);
        gl.glPointSize(3 * GameState.gridOffsetX);
        gl.glColor4f(1f, 1f, 1f, 0.5f);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertex);
        gl.glDrawArrays(GL10.GL_POINTS, 0, 1);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }
}
