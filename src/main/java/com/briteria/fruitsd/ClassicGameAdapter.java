package com.briteria.fruitsd;

/** Classic: fruit and bombs in waves; the third miss or a sliced bomb ends the round (35). */
public class ClassicGameAdapter extends AbstractGameAdapter {

	public ClassicGameAdapter(GameContext context) {
		super(context, 81, 35, 3);
	}
}
