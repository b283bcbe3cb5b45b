/*
 * Loads and frees the app's fonts, looping background tracks, click sound and textures through
 * libGDX. load() creates the assets needed from the start. loadBackgrounds() adds the exercise
 * backgrounds for one section or for all of them on demand, and records in the loaded flags which
 * sections are in memory. dispose() frees everything and uses those flags to skip backgrounds that
 * were never created. load() must run before dispose(), which releases its assets without null
 * checks, and before playBGM(), which needs the tracks load() makes.
 */
package com.dratefen.facetrainer_lite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.MathUtils;

public class Assets {
    
    /**
     * Set by loadBackgrounds once a section's textures exist; they stop a second load of the same
     * section and tell dispose which background textures are non-null.
     */
    public boolean loadedMouth = false;
    public boolean loadedEyes = false;
    public boolean loadedFace = false;
    /**
     * Set only by the EVERYTHING request, which also sets the three section flags.
     */
    public boolean loadedEverything = false;
    
    //font scale factors
    public static float NORMAL_SCALE = 3;
    public static float TINY_SCALE = 2f;
    /**
     * Static, so every Assets instance shares one pair of fonts; each load() call replaces them,
     * and dispose() frees these shared fonts.
     */
    public static BitmapFont displayFont;
    public static BitmapFont displayFontSmaller;
    
    //Music
    public Music bgMusic;
    public Music bgMusic2;
    public Music bgMusic3;
    public Sound buttonClickSound;
    
    //Screen textures for backgrounds
    public Texture screenTitleTexture;
    public Texture screenCooldown;
    public Texture screenMouth1Part1;
    public Texture screenMouth1Part2;
    public Texture screenMouth2Part1;
    public Texture screenEyes1Part1;
    public Texture screenEyes1Part2;
    public Texture screenEyes2Part1;
    public Texture screenEyes3Part1;
    public Texture screenFace1Part1;
    public Texture screenFace2Part1;
    public Texture screenFace3Part1;
    public Texture screenFace3Part2;
    public Texture screenFace4Part1a;
    public Texture screenFace4Part1b;
    
    //sprite button
    public Texture titleButtonSelectedTexture;
    public Texture gameButtonSelectedTexture;
    public Texture gameButtonStartExerciseTexture;
    public Texture soundOnTexture;
    public Texture soundOffTexture;
    public Texture cooldownSelectedTexture;
    public Texture cooldownUnselectedTexture;
    public Texture part1SelectedTexture;
    public Texture part1UnselectedTexture;
    public Texture part2SelectedTexture;
    public Texture part2UnselectedTexture;
    
    
    //main progress button
    public Texture timerBarTexture;
	
    /**
     * Builds both fonts from one TrueType file, then opens the music, click sound, title and
     * cooldown backgrounds and button textures; the exercise backgrounds wait for loadBackgrounds.
     */
    public void load(){
        displayFont = new BitmapFont();
        FileHandle fontLoadHandle = Gdx.files.internal("font/CALIBRIB.TTF");
        FreeTypeFontGenerator myGenerator = new FreeTypeFontGenerator(fontLoadHandle);
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
	    // Pixel size 18 in black; the default BitmapFont made just above is disposed and replaced
	    // by the generated font.
	    parameter.size = 18;
        parameter.color = Color.BLACK;
        displayFont.dispose();
        displayFont = myGenerator.generateFont(parameter);
        
        displayFontSmaller = new BitmapFont();
        FreeTypeFontGenerator.FreeTypeFontParameter smallParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
	    smallParameter.size = 10;
        smallParameter.color = Color.BLACK;
        displayFontSmaller.dispose();
        displayFontSmaller = myGenerator.generateFont(smallParameter);
        // The generator is freed only after both fonts are generated, since the smaller font
        // reuses it; the generated fonts stay usable after this.
        myGenerator.dispose();
        
        bgMusic = Gdx.audio.newMusic(Gdx.files.internal("sound/drifting2V3a.mp3"));
        // Each track is set to loop, so once started it repeats until stop() is called, as in
        // dispose.
        bgMusic.setLooping(true);
        bgMusic2 = Gdx.audio.newMusic(Gdx.files.internal("sound/poptuneV2a.mp3"));
        bgMusic2.setLooping(true);
        bgMusic3 = Gdx.audio.newMusic(Gdx.files.internal("sound/soulgrooveV3a.mp3"));
        bgMusic3.setLooping(true);
        // A Sound rather than Music, so the short click is held fully in memory for quick repeated
        // playback.
        buttonClickSound = Gdx.audio.newSound(Gdx.files.internal("sound/button-11v2.mp3"));
        
        screenTitleTexture = new Texture(Gdx.files.internal("art/backgrounds/titleScreenV3.jpg"));
        screenCooldown = new Texture(Gdx.files.internal("art/backgrounds/cooldown.jpg"));
        
        //Load buttons (sprites)
        titleButtonSelectedTexture = new Texture(Gdx.files.internal("art/buttons/title_button_selected.png"));
        gameButtonSelectedTexture = new Texture(Gdx.files.internal("art/buttons/game_button_selected.png"));
        gameButtonStartExerciseTexture = new Texture(Gdx.files.internal("art/buttons/game_startexercise_button.png"));
        timerBarTexture = new Texture(Gdx.files.internal("art/buttons/timer_bar.png"));
        soundOnTexture = new Texture(Gdx.files.internal("art/buttons/sound_on_button.png"));
        soundOffTexture = new Texture(Gdx.files.internal("art/buttons/sound_off_button.png"));
        cooldownSelectedTexture = new Texture(Gdx.files.internal("art/buttons/cooldown_selected.png"));
        cooldownUnselectedTexture = new Texture(Gdx.files.internal("art/buttons/cooldown_unselectedV2.png"));
        part1SelectedTexture = new Texture(Gdx.files.internal("art/buttons/part1_selected.png"));
        part1UnselectedTexture = new Texture(Gdx.files.internal("art/buttons/part1_unselectedV2.png"));
        part2SelectedTexture = new Texture(Gdx.files.internal("art/buttons/part2_selected.png"));
        part2UnselectedTexture = new Texture(Gdx.files.internal("art/buttons/part2_unselectedV2.png"));
    }
    
    /**
     * Creates textures for one section (MOUTH, EYES or FACE) or for all three with EVERYTHING,
     * skipping any section whose flag says it is already loaded, so repeated calls do not make
     * duplicate textures. Example: MOUTH then EVERYTHING loads the mouth textures first, then only
     * the eyes and face textures, and ends with every flag true.
     */
    public void loadBackgrounds(int screenType){
        
        if (!loadedMouth && (screenType == MainMenuScreen.MOUTH || screenType == MainMenuScreen.EVERYTHING)){ //load Mouth images
            //Screens
            screenMouth1Part1 = new Texture(Gdx.files.internal("art/backgrounds/mouth1_part1.jpg"));
            screenMouth1Part2 = new Texture(Gdx.files.internal("art/backgrounds/mouth1_part2.jpg"));
            screenMouth2Part1 = new Texture(Gdx.files.internal("art/backgrounds/mouth2_part1.jpg"));
        }
        
        if (!loadedEyes && (screenType == MainMenuScreen.EYES || screenType == MainMenuScreen.EVERYTHING)){ //load eyes images
            screenEyes1Part1 = new Texture(Gdx.files.internal("art/backgrounds/eyes1_part1.jpg"));
            screenEyes1Part2 = new Texture(Gdx.files.internal("art/backgrounds/eyes1_part2.jpg"));
            screenEyes2Part1 = new Texture(Gdx.files.internal("art/backgrounds/eyes2_part1.jpg"));
            screenEyes3Part1 = new Texture(Gdx.files.internal("art/backgrounds/eyes3_part1.jpg"));
        }
        
        if (!loadedFace && (screenType == MainMenuScreen.FACE || screenType == MainMenuScreen.EVERYTHING)){ //load face images
            screenFace1Part1 = new Texture(Gdx.files.internal("art/backgrounds/face1_part1.jpg"));
            screenFace2Part1 = new Texture(Gdx.files.internal("art/backgrounds/face2_part1.jpg"));
            screenFace3Part1 = new Texture(Gdx.files.internal("art/backgrounds/face3_part1.jpg"));
            screenFace3Part2 = new Texture(Gdx.files.internal("art/backgrounds/face3_part2.jpg"));
            screenFace4Part1a = new Texture(Gdx.files.internal("art/backgrounds/face4_part1a.jpg"));
            screenFace4Part1b = new Texture(Gdx.files.internal("art/backgrounds/face4_part1b.jpg"));
        }
        
        // Flags are set after the loads above, so a section counts as loaded only once its
        // textures were created; any other screenType value loads nothing and changes no flag.
        if (screenType == MainMenuScreen.EVERYTHING){ //easiest to assume that they have loaded everything after this
            loadedMouth = true;
            loadedEyes = true;
            loadedFace = true;
            
            loadedEverything = true;
        } else if (screenType == MainMenuScreen.MOUTH){
            loadedMouth = true;
        } else if (screenType == MainMenuScreen.EYES){
            loadedEyes = true;
        } else if (screenType == MainMenuScreen.FACE){
            loadedFace = true;
        }
    }
    
    /**
     * MathUtils.random(2) returns 0, 1 or 2 with equal chance, so each of the three tracks is
     * picked about a third of the time; the other tracks are not stopped here.
     */
    public void playBGM(){
        int bgmPlayDecider = MathUtils.random(2);
        
        if (bgmPlayDecider == 0){
            bgMusic.play();
        } else if (bgmPlayDecider == 1){
            bgMusic2.play();
        } else {
            bgMusic3.play();
        }
        
    }
    
    /**
     * Frees everything load() created plus the background sections whose flags are set; textures
     * of sections never loaded are still null, which is why those blocks are guarded.
     */
    public void dispose(){
        
        displayFont.dispose();
        displayFontSmaller.dispose();
        
        //dispose music
        bgMusic.stop();
        bgMusic.dispose();
        bgMusic2.stop();
        bgMusic2.dispose();
        bgMusic3.stop();
        bgMusic3.dispose();
        buttonClickSound.dispose();
        
        //Screens
        screenTitleTexture.dispose();
        screenCooldown.dispose();
        
        if (loadedMouth || loadedEverything){
            screenMouth1Part1.dispose();
            screenMouth1Part2.dispose();
            screenMouth2Part1.dispose();
        }
        
        if (loadedEyes || loadedEverything){
            screenEyes1Part1.dispose();
            screenEyes1Part2.dispose();
            screenEyes2Part1.dispose();
            screenEyes3Part1.dispose();
        }
        
        if (loadedFace || loadedEverything){
            screenFace1Part1.dispose();
            screenFace2Part1.dispose();
            screenFace3Part1.dispose();
            screenFace3Part2.dispose();
            screenFace4Part1a.dispose();
            screenFace4Part1b.dispose();
        }
        
        //Sprite buttons
        titleButtonSelectedTexture.dispose();
        gameButtonSelectedTexture.dispose();
        gameButtonStartExerciseTexture.dispose();
        timerBarTexture.dispose();
        soundOnTexture.dispose();
        soundOffTexture.dispose();
        cooldownSelectedTexture.dispose();
        cooldownUnselectedTexture.dispose();
        part1SelectedTexture.dispose();
        part1UnselectedTexture.dispose();        
        part2SelectedTexture.dispose();
        part2UnselectedTexture.dispose();
    }
}
