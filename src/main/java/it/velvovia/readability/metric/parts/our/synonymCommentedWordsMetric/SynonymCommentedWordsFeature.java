/*
 * Measures how many distinct code terms the comments mention. Comment text becomes a set of
 * lowercase letter-only words. Code identifiers outside string literals are split at camelCase and
 * underscores, with Java keywords dropped. Each term's synonym set, from a breadth-first WordNet
 * walk, is then checked against the comment words. The dictionary loads lazily once and is shared
 * by all instances.
 */
package it.velvovia.readability.metric.parts.our.synonymCommentedWordsMetric;

import it.velvovia.readability.metric.FeatureCalculator;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.lang.model.SourceVersion;

import net.sf.extjwnl.JWNLException;
import net.sf.extjwnl.data.IndexWord;
import net.sf.extjwnl.data.Synset;
import net.sf.extjwnl.data.Word;
import net.sf.extjwnl.dictionary.Dictionary;

/**
 * Share of the code's terms that the comments mention, by the term itself or by a WordNet synonym
 * reached in at most depth steps.
 */
public class SynonymCommentedWordsFeature extends FeatureCalculator {

	/**
	 * Static, so it is shared by every instance; only getDictionary assigns it.
	 */
	private static Dictionary dictionary;
	private int depth;

	public SynonymCommentedWordsFeature(int depth) {
		this.depth = depth;
	}

	@Override
	public String getName() {
		return "Synonym commented words (depth " + depth + ")";
	}

	@Override
	public double calculate() {
		String[] parts = splitComments();
		Set<String> commentWords = new HashSet<>(Arrays.asList(parts[0].toLowerCase().split("[^a-z]+")));
		Set<String> terms = new HashSet<>();
		// String literals are blanked first, so words inside "Saved" are not code terms; the
		// pattern skips numbers, which start with a digit.
		Matcher identifier = Pattern.compile("\\b[A-Za-z_]\\w*").matcher(parts[1].replaceAll("\"(\\\\.|[^\"\\\\])*\"", " "));
		// "isConnected" yields "is" and "connected"; a part such as "if" is dropped as a keyword.
		while (identifier.find())
			for (String term : identifier.group().split("(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])|_+"))
				if (!term.isEmpty() && !SourceVersion.isKeyword(term.toLowerCase()))
					terms.add(term.toLowerCase());
		if (terms.isEmpty())
			return 0;
		int commented = 0;
		for (String term : terms)
			if (!Collections.disjoint(synonyms(term), commentWords))
				commented++;
		// For "// Display a toast.\nshow();" the only term is show. At depth 0 the set is {show},
		// which misses, giving 0; at depth 1, if WordNet yields display, the score is 1.
		return (double) commented / terms.size();
	}

	private Set<String> synonyms(String term) {
		Set<String> synonyms = new HashSet<>(Set.of(term));
		Set<String> frontier = Set.of(term);
		try {
			// Depth 0 returns just the term. Each step looks up only lemmas first added in the
			// step before, so no lemma is expanded twice.
			for (int step = 0; step < depth; step++) {
				Set<String> next = new HashSet<>();
				for (String lemma : frontier)
					for (IndexWord indexWord : getDictionary().lookupAllIndexWords(lemma).getIndexWordArray())
						for (Synset synset : indexWord.getSenses())
							for (Word word : synset.getWords())
								if (synonyms.add(word.getLemma().toLowerCase()))
									next.add(word.getLemma().toLowerCase());
				frontier = next;
			}
		} catch (JWNLException e) {
			e.printStackTrace();
		}
		return synonyms;
	}

	private static synchronized Dictionary getDictionary() throws JWNLException {
		// Synchronized so that concurrent first calls create a single dictionary.
		if (dictionary == null)
			dictionary = Dictionary.getDefaultResourceInstance();
		return dictionary;
	}
}
