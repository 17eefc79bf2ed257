/*
 * Stand-in for the filter list of an image-filter library that can't be had (SaveActivity names it
 * com.b.a.b.a): the field a holds the filters in the order the thumbnail strip shows them, each a
 * colour matrix that FilterTask really applies to the pixels.
 */
package com.b.a;

import android.graphics.ColorMatrix;

import java.util.Arrays;
import java.util.List;

public class b {

    public static final List<ColorMatrix> a = Arrays.asList(
            new ColorMatrix(),
            saturation(0f),
            new ColorMatrix(new float[] {
                    0.393f, 0.769f, 0.189f, 0, 0,
                    0.349f, 0.686f, 0.168f, 0, 0,
                    0.272f, 0.534f, 0.131f, 0, 0,
                    0, 0, 0, 1, 0 }),
            new ColorMatrix(new float[] {
                    -1, 0, 0, 0, 255,
                    0, -1, 0, 0, 255,
                    0, 0, -1, 0, 255,
                    0, 0, 0, 1, 0 }),
            saturation(2f),
            new ColorMatrix(new float[] {
                    1.2f, 0, 0, 0, 20,
                    0, 1f, 0, 0, 0,
                    0, 0, 0.8f, 0, -20,
                    0, 0, 0, 1, 0 }),
            new ColorMatrix(new float[] {
                    0.8f, 0, 0, 0, -20,
                    0, 1f, 0, 0, 0,
                    0, 0, 1.2f, 0, 20,
                    0, 0, 0, 1, 0 }));

    private static ColorMatrix saturation(float value) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(value);
        return matrix;
    }
}
