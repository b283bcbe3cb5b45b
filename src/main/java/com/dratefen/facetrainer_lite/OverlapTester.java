/*
 * Tests whether a world point lies inside a libGDX rectangle.
 */
package com.dratefen.facetrainer_lite;

import com.badlogic.gdx.math.Rectangle;

public class OverlapTester {
    
    public static boolean pointInRectangle(Rectangle r, float x, float y) {
        return r.contains(x, y);
    }
}
