/*
 * Holds one timed step of an exercise: one or two textures, a duration, a label, an auto-advance
 * flag and a type code. GameScreen uses the type code to choose the part indicator images.
 */
package com.dratefen.facetrainer_lite;

import com.badlogic.gdx.graphics.Texture;

public class ExercisePart {
    
    /**
     * GameScreen compares these codes to decide whether a second slot shows the part-two image or
     * the cooldown image.
     */
    public static int COOLDOWN = 3;
    public static int PART1 = 1;
    public static int PART2 = 2;
    
    
    public Texture myTexture;
    public Texture myTexture2;
    public int myTime;
    public String myName;
    public boolean goesAutomatically;
    public boolean hasTwoTextures = false;
    
    public int myType;
    
    public float stateTime = 0;
    
    

    /**
     * The single-texture constructor leaves myTexture2 null and hasTwoTextures false.
     */
    public ExercisePart(Texture tex,int time,String name,boolean goesAutomatically,int myType) {
        myTexture = tex;
        myTime = time;
        myName = name;
        this.goesAutomatically = goesAutomatically;
        this.myType = myType;
    }
    
    /**
     * Sets hasTwoTextures so code that reads the part knows myTexture2 is filled.
     */
    public ExercisePart(Texture tex, Texture tex2, int time,String name,boolean goesAutomatically,int myType) {
        hasTwoTextures = true;
        myTexture = tex;
        myTexture2 = tex2;
        myTime = time;
        myName = name;
        this.goesAutomatically = goesAutomatically;
        this.myType = myType;
    }        
}
