/*
 * The classic round, with bombs, normal gravity and three lives.
 */
package com.briteria.fruitsd;

public class ClassicGameAdapter extends AbstractGameAdapter {

	public ClassicGameAdapter(GameContext context) {
		super(context, 81, 35, 3);
	}
}
