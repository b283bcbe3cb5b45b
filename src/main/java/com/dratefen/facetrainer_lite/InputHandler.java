package com.dratefen.facetrainer_lite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;

public class InputHandler {
    
    public boolean justTouched = false;
    public Vector3 touchPos;
    
    FaceTrainerLiteGdxGame facetrainer;
    
    public InputHandler(FaceTrainerLiteGdxGame facetrainer) {
        this.facetrainer = facetrainer;
        touchPos = new Vector3();
    }
    
    /**
     * justTouched stays true on every frame the touch is held, and on the frame of a click that
     * was pressed and released between two frames. touchPos is set in screen pixels only while
     * touched, so a screen can unproject it in place once per press.
     */
    public void checkInput() {
        justTouched = Gdx.input.isTouched() || Gdx.input.justTouched();
        if (justTouched) {
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
        }
    }
}
