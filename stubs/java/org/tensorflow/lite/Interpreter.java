// Stand-in for TensorFlow Lite's Interpreter (org.tensorflow:tensorflow-lite, not served by the registry)
// running the face-detection model: from an input tensor float[1][H][W][3] of RGB values in 0..1 it
// writes [score, left, top, right, bottom] (box relative to the input) into a float[5] output. The
// score is the share of skin-toned pixels (an RGB skin-colour rule), scaled so that 10% or more of
// the frame gives 1; the box bounds those pixels. Only the members the SDK calls.
package org.tensorflow.lite;

import java.nio.ByteBuffer;

public final class Interpreter implements AutoCloseable {
    private ByteBuffer model;

    public Interpreter(ByteBuffer model) {
        this.model = model;
    }

    public void run(Object input, Object output) {
        if (model == null) throw new IllegalStateException("Interpreter closed");
        float[][][] image = ((float[][][][]) input)[0];
        float[] out = (float[]) output;
        int h = image.length, w = image[0].length, count = 0;
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float[] p = image[y][x];
                if (isSkin(p[0], p[1], p[2])) {
                    count++;
                    left = Math.min(left, x); right = Math.max(right, x);
                    top = Math.min(top, y); bottom = Math.max(bottom, y);
                }
            }
        }
        out[0] = Math.min(1f, count * 10f / (w * h));
        out[1] = count == 0 ? 0 : (float) left / w;
        out[2] = count == 0 ? 0 : (float) top / h;
        out[3] = count == 0 ? 0 : (float) (right + 1) / w;
        out[4] = count == 0 ? 0 : (float) (bottom + 1) / h;
    }

    private static boolean isSkin(float r, float g, float b) {
        return r > 0.37f && g > 0.16f && b > 0.08f && r > g && r > b
                && r - Math.min(g, b) > 0.06f && Math.abs(r - g) > 0.06f;
    }

    @Override
    public void close() {
        model = null;
    }
}
