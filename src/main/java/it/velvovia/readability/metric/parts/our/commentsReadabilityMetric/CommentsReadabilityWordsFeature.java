/*
 * Scores comment prose from splitComments: it counts alphabetic words, vowel-group syllables and
 * runs of sentence-ending marks, then applies the reading-ease weights.
 */
package it.velvovia.readability.metric.parts.our.commentsReadabilityMetric;

import it.velvovia.readability.metric.FeatureCalculator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Flesch reading ease of the comments; 0 when there are no comment words.
 */
public class CommentsReadabilityWordsFeature extends FeatureCalculator {

	@Override
	public String getName() {
		return "Comments readability";
	}

	@Override
	public double calculate() {
		String comments = splitComments()[0];
		int words = 0, syllables = 0;
		Matcher word = Pattern.compile("[A-Za-z]+").matcher(comments);
		while (word.find()) {
			words++;
			// Each vowel run counts as one syllable, with at least one per word: "Display" has "i"
			// and "ay", so 2; "toast" has "oa", so 1.
			syllables += Math.max(1, count("[aeiouyAEIOUY]+", word.group()));
		}
		if (words == 0)
			return 0;
		// At least one sentence, so comments with no end mark don't divide by zero; a run such as
		// "..." counts once.
		double sentences = Math.max(1, count("[.!?]+", comments));
		return 206.835 - 1.015 * words / sentences - 84.6 * syllables / words;
	}

	private static int count(String regex, String text) {
		return (int) Pattern.compile(regex).matcher(text).results().count();
	}
}
