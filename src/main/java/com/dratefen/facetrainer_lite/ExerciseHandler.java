/*
 * Builds the exercise lists for each training category (mouth, eyes, face) and a combined list,
 * where each exercise is a sequence of timed ExercisePart steps that use textures from the game's
 * assets. loadPics first loads the backgrounds for the requested type. It then fills only the
 * lists that are still null and that the type covers, so repeated calls reuse the same Exercise
 * objects. The combined list reuses the category lists' own Exercise objects. The handler also
 * keeps the running part counter, which GameScreen advances and shows through partNumString.
 */
package com.dratefen.facetrainer_lite;

import java.util.Arrays;
import java.util.List;

public class ExerciseHandler {
    
    /**
     * These counts equal the parts loadPics builds per category: eyes 3+1+1=5, face 1+1+3+1=6,
     * mouth 3+2=5.
     */
    public  static int EYES_PART_NUM = 5;
    public  static int FACE_PART_NUM = 6;
    public  static int MOUTH_PART_NUM = 5;
    
    /**
     * Sum of the three category counts: 5+6+5=16.
     */
    public  static int EVERYTHING_PART_NUM = 16;
    
    /**
     * Incremented by GameScreen.getNextPart on every part change, whether the part was finished or
     * skipped.
     */
    public int currentPartNum =0;
    public int totalPartNum = 0;
    /**
     * Only changes when updatePartNumString is called, so it stays stale after a direct change to
     * either counter.
     */
    public String partNumString = "";
    
    public FaceTrainerLiteGdxGame facetrainer;
    
    public List<Exercise> mouthExercises;
    public List<Exercise> eyeExercises;
    public List<Exercise> faceExercises;
    public List<Exercise> allExercises;
    
    /**
     * Each cooldown object is shared by several exercises. For example, cooldownShort ends mouth
     * exercise 2, eyes exercise 1 and face exercise 3, so any state held in it is shared between
     * them.
     */
    ExercisePart cooldownLong;
    ExercisePart cooldownMedium;
    ExercisePart cooldownShort;
    
    public ExerciseHandler(FaceTrainerLiteGdxGame facetrainer) {
        this.facetrainer = facetrainer;
        
        mouthExercises = null;
        eyeExercises = null;
        faceExercises = null;
        allExercises = null;
        
        // Cooldowns last 40, 30 and 20 and pass true for goesAutomatically. The constructor reads
        // facetrainer.assets, so assets must exist before this handler is created.
        cooldownLong = new ExercisePart(this.facetrainer.assets.screenCooldown,40,"Cooldown Long",true,ExercisePart.COOLDOWN);
        cooldownMedium = new ExercisePart(this.facetrainer.assets.screenCooldown,30,"Cooldown Medium",true,ExercisePart.COOLDOWN);
        cooldownShort = new ExercisePart(this.facetrainer.assets.screenCooldown,20,"Cooldown Short",true,ExercisePart.COOLDOWN);
       
        
    }
    
    /**
     * Safe to call again for the same type: the null checks skip lists that were already built,
     * while loadBackgrounds runs on every call.
     */
    public void loadPics( int exerciseType) {
        ExercisePart newPart,newPart2;
        Exercise newExercise, newExercise2;
        
        facetrainer.assets.loadBackgrounds(exerciseType);
        
        // EVERYTHING satisfies all three category checks, so one call with it fills every list
        // that the combined list below needs.
        if(mouthExercises==null &&(exerciseType == MainMenuScreen.MOUTH || exerciseType == MainMenuScreen.EVERYTHING)) {
             
                newPart = new ExercisePart(facetrainer.assets.screenMouth1Part1, 50 ,"Mouth 1 Part 1",false,ExercisePart.PART1);
                newPart2 =  new ExercisePart(facetrainer.assets.screenMouth1Part2, 50 ,"Mouth 1 Part 2",false,ExercisePart.PART2);
                newExercise = new Exercise(Arrays.asList(newPart,newPart2,cooldownMedium));
                
                // Reassigning newPart2 leaves the first exercise intact, because that exercise
                // already holds its own reference to the earlier part.
                newPart2 = new ExercisePart(facetrainer.assets.screenMouth2Part1, 50 ,"Mouth 2 Part 1",false,ExercisePart.PART1);                
                newExercise2 = new Exercise(Arrays.asList(newPart2,cooldownShort));             
                
                // Arrays.asList gives a fixed-size list, so exercises can't be added or removed
                // later.
                mouthExercises =Arrays.asList(newExercise,newExercise2);
                
                
            }  
                
            if(eyeExercises==null && (exerciseType == MainMenuScreen.EYES || exerciseType == MainMenuScreen.EVERYTHING)) {
                
             
                newPart = new ExercisePart(facetrainer.assets.screenEyes1Part1, 30 ,"Eyes 1 Part 1",false,ExercisePart.PART1);
                newPart2 =  new ExercisePart(facetrainer.assets.screenEyes1Part2, 30 ,"Eyes 1 Part 2",false,ExercisePart.PART2);
                newExercise = new Exercise(Arrays.asList(newPart,newPart2,cooldownShort));
                
                newPart2 = new ExercisePart(facetrainer.assets.screenEyes2Part1, 50 ,"Eyes 2 Part 1",false,ExercisePart.PART1);                
                // Single-part exercises have no cooldown step, so GameScreen draws no part
                // indicators for them.
                newExercise2 = new Exercise(Arrays.asList(newPart2));
                
                newPart = new ExercisePart(facetrainer.assets.screenEyes3Part1, 30 ,"Eyes 3 Part 1",false,ExercisePart.PART1);
                
                eyeExercises =Arrays.asList(newExercise,newExercise2, new Exercise(Arrays.asList(newPart)));             
                
                
            }        
                
            if(faceExercises==null && (exerciseType == MainMenuScreen.FACE || exerciseType == MainMenuScreen.EVERYTHING)) {
                  newPart = new ExercisePart(facetrainer.assets.screenFace1Part1, 50 ,"Face 1 Part 1",false,ExercisePart.PART1);
                newExercise = new Exercise(Arrays.asList(newPart));
                
                newPart2 = new ExercisePart(facetrainer.assets.screenFace2Part1, 50 ,"Face 2 Part 1",false,ExercisePart.PART1);                
                newExercise2 = new Exercise(Arrays.asList(newPart2));
                
                 Exercise newExercise3;
                ExercisePart newPart4;
                
                newPart = new ExercisePart(facetrainer.assets.screenFace3Part1, 40 ,"Face 3 Part 1",false,ExercisePart.PART1);
                newPart2 = new ExercisePart(facetrainer.assets.screenFace3Part2, 40 ,"Face 3 Part 2",false,ExercisePart.PART2);                
                newExercise3 = new Exercise(Arrays.asList(newPart,newPart2,cooldownShort));
                
               
                // Uses the two-texture constructor, which marks the part with hasTwoTextures.
                newPart4 = new ExercisePart(facetrainer.assets.screenFace4Part1a,facetrainer.assets.screenFace4Part1b, 50 ,"Face 4 Part 1",false,ExercisePart.PART1);
                
                faceExercises =Arrays.asList(newExercise,newExercise2,newExercise3,new Exercise(Arrays.asList(newPart4)));             
               
                
            }  
        
        // Produces 9 exercises in the order mouth (2), eyes (3), face (4). It is only built for
        // EVERYTHING, and by that point the blocks above have filled all three lists.
        if(allExercises==null &&  exerciseType== MainMenuScreen.EVERYTHING){
            allExercises = Arrays.asList(mouthExercises.get(0),mouthExercises.get(1),
                                        eyeExercises.get(0),eyeExercises.get(1), eyeExercises.get(2),
                                        faceExercises.get(0),faceExercises.get(1),faceExercises.get(2),faceExercises.get(3));
        }
      
      
        
    }
    
    /**
     * For example, currentPartNum 3 and totalPartNum 16 give "3 / 16".
     */
    public void updatePartNumString() {
        partNumString = currentPartNum + " / " + totalPartNum;
    }
}
