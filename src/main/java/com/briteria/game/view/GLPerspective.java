/*
 * Wraps the GL10 calls of each frame. It sets up an orthographic view centred on the origin and
 * draws textured quads, fruit meshes, digit strings and the blade trail, with an optional shake.
 * gl must be set before any draw. Each draw binds its texture through GLTextures and is skipped
 * while that texture is not loaded, so drawing can go on while textures upload.
 */
package com.briteria.game.view;

import android.content.res.Resources;

import com.briteria.fruitsd.GLTextures;
import com.briteria.fruitsd.GameContext;
import com.briteria.fruitsd.model3d.GLModels;
import com.briteria.game.geometry3d.Cache3d;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GLPerspective {

	public GL10 gl;
	private final GLTextures textures;
	private int shake = 0;

	public GLPerspective(GLTextures textures) {
		this.textures = textures;
	}

	/** A new surface has lost every texture. */
	public void setupView(GL10 gl, int width, int height) {
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// GL_ONE as the source factor takes colours already multiplied by their alpha.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// Marks every texture unloaded, so draws skip them until loadTextures has uploaded them
		// again.
		textures.reset();
		viewOrtho(width, height);
	}

	public void viewPort(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
	}

	public void viewOrtho(int width, int height) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Units are centred on (0, 0): a width of 800 gives x from -400 to 400.
		gl.glOrthof(-width / 2f, width / 2f, -height / 2f, height / 2f, -100, 100);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	public void preDrawing(GameContext context, GL10 gl) {
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		if (shake > 0) {
			shake--;
			gl.glTranslatef((float) Math.random() * 12 - 6, (float) Math.random() * 12 - 6, 0);
		}
		drawTexture("bg", 0, 0);
	}

	public boolean loadTextures(Resources res) {
		// Uploads at most four textures per call and returns true once all are loaded, so loading
		// spreads over several frames.
		return textures.load(gl, 4);
	}

	public void shake(int frames) {
		shake = frames;
	}

	public void drawTexture(String name, float x, float y) {
		int i = textures.bind(gl, name);
		if (i >= 0) {
			// The unit quad is scaled to the image's pixel size times the texture scale: a 100 x
			// 50 image at 800 / 480 is drawn about 167 x 83 units.
			draw(x, y, 0, textures.width[i] * textures.scale, textures.height[i] * textures.scale, 2,
					Cache3d.quadVertices, Cache3d.quadTexture, GL10.GL_TRIANGLE_STRIP, 4);
		}
	}

	public void drawModel(GLModels model, String texture, float x, float y, float angle, float sx, float sy) {
		if (textures.bind(gl, texture) >= 0) {
			// sx scales x and sy scales both y and z, so fruit halves drawn with sy = RADIUS / 2
			// come out half as tall.
			draw(x, y, angle, sx, sy, 3, model.vertices, model.texture, GL10.GL_TRIANGLES, model.count);
		}
	}

	/** The label at (x, y), the number's digits from 60 units to its right. */
	public void drawNumber(String label, int number, float x, float y) {
		drawTexture(label, x, y);
		// Each digit uses a texture named n plus that digit, 24 units apart. For 305 these are n3,
		// n0 and n5 at x + 60, x + 84 and x + 108.
		String digits = Integer.toString(number);
		for (int i = 0; i < digits.length(); i++) {
			drawTexture("n" + digits.charAt(i), x + 60 + i * 24, y);
		}
	}

	public void drawTrail(FloatBuffer points, int count) {
		// The trail is plain white lines. Texturing and the texture-coordinate array are turned
		// off for it and back on after, because every other draw relies on them.
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glColor4f(1, 1, 1, 1);
		gl.glLineWidth(6);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, points);
		gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, count);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	private void draw(float x, float y, float angle, float sx, float sy, int size, FloatBuffer vertices,
			FloatBuffer texture, int mode, int count) {
		// Push and pop keep this draw's transform out of the next draw.
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glRotatef(angle, 0, 0, 1);
		// Scaling applies first, then rotation about z, then the move to (x, y), because
		// fixed-function matrices apply in the reverse order of these calls.
		gl.glScalef(sx, sy, sy);
		gl.glVertexPointer(size, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture);
		gl.glDrawArrays(mode, 0, count);
		gl.glPopMatrix();
	}
}
