package com.briteria.fruitsd;

/** The task game that also shows the mode's help picture until the round's first slice. */
public class TaskHelperAdapter extends TaskGameAdapter {

	public TaskHelperAdapter(GameContext context) {
		super(context);
		help = "help_task";
	}
}
