package com.briteria.fruitsd.menu;

import com.briteria.fruitsd.GameContext;

/** The start menu: one button for each mode, sending the mode's id. */
public class StartMenu extends MenuAdapter {

	public StartMenu(GameContext context, int id) {
		super(context, id, 120, new String[] { "classic", "zen", "task", "pipeline" }, new int[] { 81, 82, 79, 83 });
	}
}
