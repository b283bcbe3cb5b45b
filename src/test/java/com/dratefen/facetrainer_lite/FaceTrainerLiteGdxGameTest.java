/*
 * Drives the whole game frame by frame through its menu and exercise screens, checking screen
 * changes, timers, part counters, sound and drawing. A headless application is started once per
 * class. Each test then gets fresh mocks of GL, graphics and input and a newly created game.
 * Helpers script a frame by setting the mocked delta, touch state and position before calling
 * render. A tap is one pressed and one released frame, both with zero delta, so release-driven
 * actions happen without moving any timer.
 */
package com.dratefen.facetrainer_lite;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import java.nio.IntBuffer;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the real game, built by create() with the real resources, on libGDX's headless backend.
 * GL, graphics and input are mocked; touches are given in the 480x800 world.
 */
public class FaceTrainerLiteGdxGameTest {
    
    FaceTrainerLiteGdxGame facetrainer;
    Input input;
    float deltaTime;
    
    @BeforeAll
    static void startHeadless() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate keeps the headless loop from rendering its empty listener, so frames
        // happen only when a test calls render.
        config.updatesPerSecond = -1;
        // The application provides Gdx.app and file access for the real resources; gl, graphics
        // and input are replaced per test below.
        new HeadlessApplication(new ApplicationAdapter() {}, config);
    }
    
    @BeforeEach
    void createGame() {
        // Shaders compile and link, and every generated handle is 1.
        Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
            Object[] args = invocation.getArguments();
            if (invocation.getMethod().getName().matches("glGet(Shader|Program)iv")
                    && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS))
                ((IntBuffer) args[2]).put(0, 1);
            // A nonzero handle lets the dispose test tell a freed texture, whose handle drops to
            // 0, from a live one; all other calls get Mockito's defaults.
            return invocation.getMethod().getReturnType() == int.class ? 1 : RETURNS_DEFAULTS.answer(invocation);
        });
        Gdx.graphics = mock(Graphics.class);
        // At 480x800 pixels the camera unprojects screen points one to one onto the world, so
        // touches can be given in world units.
        when(Gdx.graphics.getWidth()).thenReturn(480);
        when(Gdx.graphics.getHeight()).thenReturn(800);
        // Answered on each call, so every frame reads the delta its frame() call set.
        when(Gdx.graphics.getDeltaTime()).thenAnswer(invocation -> deltaTime);
        Gdx.input = input = mock(Input.class);
        
        facetrainer = new FaceTrainerLiteGdxGame();
        facetrainer.create();
    }
    
    void frame(float delta, boolean touched, float x, float y) {
        deltaTime = delta;
        // justTouched() keeps the mock's false, so a touch is seen only through isTouched.
        when(input.isTouched()).thenReturn(touched);
        when(input.getX()).thenReturn((int) x);
        // Screen y grows downwards: world point (450, 780) becomes pixel y 20, and the int cast
        // drops any fraction.
        when(input.getY()).thenReturn((int) (800 - y));
        facetrainer.render();
    }
    
    void render(float delta) {
        frame(delta, false, 0, 0);
    }
    
    /**
     * Zero delta on both frames lets a tap act on release without advancing any countdown.
     */
    void tap(float x, float y) {
        frame(0, true, x, y);
        frame(0, false, x, y);
    }
    
    /**
     * Fixed world points, here and in the two helpers below, for the game screen's Start, Skip and
     * Sound buttons.
     */
    void tapStart() {
        tap(100, 40);
    }
    
    void tapSkip() {
        tap(450, 780);
    }
    
    void tapSound() {
        tap(20, 780);
    }
    
    void choose(int area) {
        Rectangle button = ((MainMenuScreen) facetrainer.getScreen()).buttonRectangles[area];
        // Taps the button's centre; Mouth, for example, is at (240, 510), which frame() turns into
        // pixel y 290.
        tap(button.x + button.width / 2, button.y + button.height / 2);
    }
    
    GameScreen gameScreen() {
        return (GameScreen) facetrainer.getScreen();
    }
    
    Music mockMusic() {
        Music music = mock(Music.class);
        // All three tracks share one mock, so the verifications hold whichever track gets played.
        facetrainer.assets.bgMusic = facetrainer.assets.bgMusic2 = facetrainer.assets.bgMusic3 = music;
        return music;
    }
    
    @Test
    void createShowsTheMainMenu() {
        render(0.1f);
        assertInstanceOf(MainMenuScreen.class, facetrainer.getScreen());
    }
    
    @Test
    void eachAreaOpensItsFirstExerciseWithItsCounter() {
        // Indexed by area; the totals match PART_NUMS.
        String[] counters = {"1 / 5", "1 / 5", "1 / 6", "1 / 16"};
        for (int area : new int[] {MainMenuScreen.MOUTH, MainMenuScreen.EYES, MainMenuScreen.FACE, MainMenuScreen.EVERYTHING}) {
            // A fresh menu each round, since choosing an area leaves a game screen showing.
            facetrainer.setScreen(new MainMenuScreen(facetrainer));
            choose(area);
            assertEquals(area, gameScreen().exerciseType);
            assertEquals(0, gameScreen().exerciseIndex);
            assertEquals(counters[area], facetrainer.exerciseHandler.partNumString);
        }
        // Everything, the last area chosen, holds nine exercises.
        assertEquals(9, gameScreen().exercises.size());
    }
    
    @Test
    void aPressOutsideEveryButtonDoesNothing() {
        // This point lies above the top button, which ends at y 540.
        tap(240, 700);
        assertInstanceOf(MainMenuScreen.class, facetrainer.getScreen());
        
        choose(MainMenuScreen.MOUTH);
        // The game screen should ignore this point: after a further second the exercise has not
        // started, the part is unchanged and sound stays on.
        tap(240, 600);
        render(1);
        assertEquals(GameScreen.BEFORE_EXERCISE, gameScreen().myMode);
        assertEquals(0, gameScreen().exercises.get(0).myPartIndex);
        assertTrue(facetrainer.isSoundOn);
    }
    
    @Test
    void startPlaysTheClickAndMusicAndRunsTheCountdown() {
        choose(MainMenuScreen.MOUTH);
        Sound click = facetrainer.assets.buttonClickSound = mock(Sound.class);
        Music music = mockMusic();
        
        tapStart();
        // The part timer starts at 50, so 50 - 1.5 leaves 48.5, shown truncated as 48.
        render(1.5f);
        verify(click).play();
        verify(music).play();
        Exercise exercise = gameScreen().exercises.get(0);
        assertEquals(GameScreen.DURING_EXERCISE, gameScreen().myMode);
        assertEquals(48.5f, exercise.currentTimer, 0.001f);
        assertEquals(48, exercise.timerInt);
    }
    
    @Test
    void countdownEndShowsTheNextPartThenTheNextExercise() {
        choose(MainMenuScreen.MOUTH);
        GameScreen screen = gameScreen();
        Exercise exercise = screen.exercises.get(0);
        // Swapped in after create so each draw call and its coordinates can be verified; nothing
        // is rendered.
        SpriteBatch batch = facetrainer.batch = mock(SpriteBatch.class);
        
        tapStart();
        // 51 seconds outlasts the 50-second part, moving to part index 1 and waiting for Start
        // again.
        render(51);
        assertEquals(1, exercise.myPartIndex);
        assertEquals(GameScreen.BEFORE_EXERCISE, screen.myMode);
        assertEquals("2 / 5", facetrainer.exerciseHandler.partNumString);
        verify(batch).draw(facetrainer.assets.part2SelectedTexture, 190, 407);
        
        tapStart();
        // After the second part, the cooldown at index 2 begins counting at once, with no Start
        // tap.
        render(51);
        assertEquals(2, exercise.myPartIndex);
        assertEquals(GameScreen.DURING_EXERCISE, screen.myMode);
        verify(batch).draw(facetrainer.assets.cooldownSelectedTexture, 348, 407);
        
        // 31 seconds outlasts the 30-second cooldown, so a new GameScreen opens the next exercise.
        render(31);
        assertNotSame(screen, gameScreen());
        assertEquals(1, gameScreen().exerciseIndex);
        assertEquals("4 / 5", facetrainer.exerciseHandler.partNumString);
    }
    
    @Test
    void skipEndsThePartBeforeAndDuringAnExercise() {
        choose(MainMenuScreen.MOUTH);
        Exercise exercise = gameScreen().exercises.get(0);
        
        tapSkip();
        assertEquals(1, exercise.myPartIndex);
        assertEquals("2 / 5", facetrainer.exerciseHandler.partNumString);
        
        tapStart();
        render(1);
        tapSkip();
        assertEquals(2, exercise.myPartIndex);
        // A skip during an exercise starts the cooldown with its full 30 seconds.
        assertEquals(30, exercise.currentTimer, 0.001f);
        assertEquals(GameScreen.DURING_EXERCISE, gameScreen().myMode);
    }
    
    @Test
    void finishingAnAreaReturnsToTheMenuAndAnotherChoiceWorks() {
        choose(MainMenuScreen.EYES);
        List<Exercise> eyeExercises = gameScreen().exercises;
        // One skip per part of the area finishes all its exercises.
        for (int i = 0; i < ExerciseHandler.EYES_PART_NUM; i++)
            tapSkip();
        assertInstanceOf(MainMenuScreen.class, facetrainer.getScreen());
        
        choose(MainMenuScreen.EYES);
        // The same exercise list is reused, reset to its first part.
        assertSame(eyeExercises, gameScreen().exercises);
        assertEquals(0, eyeExercises.get(0).myPartIndex);
        assertEquals("1 / 5", facetrainer.exerciseHandler.partNumString);
    }
    
    @Test
    void soundFlipsBeforeAnExerciseAndPausesOrResumesDuringOne() {
        choose(MainMenuScreen.MOUTH);
        Music music = mockMusic();
        SpriteBatch batch = facetrainer.batch = mock(SpriteBatch.class);
        
        tapSound();
        assertFalse(facetrainer.isSoundOn);
        verify(batch).draw(facetrainer.assets.soundOffTexture, 6, 762);
        
        tapStart();
        // With sound off, Start plays no music; tapping Sound then turns it on and starts the
        // music.
        verify(music, never()).play();
        tapSound();
        assertTrue(facetrainer.isSoundOn);
        verify(music).play();
        tapSound();
        assertFalse(facetrainer.isSoundOn);
        // Three pauses have been counted by this point; the skip adds none, only a 200 ms
        // vibration.
        verify(music, times(3)).pause();
        
        tapSkip();
        verify(input).vibrate(200);
        verify(music, times(3)).pause();
    }
    
    @Test
    void faceFourAlternatesItsPicturesEveryTwoSeconds() {
        choose(MainMenuScreen.FACE);
        // Five skips reach exercise index 3.
        for (int i = 0; i < 5; i++)
            tapSkip();
        assertEquals(3, gameScreen().exerciseIndex);
        SpriteBatch batch = facetrainer.batch = mock(SpriteBatch.class);
        
        render(1.5f);
        verify(batch).draw(facetrainer.assets.screenFace4Part1a, 0, 0);
        // The a picture was drawn at 1.5 seconds and the b picture appears at 2.5, past the
        // two-second mark.
        render(1);
        verify(batch).draw(facetrainer.assets.screenFace4Part1b, 0, 0);
        verify(batch).draw(facetrainer.assets.screenFace4Part1a, 0, 0);
    }
    
    @Test
    void pauseFreezesTimersAndInputButStillDraws() {
        choose(MainMenuScreen.MOUTH);
        tapStart();
        Exercise exercise = gameScreen().exercises.get(0);
        SpriteBatch batch = facetrainer.batch = mock(SpriteBatch.class);
        
        facetrainer.pause();
        // Three frames while paused, one render and the tap's two, move no timer and take no
        // input.
        render(5);
        tapSkip();
        assertEquals(50, exercise.currentTimer, 0.001f);
        assertEquals(0, exercise.myPartIndex);
        // Drawing goes on while paused: six begin calls over those three frames.
        verify(batch, times(6)).begin();
        
        facetrainer.resume();
        render(5);
        // After resume the timer moves again: 50 - 5 = 45.
        assertEquals(45, exercise.currentTimer, 0.001f);
    }
    
    @Test
    void disposeFreesTheLoadedAssetsAndSkipsTheOthers() {
        choose(MainMenuScreen.MOUTH);
        render(0.1f);
        Assets assets = facetrainer.assets;
        
        facetrainer.dispose();
        // A deleted texture's handle drops from the mock's 1 to 0.
        assertEquals(0, assets.screenTitleTexture.getTextureObjectHandle());
        assertEquals(0, assets.screenMouth2Part1.getTextureObjectHandle());
        assertEquals(0, assets.part2UnselectedTexture.getTextureObjectHandle());
        // The Eyes pictures were never loaded, so their field stays null.
        assertNull(assets.screenEyes1Part1);
    }
}
