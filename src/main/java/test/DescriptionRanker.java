package test;

import it.velvovia.readability.metric.parts.our.synonymCommentedWordsMetric.SynonymCommentedWordsFeature;

import java.util.ArrayList;

import org.apache.commons.lang3.tuple.ImmutablePair;

/**
 * Weighs each clone's description as half its clone's score and half how well it covers the
 * selected code as a comment.
 */
public class DescriptionRanker {

	private String selectedCode;
	private ArrayList<ImmutablePair<String, Double>> descriptions;

	public DescriptionRanker(String selectedCode, ArrayList<ImmutablePair<String, Double>> descriptions) {
		this.selectedCode = selectedCode;
		this.descriptions = descriptions;
	}

	public String getBestDescription() {
		SynonymCommentedWordsFeature coverage = new SynonymCommentedWordsFeature(1);
		String best = null;
		double bestWeight = Double.NEGATIVE_INFINITY;
		for (ImmutablePair<String, Double> description : descriptions) {
			coverage.setSource("/* " + description.left + " */\n" + selectedCode);
			double weight = 0.5 * description.right + 0.5 * coverage.calculate();
			if (weight > bestWeight) {
				best = description.left;
				bestWeight = weight;
			}
		}
		return best;
	}
}
