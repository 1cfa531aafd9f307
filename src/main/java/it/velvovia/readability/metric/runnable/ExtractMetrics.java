/*
 * Prints feature values for one snippet file. The file is read whole into a string, then a
 * comment-readability calculator and three synonym calculators built with 1, 2 and 0 each receive
 * it as source and print their name and result in that order.
 */
package it.velvovia.readability.metric.runnable;

import it.velvovia.readability.metric.FeatureCalculator;
import it.velvovia.readability.metric.parts.our.commentsReadabilityMetric.CommentsReadabilityWordsFeature;
import it.velvovia.readability.metric.parts.our.synonymCommentedWordsMetric.SynonymCommentedWordsFeature;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class ExtractMetrics {

	public static void main(String[] args) throws Exception {
		// Exactly one argument is accepted; any other count prints usage and exits with status -1.
		if (args.length != 1) {
			System.out.println("Use these arguments: [1] snippet path");
			System.exit(-1);
			return;
		}

		String snippetContent = FileUtils.readFileToString(new File(args[0]));
		
		List<FeatureCalculator> calculators = new ArrayList<FeatureCalculator>();
		CommentsReadabilityWordsFeature commentsReadability = new CommentsReadabilityWordsFeature();
		calculators.add(commentsReadability);
		
		SynonymCommentedWordsFeature synonymsFeature1 = new SynonymCommentedWordsFeature(1);
		SynonymCommentedWordsFeature synonymsFeature2 = new SynonymCommentedWordsFeature(2);
		SynonymCommentedWordsFeature synonymsFeature0 = new SynonymCommentedWordsFeature(0);
		calculators.add(synonymsFeature1);
		calculators.add(synonymsFeature2);
		calculators.add(synonymsFeature0);
		
		for (FeatureCalculator featureCalculator : calculators) {
			// The source must be set before calculate runs.
			featureCalculator.setSource(snippetContent);
			System.out.println(featureCalculator.getName() + ": " + featureCalculator.calculate());
		}
	}
}
