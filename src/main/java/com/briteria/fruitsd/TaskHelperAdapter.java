/*
 * The task round, with the task help picture shown until the first point is scored.
 */
package com.briteria.fruitsd;

public class TaskHelperAdapter extends TaskGameAdapter {

	public TaskHelperAdapter(GameContext context) {
		super(context);
		help = "help_task";
	}
}
