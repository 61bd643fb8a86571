/*
 * The end-of-round menu. retry sends its message, and menu asks the activity to change the adapter
 * to null. Once showSubmit has been called, the menu also draws the score, the best score and, for
 * a new record, a mark. previousMenu and recordKey are only stored and read back here.
 */
package com.briteria.fruitsd.menu;

import com.briteria.fruitsd.GameContext;
import com.briteria.game.view.GLPerspective;

public class GameoverMenu extends MenuAdapter {

	private static final int MENU = -1;
	private boolean newRecord;
	private boolean panel;
	private int score;
	private int bestScore;
	private int previousMenu;
	private long recordKey;

	public GameoverMenu(GameContext context, int id) {
		// With top at -60 the buttons sit at y = -60 and -140. That leaves the score panel at y =
		// 150 and 80 clear above them.
		super(context, id, -60, new String[] { "retry", "menu" }, new int[] { 66, MENU });
	}

	@Override
	protected void press(int message) {
		if (message == MENU) {
			context.activity.changeAdapter(null);
		} else {
			super.press(message);
		}
	}

	@Override
	public void onDrawFrame(GLPerspective perspective) {
		super.onDrawFrame(perspective);
		if (panel) {
			perspective.drawNumber("score", score, -80, 150);
			perspective.drawNumber("best", bestScore, -80, 80);
			if (newRecord) {
				// The new-record mark sits at the right end of the score line.
				perspective.drawTexture("new", 200, 150);
			}
		}
	}

	/** Shows this result's score panel. */
	public void showSubmit() {
		panel = true;
	}

	public void setNewRecord(boolean newRecord) {
		this.newRecord = newRecord;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getScore() {
		return score;
	}

	public void setBestScore(int bestScore) {
		this.bestScore = bestScore;
	}

	public void setPreviousMenu(int previousMenu) {
		this.previousMenu = previousMenu;
	}

	public int getPreviousMenu() {
		return previousMenu;
	}

	public void setRecordKey(long recordKey) {
		this.recordKey = recordKey;
	}

	public long getRecordKey() {
		return recordKey;
	}
}
