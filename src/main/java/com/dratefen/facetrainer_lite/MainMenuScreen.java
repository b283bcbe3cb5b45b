/*
 * Shows the title menu with four exercise-area buttons and starts a training session for the one
 * chosen. render runs update, skipped while the game is paused, and then draw. update reads the
 * shared InputHandler and camera to record which button a press began on. On release, it prepares
 * the ExerciseHandler's pictures and part counter for that area and switches to a GameScreen at
 * the area's first exercise. draw highlights the pressed button only while the press lasts.
 */
package com.dratefen.facetrainer_lite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

public class MainMenuScreen implements Screen {
    
    /**
     * Exercise areas, also used as indices into the button arrays below.
     */
    public static int MOUTH = 0;
    public static int EYES = 1;
    public static int FACE = 2;
    public static int EVERYTHING = 3;
    
    public static String[] BUTTON_NAMES = {"Mouth", "Eyes", "Face", "Everything"};
    /**
     * Part totals per area, in the same order as BUTTON_NAMES; each becomes the second number of
     * the counter text.
     */
    public static int[] PART_NUMS = {ExerciseHandler.MOUTH_PART_NUM, ExerciseHandler.EYES_PART_NUM,
                                    ExerciseHandler.FACE_PART_NUM, ExerciseHandler.EVERYTHING_PART_NUM};
    
    /**
     * Index of the button hit on the press's first frame, or -1 when the press began on none; kept
     * until the release.
     */
    public int whatWasIPressing = -1;
    /**
     * True from a press's first frame until the frame it is seen released, so the hit test runs
     * once per press.
     */
    public boolean isStillPressing = false;
    
    public Rectangle[] buttonRectangles;
    FaceTrainerLiteGdxGame facetrainer;
    
    public MainMenuScreen(FaceTrainerLiteGdxGame facetrainer) {
        this.facetrainer = facetrainer;
        
        // Touch areas in the 480x800 camera world, the size of titleButtonSelectedTexture, one
        // under the other.
        buttonRectangles = new Rectangle[BUTTON_NAMES.length];
        for (int i = 0; i < BUTTON_NAMES.length; i++) {
            // Mouth spans y 480 to 540 and each next button sits 90 lower (Eyes 390, Face 300,
            // Everything 210), leaving 30 between them; x 120 to 360 centres them in the 480
            // width.
            buttonRectangles[i] = new Rectangle(120, 480 - i * 90, 240, 60);
        }
    }
    
    /**
     * As in GameScreen, the first frame of a touch records the button and the area opens on
     * release.
     */
    public void update(float deltaTime) {
        if (this.facetrainer.inputHandler.justTouched) {
            if (!isStillPressing) {
                isStillPressing = true;
                // Converts touchPos in place from screen pixels, y pointing down, to world units,
                // y pointing up, so it can be compared with the rectangles.
                this.facetrainer.camera.unproject(this.facetrainer.inputHandler.touchPos);
                
                whatWasIPressing = -1;
                // Every button is checked and the last hit wins; the rectangles do not touch, so
                // at most one can match.
                for (int i = 0; i < buttonRectangles.length; i++) {
                    if (OverlapTester.pointInRectangle(buttonRectangles[i], this.facetrainer.inputHandler.touchPos.x, this.facetrainer.inputHandler.touchPos.y))
                        whatWasIPressing = i;
                }
            }
        }
        else {
            // Only the press position picks the area, and the release position is not checked; a
            // press that began on no button does nothing.
            if (isStillPressing && whatWasIPressing != -1) {
                facetrainer.exerciseHandler.loadPics(whatWasIPressing);
                facetrainer.exerciseHandler.totalPartNum = PART_NUMS[whatWasIPressing];
                facetrainer.exerciseHandler.currentPartNum = 1;
                // The counter text is rebuilt before the switch, so the first game frame shows,
                // for example, "1 / 5" for Mouth.
                facetrainer.exerciseHandler.updatePartNumString();
                // Exercise index 0 starts the area at its first exercise.
                this.facetrainer.setScreen(new GameScreen(this.facetrainer, whatWasIPressing, 0));
            }
            isStillPressing = false;
        }
    }
    
    public void draw(float deltaTime) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        facetrainer.camera.update();
        facetrainer.batch.setProjectionMatrix(facetrainer.camera.combined);
        
        facetrainer.batch.begin();
        facetrainer.batch.draw(facetrainer.assets.screenTitleTexture, 0, 0);
        
        for (int i = 0; i < buttonRectangles.length; i++) {
            // The highlight is drawn before, and so beneath, the label, and only for the button
            // the current press began on.
            if (isStillPressing && whatWasIPressing == i)
                facetrainer.batch.draw(facetrainer.assets.titleButtonSelectedTexture, buttonRectangles[i].x, buttonRectangles[i].y);
            // The label is centred across the button's full width, 38 units above its bottom edge.
            Assets.displayFont.draw(facetrainer.batch, BUTTON_NAMES[i], buttonRectangles[i].x, buttonRectangles[i].y + 38, buttonRectangles[i].width, Align.center, false);
        }
        facetrainer.batch.end();
    }
    
    @Override
    public void render(float deltaTime) {
        // While paused, input is not acted on, but the menu is still drawn.
        if (!facetrainer.isPaused) {
            update(deltaTime);
        }
        draw(deltaTime);
    }
    
    @Override
    public void resize(int width, int height) {
    }
    
    @Override
    public void show() {
    }
    
    @Override
    public void hide() {
    }
    
    @Override
    public void pause() {
    }
    
    @Override
    public void resume() {
    }
    
    @Override
    public void dispose() {
    }
}
