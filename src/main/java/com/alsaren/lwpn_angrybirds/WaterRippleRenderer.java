package com.alsaren.lwpn_angrybirds;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;
import java.util.Random;

/**
 * This class is responsible for the rippling ocean, the diverse falling animations and the images used. 
 * The ocean is simulated on a height grid, falling animations are widely changed in the method
 * onSharedPreferenceChanged and the images (displayed texture for the ocean) are managed on { @link #render }.
 * 
 */
public final class WaterRippleRenderer extends InputAdapter implements SharedPreferences.OnSharedPreferenceChangeListener,
    ApplicationListener {

  /** The number of grid cells along each side of the ocean mesh. */
  static final int          GRID_CELLS       = 40;
  /** Scales grid coordinates to texture coordinates. */
  static final float        TEXTURE_SCALE    = 0.025f;
  /** Damping applied to the wave heights in each wave step. */
  static final float        DAMPING          = 0.9f;

  /** The actual duration of the previous frame in milliseconds. */
  private long      frameDurationMillis;
  /** The milliseconds when the previous frame was ended. */
  private long      frameEndMillis;
  /**
   * The per-frame delay in milliseconds.<br>
   * <b>60</b> if the user isn't touching the screen and falling content is enabled.<br>
   * <b>200</b> if the user isn't touching the screen and there isn't any falling content.<br>
   * <b>33</b> if the user is touching the screen.
   */
  private long      frameDelayMillis;
  /** The milliseconds when the previous frame was started. */
  private long      lastRenderMillis = System.currentTimeMillis();
  /** The nanoseconds when the renderer was created. */
  long              startNanos       = System.nanoTime();
  /** A random number generator. */
  Random            random           = new Random();

  /** The time in seconds to spend within each wave step. */
  final static float        WAVE_STEP        = 0.033f;
  /** Accumulated ocean simulation time. Used to synchronize simulation. */
  float                     timeAccumulator;
  /** The perspective camera is the 'view' of the ocean. */
  PerspectiveCamera         camera;
  /** The SpriteBatch gives responsibility for the fallings' renders. */
  SpriteBatch               batch;
  /** The texture array contains the 16 Textures shown on the ocean. */
  Texture[] textures = new Texture[16];
  /**
   * The plane z = 0, used to align the touch with the ocean.<br>
   * It is defined by the three points (0, 0, 0), (1, 0, 0) and (0, 1, 0).<br>
   * Used to constitute the 3d position of a point touched on the screen.
   */
  Plane                     touchPlane       = new Plane(new Vector3(), new Vector3(1, 0, 0), new Vector3(0, 1, 0));
  /** Used to retrieve the 3d position of a point touched on the screen. */
  Vector3                   touchPoint       = new Vector3();
  /** The index of the currently loaded texture. */
  int                       currentImageIndex = 0;
  /** A preference for getting the wallpaper's settings adjusted by the user. */
  private SharedPreferences prefs;
  /** The type of the falling content. */
  private int               fallingStuffType;
  /** The max particle count in the base settings. */
  private int               baseMaxParticleCount;
  /** The max emission in the base settings. */
  private float             baseEmissionMax;
  
  /** The velocity max in the base settings. */
  private float             baseVelocityMax;
  /** The velocity min in the base settings. */
  private float             baseVelocityMin;
  /** The life min in the base settings. */
  private float             baseLifeMin;
  /** The life max in the base settings. */
  private float             baseLifeMax;
  /**
   * Whether the user slides/touches the screen (or ocean) at the moment.<br>
   * Relates to interaction.
   */
  private boolean           touching         = false;
  /** The seconds since the screen (or ocean) was touched the last time. */
  private float             idleTimer;
  /** The value of the "Image" setting. */
  private int               imageSetting;
  /** The value of the "Speed" setting. Used to multiply the falling particle speed. */
  private float             speedScale;
  /** The value of the "Density" setting. Used to multiply the falling particle density. */
  private float             densityScale;
  /** The value of the "size" setting. Used to multiply the falling particle size. */
  private float             sizeScale;
  /** The milliseconds until a new image is loaded. */
  int                       imageIntervalMillis;
  /** The milliseconds when the image from array was switched the last time. */
  long                      lastImageSwitchMillis;
  /** Whether falling content is enabled. */
  private boolean           fallingEnabled;
  /** The snow animation. */
  private ParticleEffect    snowEffect;
  /** The heart animation. */
  private ParticleEffect    heartEffect;
  /** Snow animation emitters. */
  private Array<ParticleEmitter> snowEmitters;
  /** Heart animation emitters. */
  private Array<ParticleEmitter> heartEmitters;

  /** The bare Android context. */
  private Context           context;

  /**
   * The constructor.
   * @param context the Android context
   */
  public WaterRippleRenderer(Context context) {
    this.context = context;
  }

  /**
   * The setup method. In particular, constructs the <code>PerspectiveCamera</code>, the polygon mesh, initializes the textures and loads all the particles.
   * @see PerspectiveCamera
   */
  @Override
  public final void create() {
    camera = new PerspectiveCamera(90, -Gdx.graphics.getWidth(), Gdx.graphics.getWidth());
    camera.position.set(20f, 20f, 20f);
    camera.near = 0.1f;
    camera.far = 1000f;

    // Heights are indexed [x][z] with GRID_CELLS + 1 points per side, 41 x 41 for 40 cells.
    waveCurrent = new float[GRID_CELLS + 1][GRID_CELLS + 1];
    waveNext = new float[GRID_CELLS + 1][GRID_CELLS + 1];
    displayHeights = new float[GRID_CELLS + 1][GRID_CELLS + 1];
    vertexData = new float[(GRID_CELLS + 1) * (GRID_CELLS + 1) * 5];
    mesh = new Mesh(false, (GRID_CELLS + 1) * (GRID_CELLS + 1), 3 * 2 * GRID_CELLS * GRID_CELLS, new VertexAttribute(
        Usage.Position, 3, "a_Position"), new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoords"));
    for(int i=0; i<16; i++){
    	textures[i] = new Texture(Gdx.files.internal("data/pic" + i + ".jpg"));
        textures[i].setFilter(TextureFilter.Linear, TextureFilter.Linear);
    }
    buildIndices();
    updateVertices(waveNext);  
    
    ready = true;

    snowEffect = new ParticleEffect();  
    snowEffect.load(Gdx.files.internal("data/snowparticle.p"), Gdx.files.internal("data")); 
    // Places the emitter half a screen width left of the origin and 5% above the top edge. At
    // width 480 and height 800 that is (-240, 840).
    snowEffect.setPosition(Gdx.graphics.getWidth()  * (- 1/2f), Gdx.graphics.getHeight() * (1 + 0.05f)); 
    
    heartEffect = new ParticleEffect();
    heartEffect.load(Gdx.files.internal("data/heartParticle.p"), Gdx.files.internal("data"));
    heartEffect.setPosition(Gdx.graphics.getWidth() * (-1/2f), Gdx.graphics.getHeight() * (1 + 0.05f)); 
    
    // Copies of the emitter lists. onSharedPreferenceChanged clears each effect's own list and
    // refills it from these.
    snowEmitters = new Array<ParticleEmitter>(snowEffect.getEmitters());
    heartEmitters = new Array<ParticleEmitter>(heartEffect.getEmitters());
    // Base values are read once from the first snow emitter, before any preference is applied.
    // Later changes always scale from these originals, so scaling never compounds. The heart
    // emitters are scaled from the same snow values.
    this.baseVelocityMin = this.snowEmitters.get(0).getVelocity().getHighMin();
    this.baseVelocityMax = this.snowEmitters.get(0).getVelocity().getHighMax();
    this.baseLifeMax = this.snowEmitters.get(0).getLife().getHighMax();
    this.baseLifeMin = this.snowEmitters.get(0).getLife().getHighMin();
    this.baseMaxParticleCount = this.snowEmitters.get(0).getMaxParticleCount();
    this.baseEmissionMax = this.snowEmitters.get(0).getEmission().getHighMax();
      
    lastImageSwitchMillis = System.currentTimeMillis();
    prefs = context.getSharedPreferences("com.droidcounty.lwpn_angrybirds", Context.MODE_PRIVATE);
    prefs.registerOnSharedPreferenceChangeListener(this);
    // A null key loads every setting. This call needs the emitter copies and base values above, so
    // it must stay after them.
    onSharedPreferenceChanged(prefs, null);
    batch = new SpriteBatch();
    
    Gdx.input.setInputProcessor(this);
  }

  /**
   * The polygon mesh.
   * @see Mesh
   */
  Mesh                      mesh;
  /**
   * The "current" set of mesh height points of the simulation, interpolated with "next" for display.
   */
  float[][]                 waveCurrent;
  /**
   * The "next" set of mesh height points of the simulation, interpolated with "current" for display.
   */
  float[][]                 waveNext;
  /** The interpolated wave data. */
  float[][]                 displayHeights;
  /** The vertex data of the mesh: position and texture coordinates per grid point. */
  float[]                   vertexData;
  /** Indicates that preparations are ready. */
  boolean ready = false;

  /**
   * Builds the indices.
   */
  private void buildIndices() {
    short[] indices = new short[3 * 2 * GRID_CELLS * GRID_CELLS];
    int i = 0;
    for (int z = 0; z < GRID_CELLS; z++) {
      // First vertex of row z, since each row has GRID_CELLS + 1 vertices; row 2 starts at 82. The
      // highest index, 41 * 41 - 1 = 1680, fits in a short.
      short offset = (short) (z * (GRID_CELLS + 1));
      for (int x = 0; x < GRID_CELLS; x++) {
        //1st triangle
        indices[i++] = offset;
        indices[i++] = (short) (offset + 1);
        indices[i++] = (short) (offset + GRID_CELLS + 1);
        //2nd triangle
        indices[i++] = (short) (offset + 1);
        indices[i++] = (short) (offset + GRID_CELLS + 2);
        indices[i++] = (short) (offset + GRID_CELLS + 1);
        // Moves to the next cell of the row. Both triangles share the diagonal from offset + 1 to
        // offset + GRID_CELLS + 1.
        offset++;
      }
    }
    mesh.setIndices(indices);
  }
  /**
   * Updates the sea surface. Fills the vertex array.
   * @param waves A two-dimensional array having a length and breadth of 41 and filled with wave height points, where each point
   *        represents a mesh grid point.
   */
  private void updateVertices(float[][] waves) {
    // The mesh stays flat at z = 0; the wave shows only as texture coordinates shifted along the
    // height slope. Example: x = 10 with dx = 2 gives u = (2 + 10) * 0.025 = 0.3 instead of 0.25.
    // Edge vertices get no shift. Five floats per vertex match the position (3) and texture (2)
    // attributes.
    int fvi = 0;
    for (int z = 0; z <= GRID_CELLS; z++) {
      for (int x = 0; x <= GRID_CELLS; x++) {
        float dx = 0;
        float dz = 0;
        if (x > 0 && x < GRID_CELLS && z > 0 && z < GRID_CELLS) {
          dx = waves[x - 1][z] - waves[x + 1][z];
          dz = waves[x][z - 1] - waves[x][z + 1];
        }
        vertexData[fvi++] = x;
        vertexData[fvi++] = z;
        vertexData[fvi++] = 0;
        vertexData[fvi++] = (dx + x) * TEXTURE_SCALE;
        vertexData[fvi++] = (dz + z) * TEXTURE_SCALE;
      }
    }
    mesh.setVertices(vertexData);
  }

  /**
   * Adds a ripple to the ocean on screen touch. Defines the ocean's behavior when touched.<br>
   * @param pos the touched position on the ocean
   */
  private void addRipple(Vector3 pos) {
    // Vertices sit at world (x, z, 0), so the touch point's world x and y are the grid's x and z.
    // The window spans six cells each way, clipped to [0, GRID_CELLS).
    for (int i = Math.max(0, (int) pos.x - 6); i < Math.min(GRID_CELLS, (int) pos.x + 6); i++)
      for (int j = Math.max(0, (int) pos.y - 6); j < Math.min(GRID_CELLS, (int) pos.y + 6); j++) {
        // Cosine falloff over a radius of 6: factor 1 at the touch point, about 0.71 at distance 3
        // and 0 at distance 6. Corner cells of the square window give a negative cosine, which the
        // max turns into 0.
        float powerFactor = Math.max(0f, (float) Math.cos(Math.PI / 2 * Math.sqrt(pos.dst2(i, j, 0)) / 6.0));
        // Pushes the surface down by up to 10, clamped to [-10, 10]. It edits waveNext, which the
        // next wave step reads as the previous heights.
        float newHeight = waveNext[i][j] + powerFactor * -10f;
        if (newHeight < -10) {
          newHeight = -10;
        } else if (newHeight > 10) {
          newHeight = 10;
        }
        waveNext[i][j] = newHeight;
      }
  }

  @Override
  /**
   * Renders the wallpaper. Defines the ocean's behavior.
   */
  public final void render() {

    final GL10 gl = Gdx.graphics.getGL10();
    gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

    camera.update();
    gl.glMatrixMode(GL10.GL_PROJECTION);
    gl.glLoadMatrixf(camera.combined.val, 0);
    gl.glMatrixMode(GL10.GL_MODELVIEW);
    gl.glLoadIdentity();

    timeAccumulator += Gdx.graphics.getDeltaTime();
    // Fixed-step simulation, independent of frame rate. With a 0.1 s frame, three steps run (0.099
    // s) and 0.001 s carries over to the next frame.
    while (timeAccumulator > WAVE_STEP) {
      for (int z = 0; z <= GRID_CELLS; z++) {
        for (int x = 0; x <= GRID_CELLS; x++) {
          if (x > 0 && x < GRID_CELLS && z > 0 && z < GRID_CELLS) {
            // Discrete wave equation: the new height is the average of the four neighbours in the
            // current grid minus this cell's height one step earlier, which waveNext still holds
            // at this point. Border cells are never recomputed, only damped, so they stay near
            // zero and act as fixed edges.
            waveNext[x][z] = (waveCurrent[x - 1][z] + waveCurrent[x + 1][z] + waveCurrent[x][z + 1] + waveCurrent[x][z - 1]) / 4 - waveNext[x][z];
          }
          // Damping is applied every step. After 30 steps, about one second, an undisturbed wave
          // keeps 0.9^30 ≈ 4% of its height.
          waveNext[x][z] *= DAMPING;
        }
      }
      // The swap must follow the whole sweep. Afterwards waveCurrent holds the newest heights and
      // waveNext the previous step, which is the input the next sweep needs. No array is copied.
      float[][] tmp = waveNext;
      waveNext = waveCurrent;
      waveCurrent = tmp;
      timeAccumulator -= WAVE_STEP;
    }

    // Fraction of the next step already elapsed, in [0, 1). It blends the newest grid
    // (waveCurrent) with the previous one; mu 0.5 gives the mean of the two.
    float mu = timeAccumulator / WAVE_STEP;
    // Only indices below GRID_CELLS are written. The last row and column of displayHeights keep
    // their initial zero, and updateVertices reads them as outer neighbours.
    for (int z = 0; z < GRID_CELLS; z++) {
      for (int x = 0; x < GRID_CELLS; x++) {
        displayHeights[x][z] = waveCurrent[x][z] * mu + waveNext[x][z] * (1 - mu);
      }
    }
    updateVertices(displayHeights);
    gl.glEnable(GL10.GL_TEXTURE_2D);
    
    if(imageSetting==-1){
    	// Advances to the next texture once the interval has passed, wrapping from 15 back to 0.
    	if((System.currentTimeMillis() - lastImageSwitchMillis)>imageIntervalMillis){
    		currentImageIndex++;
    		currentImageIndex%=16;
    		lastImageSwitchMillis = System.currentTimeMillis();
    	}
    	textures[currentImageIndex].bind();
    } else {
    	textures[imageSetting].bind();
    }
    mesh.render(GL10.GL_TRIANGLES);

    if (touching) {
      //"Touch mode"
      idleTimer += Gdx.graphics.getDeltaTime();
      // Every touch event resets idleTimer, so this fires about five seconds after the last one
      // and restores the idle frame delay.
      if (idleTimer > 5) {
        idleTimer = 0;
        if (fallingEnabled) {
          frameDelayMillis = 60;
        } else {
          frameDelayMillis = 200;
        }
      }
    }
    if (fallingEnabled) {
      // The batch projection is reset every frame to screen pixels with the origin at the bottom
      // left, matching the effect positions.
      batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
      batch.begin();

      // Settings change on the UI thread; the lock keeps them from refilling an emitter list mid-draw.
      synchronized (this) {
        switch (fallingStuffType) {
          case 1:
            snowEffect.draw(batch, Gdx.graphics.getDeltaTime());
            break;
          case 2:
            heartEffect.draw(batch, Gdx.graphics.getDeltaTime());
            break;
        }
      }
      batch.end();
    }
    frameEndMillis = System.currentTimeMillis();
    frameDurationMillis = frameEndMillis - lastRenderMillis;

    // Frame pacing: if a frame took 20 ms and the delay is 60 ms, the thread sleeps 40 ms. An
    // interrupt only ends the sleep early.
    if (frameDurationMillis < frameDelayMillis) {
      try {
        Thread.sleep(frameDelayMillis - frameDurationMillis);
      } catch (InterruptedException e) {
      }
    }
    // Taken after the sleep, so the next frame's measured duration excludes it.
    lastRenderMillis = System.currentTimeMillis();
  }
  
 
  /** Inherited method. */
  @Override
  /**
   * Defines whether a key is on "down"-state.<br>
   * Inherited method isn't used.
   */
  public final boolean keyDown(int keycode) {
    return false;
  }

  /** Inherited method. */
  @Override
  /**
   * Defines whether a key is on "up"-state. <br>
   * Inherited method isn't used.
   */
  public final boolean keyUp(int keycode) {
    return false;
  }

  /** Inherited method. */
  @Override
  /**
   * Defines whether a key is typed. <br>
   * Inherited method isn't used.
   */
  public final boolean keyTyped(char character) {
    return false;
  }

  /** Inherited method. */
  @Override
  /**
   * Used to track the interaction with the touch screen.
   * @param screenX the x-coordinate in screen values
   * @param screenY the y-coordinate in screen values
   * @param pointer the pointer for the event
   * @param button the button
   * @see InputProcessor
   * @see Vector3
   */
  public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
    touching = true;
    // Touch mode uses a 33 ms frame delay, about 30 frames per second.
    frameDelayMillis = 33;
    idleTimer = 0;
    Ray pickRay = camera.getPickRay(screenX, screenY);
    Intersector.intersectRayPlane(pickRay, touchPlane, touchPoint);
    addRipple(touchPoint);
    return false;
  }

  /** Inherited method. */
  @Override
  /** 
   * Defines whether a touched screen is on "up"-state. <br>
   * Inherited method isn't used.
   * @param screenX the x-coordinate in screen values
   * @param screenY the y-coordinate in screen values
   * @param pointer the pointer for the event
   * @param button the button
   */
  public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
    return false;
  }

  /** Inherited method. */
  @Override
  /**
   * Used to track the interaction with the touch screen.
   * @param screenX the x-coordinate in screen values
   * @param screenY the y-coordinate in screen values
   * @param pointer the pointer for the event
   * @see InputProcessor
   * @see Vector3
   */
  public final boolean touchDragged(int screenX, int screenY, int pointer) {
    touching = true;
    frameDelayMillis = 33;
    idleTimer = 0;
    Ray pickRay = camera.getPickRay(screenX, screenY);
    Intersector.intersectRayPlane(pickRay, touchPlane, touchPoint);
    addRipple(touchPoint);
    return false;
  }

  /** Inherited method. */
  @Override
  /** Defines whether the screen is scrolled. <br>
  * Inherited method isn't used.
  * @param amount the amount to scroll
  */
  public final boolean scrolled(int amount) {
    return false;
  }

  /** Inherited method. */
  @Override
  /**
   * Is called when the application disposes.
   */
  public final void dispose() {
    batch.dispose();
    mesh.dispose();
    snowEffect.dispose();
    heartEffect.dispose();
    for(int i=0; i<16; i++){
    	textures[i].dispose();
    }
  }

  /** Inherited method. */
  @Override
  /**
   * Is called when the application is paused.<br>
   * Inherited method isn't used.
   */
  public final void pause() {

  }

  /** Inherited method. */
  @Override
  /**
   * Is called when the application is resumed.<br>
   * Inherited method isn't used.
   */
  public final void resume() {

  }

  /** Inherited method. */
  @Override
  /**
   * Is called when the application is resized.<br>
   * Inherited method isn't used.
   */
  public final void resize(int width, int height) {

  }

  /**
   * Is called when a SharedPreference-setting is changed.<br>
   * Basically sets the variables depending on the preferences stored in the App's SharedPreferences.
   * @param prefs the preferences of the wallpaper
   * @param key the title of the changed setting
   */
  @Override
  public final synchronized void onSharedPreferenceChanged(final SharedPreferences prefs, final String key) {

    // A null key means load all settings. Values are stored as strings and parsed, so a
    // non-numeric value throws NumberFormatException. Type 0 turns falling content off, 1 is snow
    // and 2 is hearts.
    if (key == null || key.contentEquals("Falling_stuff")) {
      this.fallingStuffType = Integer.valueOf(prefs.getString("Falling_stuff", "1"));
      this.fallingEnabled = this.fallingStuffType != 0;
      // While the user is touching, the 33 ms touch delay is kept; render restores the idle delay
      // later.
      if (!touching) {
        if (fallingEnabled) {
          frameDelayMillis = 60; 
        }
        else{
      	  frameDelayMillis = 200;
      	  }
      }
    }
    if (key == null || key.contentEquals("Interval")) {
        // The setting is in seconds; the default "2" gives 2000 ms.
        this.imageIntervalMillis = Integer.valueOf(prefs.getString("Interval", "2")) * 1000;
      }
    if (key == null || key.contentEquals("Image")) {
    	// -1 cycles through all 16 textures. Any other value is used directly as the texture
    	// index, so it must be 0 to 15.
    	this.imageSetting = Integer.valueOf(prefs.getString("Image", "-1"));
      }
    if (fallingEnabled) {
      if (key == null || key.contentEquals("Size") || key.contentEquals("Falling_stuff")) {
        this.sizeScale = Float.valueOf(prefs.getString("Size", "1"));
      }
      if (key == null || key.contentEquals("Speed") || key.contentEquals("Falling_stuff")) {
        this.speedScale = Float.valueOf(prefs.getString("Speed", "1.3"));
      }
      if (key == null || key.contentEquals("Density") || key.contentEquals("Falling_stuff")) {
        this.densityScale = Float.valueOf(prefs.getString("Density", "4.5"));
      }
      if (key == null || key.contentEquals("Size") || key.contentEquals("Speed") || key.contentEquals("Density")
          || key.contentEquals("Falling_stuff")) {
        Iterator<ParticleEmitter> emittersIt = null;
        switch (this.fallingStuffType) {
          case 1:
            // The effect's own emitter list is emptied here and refilled below with the same
            // stored emitters, so no emitter is added twice.
            this.snowEffect.getEmitters().clear();
            emittersIt = this.snowEmitters.iterator();
            break;
          case 2:
            this.heartEffect.getEmitters().clear();
            emittersIt = heartEmitters.iterator();
            break;
        }

        while (emittersIt.hasNext()) {
          ParticleEmitter em = emittersIt.next();
          // The spawn band is twice the screen width. Particle scale runs from 2% to 5% of the
          // width times the size setting: 9.6 to 24 at width 480 and size 1.
          em.getSpawnWidth().setHigh(Gdx.graphics.getWidth() * 2f);
          em.getScale().setHigh(Gdx.graphics.getWidth() * 0.02f * sizeScale, Gdx.graphics.getWidth() * 0.05f * sizeScale);
          em.getScale().setLow(Gdx.graphics.getWidth() * 0.02f * sizeScale, Gdx.graphics.getWidth() * 0.05f * sizeScale);
          em.getVelocity().setHighMax(this.baseVelocityMax * speedScale);
          em.getVelocity().setHighMin(this.baseVelocityMin * speedScale);
          // Life is divided by the speed factor while velocity is multiplied by it, so particles
          // cover about the same distance; speed 2 halves the life.
          em.getLife().setHighMin(this.baseLifeMin / speedScale);
          em.getLife().setHighMax(this.baseLifeMax / speedScale);
          // Density multiplies both the particle cap and the emission rate. A base cap of 50 at
          // density 4.5 becomes 225.
          em.setMaxParticleCount((int) (this.baseMaxParticleCount * densityScale));
          em.getEmission().setHighMax(this.baseEmissionMax * densityScale);
          switch (this.fallingStuffType) {
            case 1:
              snowEffect.getEmitters().add(em);
              break;
            case 2:
              heartEffect.getEmitters().add(em);
              break;
          }
        }
      }
    }
  }

}
