/*
 * Runs one exercise as an ordered list of parts, each with a texture, a duration and an optional
 * second texture. showPart() copies the current part's texture and time into the display and timer
 * fields, and nextPart() advances the index. update() counts the timer down once begin() or an
 * automatic part starts it. draw() renders the current texture, switching between the two textures
 * every two seconds for two-texture parts. refresh() puts the index back to zero and stops the
 * timer, ready for showPart().
 */
package com.dratefen.facetrainer_lite;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.List;

public class Exercise {
    
    public List<ExercisePart> myParts;
    public int myPartIndex = 0;
    public boolean isTimerGoing = false;
    public boolean hasBeenGoing = false;
    public float currentTimer;
    public int timerInt;
    
    public Texture displayTexture;
    
    public Exercise(List<ExercisePart> buildParts){
        myParts = buildParts;
        myPartIndex = 0;
        isTimerGoing = false;
    }
    
    public void refresh(){
        myPartIndex = 0;
        isTimerGoing = false;
    }
    
    /**
     * Returns false once the index passes the last part, leaving displayTexture on the previous
     * part; with three parts, successive calls give true, true, false.
     */
    public boolean nextPart(){
        myPartIndex++;
        if (myPartIndex >= myParts.size()){
            return false;
        } else {
            showPart();
            return true;
        }
    }
    
    public void showPart(){
        displayTexture = myParts.get(myPartIndex).myTexture;
        currentTimer = myParts.get(myPartIndex).myTime;
        timerInt = (int)currentTimer;
        //begin the timer if the part goes automatically
        if (myParts.get(myPartIndex).goesAutomatically){
            begin();
        }
    }
    
    public void begin(){
        isTimerGoing = true;
    }
    
    /**
     * Returns false whenever a running timer goes below zero, after clamping it to 0, and keeps
     * doing so on later calls while isTimerGoing stays true; a stopped timer returns true.
     */
    public boolean update(float deltaTime){
        if (isTimerGoing){
            currentTimer -= deltaTime;
            if (currentTimer < 0){
                currentTimer = 0;
                timerInt = (int)currentTimer;
                return false;
            }
            timerInt = (int)currentTimer;
        }
        
        return true;
    }
    
    public void draw(SpriteBatch mySpriteBatch, float deltaTime){
        
        if (displayTexture != null){
            
            if (myPartIndex < myParts.size() && myParts.get(myPartIndex).hasTwoTextures){ //decide which one to display - alternate
                myParts.get(myPartIndex).stateTime += deltaTime;
                
                // stateTime cycles from 0 to 4 seconds: the first texture shows for up to 2
                // seconds, the second after that, then stateTime resets to 0.
                if (myParts.get(myPartIndex).stateTime > 2.0f){
                    
                    mySpriteBatch.draw(myParts.get(myPartIndex).myTexture2, 0, 0);
                    
                    if (myParts.get(myPartIndex).stateTime >= 4.0f){
                        myParts.get(myPartIndex).stateTime = 0f;
                    }
                } else {
                    mySpriteBatch.draw(myParts.get(myPartIndex).myTexture, 0, 0);
                }
            } else {
                if (displayTexture != null){
                    mySpriteBatch.draw(displayTexture, 0, 0);
                }
            }
        }
    }
	
}
