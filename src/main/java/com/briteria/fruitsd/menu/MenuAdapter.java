/*
 * Draws the buttons centred on x = 0, STEP units apart from top downward, and turns the end of a
 * touch on one into a press. Subclasses override press to handle some messages themselves.
 */
package com.briteria.fruitsd.menu;

import com.briteria.fruitsd.GameContext;
import com.briteria.game.IGameAdapter;
import com.briteria.game.view.GLPerspective;

/** A column of texture buttons from y = top down; a touch that ends on one sends its message. */
public class MenuAdapter extends IGameAdapter {

	private static final float STEP = 80;
	protected final GameContext context;
	private final float top;
	private final String[] buttons;
	private final int[] messages;

	public MenuAdapter(GameContext context, int id, float top, String[] buttons, int[] messages) {
		super(id);
		this.context = context;
		this.top = top;
		this.buttons = buttons;
		this.messages = messages;
	}

	@Override
	public void touched(float x, float y, int phase) {
		for (int i = 0; i < buttons.length; i++) {
			// Each button's hit area is 160 by 64 units. With top 120, a touch at y = 45 hits
			// button 1, because |45 - 120 + 80| = 5 < 32. STEP is larger than 64, so no touch can
			// hit two buttons.
			if (phase == 1 && Math.abs(x) < 80 && Math.abs(y - top + i * STEP) < 32) {
				press(messages[i]);
			}
		}
	}

	protected void press(int message) {
		context.handler.sendEmptyMessage(message);
	}

	@Override
	public void onDrawFrame(GLPerspective perspective) {
		for (int i = 0; i < buttons.length; i++) {
			perspective.drawTexture(buttons[i], 0, top - i * STEP);
		}
	}
}
