/*
 * Reads the fruit mesh from a raw resource into flat GL buffers, one entry for each triangle
 * corner.
 */
package com.briteria.fruitsd.model3d;

import android.content.res.Resources;

import com.briteria.fruitsd.R;
import com.briteria.game.geometry3d.Cache3d;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.FloatBuffer;
import java.util.ArrayList;

/** The fruit mesh: "v x y z" and "f a b c" lines, radius 1, the texture mapped from the front. */
public class GLModels {

	public FloatBuffer vertices;
	public FloatBuffer texture;
	public int count;

	public void loadModels(Resources res) {
		ArrayList<float[]> points = new ArrayList<float[]>();
		ArrayList<float[]> triangles = new ArrayList<float[]>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(res.openRawResource(R.raw.fruit)));
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				// Any line not starting with v is read as a face. Each word after its first must
				// be a 1-based index of a vertex already read. A blank line yields no words past
				// the first and adds nothing.
				String[] words = line.trim().split("\\s+");
				if (words[0].equals("v")) {
					points.add(new float[] { Float.parseFloat(words[1]), Float.parseFloat(words[2]), Float.parseFloat(words[3]) });
				} else {
					for (int i = 1; i < words.length; i++) {
						// Faces are unrolled, so a vertex shared by several triangles is repeated
						// for each and no index buffer is needed.
						triangles.add(points.get(Integer.parseInt(words[i]) - 1));
					}
				}
			}
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		count = triangles.size();
		float[] xyz = new float[count * 3];
		float[] uv = new float[count * 2];
		for (int i = 0; i < count; i++) {
			float[] point = triangles.get(i);
			System.arraycopy(point, 0, xyz, i * 3, 3);
			// Maps x and y from -1..1 to 0..1, with y flipped so the top of the mesh takes the top
			// of the image: (0.5, 0.5) gets (0.75, 0.25).
			uv[i * 2] = (point[0] + 1) / 2;
			uv[i * 2 + 1] = (1 - point[1]) / 2;
		}
		vertices = Cache3d.buffer(xyz);
		texture = Cache3d.buffer(uv);
	}
}
