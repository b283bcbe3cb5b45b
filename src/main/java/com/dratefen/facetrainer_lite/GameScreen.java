/*
 * Runs one exercise from a category list and switches between waiting for the start button and
 * running the part timer. The constructor picks the list from ExerciseHandler, prepares the
 * exercise at exerciseIndex and chooses the starting mode. Each frame, render calls update and
 * then draw. update tracks touches so that a button is chosen on touch-down and acted on at
 * release. When a part ends or is skipped, getNextPart advances the exercise. Once the exercise
 * has no parts left, the game moves to a new GameScreen for the next index, or to the main menu
 * after the last exercise. The chosen list must already have been built by loadPics.
 */
package com.dratefen.facetrainer_lite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.List;

public class GameScreen implements Screen {

    /**
     * These fields set the source region and width for the timer bar. Both start offsets are 0 and
     * the width is the full texture width, so the whole texture is used.
     */
    int clipSrcWidth;
    int clipSrcHeight;
    int startX;
    int startY;
    int clipWidth;

    
    public static int BEFORE_EXERCISE = 1;
    public static int DURING_EXERCISE = 2;
    
    public static int START_EXERCISE = 1;
    public static int SKIP = 2;
    public static int SOUND = 3;
    /**
     * Holds the button code recorded at touch-down, or -1 when the touch hit no button.
     */
    public int whatWasIPressing = -1;
            
    public int myMode =BEFORE_EXERCISE;  
    
  
    public List<Exercise> exercises;
    public int exerciseType;
    public int exerciseIndex;
   
   
    /**
     * True from the first frame of a touch until the first frame without one. This guard makes
     * hit-testing and unprojecting run once per press.
     */
    public boolean isStillPressing = false;
    
    public Rectangle rectangleStartExercise;    
    public Rectangle rectangleSkip;
    public Rectangle rectangleSound;
    public Vector3 touchPoint;
    FaceTrainerLiteGdxGame facetrainer;				

    
    public GameScreen(FaceTrainerLiteGdxGame facetrainer, int exerciseType, int exerciseIndex) {
        Gdx.app.log("GameScreen()", "GameScreen() "+ exerciseType + " " + exerciseIndex);
        this.facetrainer = facetrainer;		 
        
        clipSrcWidth = this.facetrainer.assets.timerBarTexture.getWidth();
        clipSrcHeight = this.facetrainer.assets.timerBarTexture.getHeight();
        startX =0 ;
        startY =0 ;
        clipWidth =clipSrcWidth ;
        
        
       
        // Any other type returns here, before exerciseType, exerciseIndex, the mode and the
        // rectangles are set.
        if(exerciseType==MainMenuScreen.EVERYTHING)
                this.exercises = facetrainer.exerciseHandler.allExercises;
            else if(exerciseType==MainMenuScreen.EYES)
                this.exercises = facetrainer.exerciseHandler.eyeExercises;
        
            else if(exerciseType==MainMenuScreen.FACE )
                this.exercises = facetrainer.exerciseHandler.faceExercises;
            else if(exerciseType==MainMenuScreen.MOUTH)
                this.exercises = facetrainer.exerciseHandler.mouthExercises;
            else 
                return; // invalid param
        
        

        this.exerciseType =exerciseType;
        this.exerciseIndex = exerciseIndex;  
         Gdx.app.log("GameScreen()2", "GameScreen()2 "+ exercises.size());
        // An index past the end goes back to the menu. getScreen() still returns the screen that
        // built this one, because this one has not been set yet.
        if(this.exerciseIndex >= exercises.size()) {
            
            this.facetrainer.getScreen().dispose();
            this.facetrainer.setScreen(new MainMenuScreen(this.facetrainer));
            return;
        }
        // The starting mode follows the exercise's timer flag after refresh and showPart run. If
        // the timer is already going, the screen skips the start button.
        exercises.get(this.exerciseIndex).refresh();
        exercises.get(this.exerciseIndex).showPart();
        
        
        if(exercises.get(this.exerciseIndex).isTimerGoing) {
            myMode = DURING_EXERCISE;
        }
        else
            myMode = BEFORE_EXERCISE;      
        
        // Rectangles are in camera space as x, y, width, height. Skip covers the top-right area
        // from (414, 745), and sound covers the top-left corner from (0, 755).
        rectangleStartExercise = new  Rectangle(10, 20, 180, 50);
        rectangleSkip = new Rectangle(414, 755-10, 140, 625);
        rectangleSound = new Rectangle(0, 755, 50, 55);
        touchPoint = new Vector3();
        
      
    }    
    
    /**
     * With sound on, all three music tracks pause at each part change. With sound off, the device
     * vibrates for 200 ms instead.
     */
    public void getNextPart() {
         if(this.facetrainer.isSoundOn) {
            this.facetrainer.assets.bgMusic.pause();
            this.facetrainer.assets.bgMusic2.pause();
            this.facetrainer.assets.bgMusic3.pause();
        }  
        else{
            Gdx.input.vibrate(200);
        }
                
        facetrainer.exerciseHandler.currentPartNum++;
        facetrainer.exerciseHandler.updatePartNumString();  
        
        // A false return from nextPart means the current exercise has no parts left.
        if(!exercises.get(exerciseIndex).nextPart()) {// switch to next exercise or the next screen
                
                // Otherwise the game moves to a fresh screen for index+1. That screen's
                // constructor sends the game to the menu by itself if the new index is out of
                // range.
                if((exerciseIndex+ 1) >= exercises.size() ) {// at last part on last exercise-- go back to menu
                    this.facetrainer.getScreen().dispose();
                    this.facetrainer.setScreen(new MainMenuScreen(this.facetrainer));
                    return;
                }                
                else // go onto next exercise
                    this.facetrainer.setScreen(new GameScreen(this.facetrainer,this.exerciseType,this.exerciseIndex+1));
                
            }
        else{ // this exercise continues on to the next part
            // The next part may start running at once or wait for the start button, depending on
            // the exercise's timer flag.
            if(exercises.get(exerciseIndex).isTimerGoing ) {
                myMode = DURING_EXERCISE;
                
            }
            else
                myMode = BEFORE_EXERCISE;
            
        
        }
    }
       
    
    /**
     * Splits each touch into a touch-down phase and a release phase. On touch-down, the button
     * under the finger is recorded. On release, that recorded button is acted on, even if the
     * finger has moved off it.
     */
    public void update (float deltaTime) {
                

        if(this.facetrainer.inputHandler.justTouched)   {
            if (!isStillPressing) {
                isStillPressing = true;
                
                // Unproject changes touchPos in place from screen to camera coordinates. Doing it
                // only on the first frame of a touch keeps it from converting the same vector
                // twice.
                this.facetrainer.camera.unproject( this.facetrainer.inputHandler.touchPos);
                
                if(myMode == BEFORE_EXERCISE) {
                
                    
                    // Hit tests run in order start, skip, sound, so the first rectangle that
                    // contains the point wins.
                    if(OverlapTester.pointInRectangle(rectangleStartExercise, this.facetrainer.inputHandler.touchPos.x, this.facetrainer.inputHandler.touchPos.y ) )              
                        whatWasIPressing = START_EXERCISE;
                    
                    else if(OverlapTester.pointInRectangle(rectangleSkip, this.facetrainer.inputHandler.touchPos.x, this.facetrainer.inputHandler.touchPos.y ) )              
                        whatWasIPressing = SKIP;
                    
                    else if(OverlapTester.pointInRectangle(rectangleSound, this.facetrainer.inputHandler.touchPos.x, this.facetrainer.inputHandler.touchPos.y ) )              
                        whatWasIPressing = SOUND;
                    else 
                        whatWasIPressing = -1;
                
               
                }
                else if (myMode == DURING_EXERCISE) {      
                    
                    // The start button is not hit-tested while a part is running, so only skip and
                    // sound respond.
                    if(OverlapTester.pointInRectangle(rectangleSkip, this.facetrainer.inputHandler.touchPos.x, this.facetrainer.inputHandler.touchPos.y ) )              
                        whatWasIPressing = SKIP;
                    
                    else if(OverlapTester.pointInRectangle(rectangleSound, this.facetrainer.inputHandler.touchPos.x, this.facetrainer.inputHandler.touchPos.y ) )              
                        whatWasIPressing = SOUND;
                    else 
                        whatWasIPressing = -1;          
                } 
               
            }
            
        }
        else {
            if (isStillPressing) {
               
                if(myMode == BEFORE_EXERCISE) { 
                    
                    // Starting plays the click sound, starts the background music only when sound
                    // is on, begins the exercise and switches to the running mode.
                    if(whatWasIPressing == START_EXERCISE) {
                        
                        this.facetrainer.assets.buttonClickSound.play();
                        
                        if(this.facetrainer.isSoundOn)
                            this.facetrainer.assets.playBGM();
                        

                        exercises.get(exerciseIndex).begin();
                        myMode = DURING_EXERCISE;
                    }
                    else if(whatWasIPressing ==SOUND) {
                        if(this.facetrainer.isSoundOn)
                            this.facetrainer.isSoundOn = false;
                        else
                            this.facetrainer.isSoundOn = true;
                       
                       
                    }
                         
               
                }
                else if (myMode == DURING_EXERCISE) {
                    if(whatWasIPressing ==SOUND) {
                        // While a part runs, turning sound off pauses all three tracks, and
                        // turning it on calls playBGM.
                        if(this.facetrainer.isSoundOn) {
                            this.facetrainer.isSoundOn = false;
                            this.facetrainer.assets.bgMusic.pause();
                            this.facetrainer.assets.bgMusic2.pause();
                            this.facetrainer.assets.bgMusic3.pause();
                        }
                        else {
                            this.facetrainer.isSoundOn = true;
                            this.facetrainer.assets.playBGM();
                                                        
                        }
                        
                    }                
                    
                }
                // Skip works in both modes. It clears the timer flag and resets the mode, and
                // getNextPart then sets the mode again from the next part.
                if(whatWasIPressing ==SKIP) {
                    
                    exercises.get(exerciseIndex).isTimerGoing = false; // force the next part                                    
                    
                    myMode = BEFORE_EXERCISE;
                    getNextPart();
                }
                
            }                              
            
            // Cleared on every frame without a touch, so the next press goes through hit-testing
            // again.
            isStillPressing = false;
            
            
        
        }
        if(myMode==DURING_EXERCISE) {
             // A false return from update ends the part and follows the same path as skip.
             if(!exercises.get(exerciseIndex).update(deltaTime) ) {
                
                exercises.get(exerciseIndex).isTimerGoing = false; // force the next part               
                
                myMode = BEFORE_EXERCISE;
                
                getNextPart();
           
                
            }
            
        }
       
    }
    
    
    /**
     * Draws in two batch passes. The exercise goes first, then the buttons and overlay on top. The
     * tint is reset to opaque white before the second pass so the controls are not drawn with a
     * color left from the exercise's drawing.
     */
    public void draw(float deltaTime) {
        Gdx.gl.glClearColor(1,1,1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        facetrainer.camera.update();
        
        facetrainer.batch.setProjectionMatrix(facetrainer.camera.combined); 
        
        
        
        
        facetrainer.batch.enableBlending(); 
        facetrainer.batch.begin();
      
        
        exercises.get(exerciseIndex).draw(facetrainer.batch,deltaTime);
           
        
        facetrainer.batch.end(); 
        
        facetrainer.batch.enableBlending(); 
        facetrainer.batch.begin();      
        facetrainer.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
       
        drawButtons(deltaTime);
        
        drawOverlay(deltaTime);
        
        
        facetrainer.batch.end();        
    }
    
    public void drawOverlay(float deltaTime) {
        
        Assets.displayFont.setColor(0,0,0,1);
        // Draws the exercise's whole-number timer value at (358, 56).
        Assets.displayFont.draw(facetrainer.batch, ""+exercises.get(exerciseIndex).timerInt, 358, 56 );
    
  
        
        if(exerciseIndex < exercises.size() ) {
            if(exercises.get(exerciseIndex).myPartIndex < exercises.get(exerciseIndex).myParts.size()) {  
                
                // The ratio of currentTimer to the current part's myTime sets the bar's height.
                // For example, a ratio of 0.5 draws the bar at half of clipSrcHeight.
                float percent = exercises.get(exerciseIndex).currentTimer/exercises.get(exerciseIndex).myParts.get(exercises.get(exerciseIndex).myPartIndex).myTime ;
                float clipHeight = (clipSrcHeight)*percent;            
                // The full source region is drawn into clipWidth by clipHeight at (427, 17), so
                // the bar texture is scaled down in height rather than cropped.
                facetrainer.batch.draw(facetrainer.assets.timerBarTexture, 427, 17, 19, 159, clipWidth, clipHeight, 1, 1, 0, startX, startY, clipSrcWidth, clipSrcHeight, false, false);      
           
            }          

        }
        
        // Draws the part counter text near the left edge at y = 510.
        Assets.displayFontSmaller.draw(facetrainer.batch, facetrainer.exerciseHandler.partNumString,12, 800 - 290 );
        
        // Indicator slots are drawn only for multi-part exercises. With two parts, the second slot
        // shows the part-two image or the cooldown image according to part 1's type. For example,
        // Mouth 2 Part 1 plus cooldownShort shows the part-one and cooldown images.
        if(exercises.get(exerciseIndex).myParts.size() > 1) {
            int currentPartIndex = exercises.get(exerciseIndex).myPartIndex;
            if(exercises.get(exerciseIndex).myParts.size() == 2 ) {
                if(currentPartIndex == 0) {
                    facetrainer.batch.draw(facetrainer.assets.part1SelectedTexture, 20, 407 ) ;                
                    if(exercises.get(exerciseIndex).myParts.get(1).myType == ExercisePart.PART2)
                        facetrainer.batch.draw(facetrainer.assets.part2UnselectedTexture, 20+170, 407 ) ;     
                    else      
                        facetrainer.batch.draw(facetrainer.assets.cooldownUnselectedTexture, 20+170, 407 ) ;     

                }
                    
                else {
                    facetrainer.batch.draw(facetrainer.assets.part1UnselectedTexture, 20, 407 ) ;
                    if(exercises.get(exerciseIndex).myParts.get(1).myType == ExercisePart.PART2)
                        facetrainer.batch.draw(facetrainer.assets.part2SelectedTexture, 20+170, 407 ) ;  
                    else
                        facetrainer.batch.draw(facetrainer.assets.cooldownSelectedTexture, 20+170, 407 ) ;  
                }
                
                  
            }
            else{
                // With three parts, the slots sit at x 20, 190 and 348, and the one matching
                // myPartIndex is drawn selected. Any index from 2 up selects the cooldown slot.
                if(currentPartIndex == 0) {
                    facetrainer.batch.draw(facetrainer.assets.part1SelectedTexture, 20, 407 ) ;
                    facetrainer.batch.draw(facetrainer.assets.part2UnselectedTexture, 20+170, 407 ) ;            
                    facetrainer.batch.draw(facetrainer.assets.cooldownUnselectedTexture, 20+170+158, 407 ) ;
                }
                    
                else if(currentPartIndex == 1){
                    facetrainer.batch.draw(facetrainer.assets.part1UnselectedTexture, 20, 407 ) ;
                    facetrainer.batch.draw(facetrainer.assets.part2SelectedTexture, 20+170, 407 ) ;            
                    facetrainer.batch.draw(facetrainer.assets.cooldownUnselectedTexture, 20+170+158, 407 ) ;
                }
                else{
                     facetrainer.batch.draw(facetrainer.assets.part1UnselectedTexture, 20, 407 ) ;
                    facetrainer.batch.draw(facetrainer.assets.part2UnselectedTexture, 20+170, 407 ) ;            
                    facetrainer.batch.draw(facetrainer.assets.cooldownSelectedTexture, 20+170+158, 407 ) ;
                }                      
            }
            
        }
        
    }
    
    /**
     * Before a part starts, the start button and the sound icon are always drawn, and a pressed
     * button's highlight is drawn first so it sits underneath. While a part runs, only the sound
     * icon and its highlight are drawn. The sound icon's x is 800-794 = 6.
     */
    public void drawButtons(float deltaTime) {
        if(myMode == BEFORE_EXERCISE) {
            if(isStillPressing && this.whatWasIPressing == START_EXERCISE) {
                    facetrainer.batch.draw(facetrainer.assets.gameButtonSelectedTexture, 15, 15 ) ;
                facetrainer.batch.draw(facetrainer.assets.gameButtonStartExerciseTexture, 22, 20 );
                if(this.facetrainer.isSoundOn)
                   facetrainer.batch.draw(facetrainer.assets.soundOnTexture, 800-794, 762  );
                else
                   facetrainer.batch.draw(facetrainer.assets.soundOffTexture, 800-794, 762  );
                }          
                else if(isStillPressing && this.whatWasIPressing == SKIP) {
                    facetrainer.batch.draw(facetrainer.assets.gameButtonSelectedTexture, 414, 755 ) ;
                facetrainer.batch.draw(facetrainer.assets.gameButtonStartExerciseTexture, 22, 20 );
                if(this.facetrainer.isSoundOn)
                   facetrainer.batch.draw(facetrainer.assets.soundOnTexture, 800-794, 762  );
                else
                   facetrainer.batch.draw(facetrainer.assets.soundOffTexture, 800-794, 762  );
                }
                else if(isStillPressing && this.whatWasIPressing == SOUND) {
                    facetrainer.batch.draw(facetrainer.assets.gameButtonSelectedTexture, 0-20, 750 ) ;
                facetrainer.batch.draw(facetrainer.assets.gameButtonStartExerciseTexture, 22, 20 );
                if(this.facetrainer.isSoundOn)
                   facetrainer.batch.draw(facetrainer.assets.soundOnTexture, 800-794, 762  );
                else
                   facetrainer.batch.draw(facetrainer.assets.soundOffTexture, 800-794, 762  );
                }
                else{
                     facetrainer.batch.draw(facetrainer.assets.gameButtonStartExerciseTexture, 22, 20 );
                     if(this.facetrainer.isSoundOn)
                       facetrainer.batch.draw(facetrainer.assets.soundOnTexture, 800-794, 762  );
                    else
                       facetrainer.batch.draw(facetrainer.assets.soundOffTexture, 800-794, 762  );
                }
                            

                       
        }
        else if (myMode ==DURING_EXERCISE) {
            if(isStillPressing && this.whatWasIPressing ==SOUND) {
                facetrainer.batch.draw(facetrainer.assets.gameButtonSelectedTexture, 0-20, 750 ) ;
                if(this.facetrainer.isSoundOn)
                   facetrainer.batch.draw(facetrainer.assets.soundOnTexture, 800-794, 762  );
                else
                   facetrainer.batch.draw(facetrainer.assets.soundOffTexture, 800-794, 762  );
            }
            else{
                if(this.facetrainer.isSoundOn)
                   facetrainer.batch.draw(facetrainer.assets.soundOnTexture, 800-794, 762  );
                else
                   facetrainer.batch.draw(facetrainer.assets.soundOffTexture, 800-794, 762  );
            }
            
        }
        
    }

    @Override
    public void render(float deltaTime) {
        // While the game is paused, update is skipped but drawing continues, so the screen freezes
        // on its last state.
        if(!facetrainer.isPaused) {
            if(exerciseIndex < exercises.size() ) {
                update(deltaTime);  
            }
        }
            
        // The index check skips drawing once the index is out of range for the list.
        if(exerciseIndex < exercises.size()) {
            draw(deltaTime);
        }
        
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
