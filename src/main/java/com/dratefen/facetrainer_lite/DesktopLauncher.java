/*
 * Opens the game in a fixed-size, titled desktop window through the LWJGL3 backend.
 */
package com.dratefen.facetrainer_lite;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
    
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Face trainer");
        // The window matches the camera's 480x800 world.
        config.setWindowedMode(480, 800);
        // Unfocusing the window pauses the game until focus returns.
        config.setPauseWhenLostFocus(true);
        new Lwjgl3Application(new FaceTrainerLiteGdxGame(), config);
    }
}
