/*
 * Serves as the libGDX entry point and creates the shared objects that screens reach through this
 * instance. create runs in order: camera, batch, assets, input handler, exercise handler, then the
 * first screen. The order matters because ExerciseHandler reads assets in its constructor. Each
 * frame polls input before the current screen renders. pause and resume toggle isPaused, which
 * GameScreen checks before updating.
 */
package com.dratefen.facetrainer_lite;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class FaceTrainerLiteGdxGame extends Game implements ApplicationListener {
	
	public boolean hasDoneCalibration;
	public OrthographicCamera camera;
	public SpriteBatch batch;
	public Assets assets;
	public InputHandler inputHandler;
	public ExerciseHandler exerciseHandler;
	
	public boolean isPaused = false;
	public boolean isSoundOn = true;
	
	@Override
	public void create () {
		
		
		camera = new OrthographicCamera();
		// Sets up y-up coordinates over a 480x800 view, which is the space GameScreen's button
		// rectangles use once touches are unprojected.
		camera.setToOrtho(false, 480, 800);			
		batch = new SpriteBatch();
		
		assets = new Assets();
			assets.load();
			
		inputHandler = new InputHandler(this);
		
		exerciseHandler = new ExerciseHandler(this);	
		
		
		this.setScreen( new MainMenuScreen(this));
		
		
		
	}
	
	@Override
	public void dispose() {
		super.dispose();
		
		this.getScreen().dispose();
				
		assets.dispose();  
		batch.dispose();
	}
	
	@Override
	public void render() {
		// Input runs before super.render so the screen sees this frame's touch state.
		inputHandler.checkInput();
		super.render();
		
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
		isPaused = true;
	}

	@Override
	public void resume() {
		isPaused = false;
	}
}
