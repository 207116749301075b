// Stand-in for ML Kit's face detector (com.google.mlkit:face-detection, not served by the registry). It
// finds one face as the box of the image's skin-toned pixels (an RGB skin-colour rule) when they cover
// at least 2% of the image, none otherwise. Only the members the SDK calls.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.Closeable;
import java.util.Collections;
import java.util.List;

public final class FaceDetector implements Closeable {
    private boolean closed;

    public Task<List<Face>> process(Bitmap bitmap, int rotationDegrees) {
        if (closed) return Tasks.forException(new IllegalStateException("Detector closed"));
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int count = 0, left = w, top = h, right = -1, bottom = -1;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
            if (r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15 && Math.abs(r - g) > 15) {
                int x = i % w, y = i / w;
                count++;
                left = Math.min(left, x); right = Math.max(right, x);
                top = Math.min(top, y); bottom = Math.max(bottom, y);
            }
        }
        List<Face> faces = count * 50 >= pixels.length
                ? Collections.singletonList(new Face(new Rect(left, top, right + 1, bottom + 1)))
                : Collections.<Face>emptyList();
        return Tasks.forResult(faces);
    }

    @Override
    public void close() { closed = true; }
}
