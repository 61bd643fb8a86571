/*
 * The mode menu: each button sends the id that the adapter for that mode is built with.
 */
package com.briteria.fruitsd.menu;

import com.briteria.fruitsd.GameContext;

public class StartMenu extends MenuAdapter {

	public StartMenu(GameContext context, int id) {
		super(context, id, 120, new String[] { "classic", "zen", "task", "pipeline" }, new int[] { 81, 82, 79, 83 });
	}
}
