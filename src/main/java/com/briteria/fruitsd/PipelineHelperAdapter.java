/*
 * The pipeline round, with its help picture shown until the first point is scored.
 */
package com.briteria.fruitsd;

public class PipelineHelperAdapter extends PipelineGameAdapter {

	public PipelineHelperAdapter(GameContext context) {
		super(context);
		help = "help_pipeline";
	}
}
