/*
 * Runs both comment features on one commented snippet through the shared setSource-then-calculate
 * path.
 */
package it.velvovia.readability.metric;

import static org.junit.Assert.assertEquals;

import it.velvovia.readability.metric.parts.our.commentsReadabilityMetric.CommentsReadabilityWordsFeature;
import it.velvovia.readability.metric.parts.our.synonymCommentedWordsMetric.SynonymCommentedWordsFeature;

import org.junit.Test;

public class FeaturesTest {

	private static double calculate(FeatureCalculator feature, String source) {
		feature.setSource(source);
		return feature.calculate();
	}

	@Test
	public void commentsAreMeasured() {
		String snippet = "// Display a toast.\nshow();";
		// 3 words, 1 sentence, 4 syllables
		assertEquals(206.835 - 1.015 * 3 - 84.6 * 4 / 3, calculate(new CommentsReadabilityWordsFeature(), snippet), 1e-9);
		// Depth 0 needs the literal term show in the comment, and it is absent; depth 1 reaches
		// display through WordNet, covering the only term.
		assertEquals(0.0, calculate(new SynonymCommentedWordsFeature(0), snippet), 0);
		assertEquals(1.0, calculate(new SynonymCommentedWordsFeature(1), snippet), 0);
		assertEquals(0.0, calculate(new CommentsReadabilityWordsFeature(), "show();"), 0);
	}
}
