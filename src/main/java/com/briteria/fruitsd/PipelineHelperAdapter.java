package com.briteria.fruitsd;

/** The pipeline game that also shows the mode's help picture until the round's first slice. */
public class PipelineHelperAdapter extends PipelineGameAdapter {

	public PipelineHelperAdapter(GameContext context) {
		super(context);
		help = "help_pipeline";
	}
}
