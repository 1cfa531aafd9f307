/*
 * Offers two static, stateless similarity measures: cosine over tf*idf term maps from
 * SplitAndTokenize, and Jaccard over tokens found in Preprocessing's Android vocabularies.
 * Preprocessing supplies only the three vocabulary sets.
 */
package ir;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VSM {

	/**
	 * Cosine of the two tf*idf vectors; a term that idf lacks weighs 1.0.
	 */
	public static double computeTextualSimilarity(Map<String, Double> tf1, Map<String, Double> tf2, Map<String, Double> idf) {
		double dot = 0, norm1 = 0, norm2 = 0;
		for (Map.Entry<String, Double> term : tf1.entrySet()) {
			double weight = term.getValue() * idf.getOrDefault(term.getKey(), 1.0);
			norm1 += weight * weight;
			// Only terms found in both maps add to the dot product, each side weighted by the same
			// idf.
			if (tf2.containsKey(term.getKey()))
				dot += weight * tf2.get(term.getKey()) * idf.getOrDefault(term.getKey(), 1.0);
		}
		for (Map.Entry<String, Double> term : tf2.entrySet()) {
			double weight = term.getValue() * idf.getOrDefault(term.getKey(), 1.0);
			norm2 += weight * weight;
		}
		// If either vector has all weights zero, from an empty map or all-zero idf, the result is
		// 0/0, which is NaN.
		return dot / Math.sqrt(norm1 * norm2);
	}

	/**
	 * Jaccard similarity of the Android-specific tokens of the two snippets.
	 */
	public static double getAndroidSimilarity(String[] tokens1, String[] tokens2, Preprocessing preprocessing) {
		Set<String> android1 = androidTokens(tokens1, preprocessing);
		Set<String> android2 = androidTokens(tokens2, preprocessing);
		Set<String> union = new HashSet<>(android1);
		union.addAll(android2);
		android1.retainAll(android2);
		// retainAll runs after the union copy is made, so android1 becomes the intersection.
		// {Toast, makeText, LENGTH_SHORT} against {Toast, show} gives 1/4. With no Android tokens
		// on either side the result is NaN.
		return (double) android1.size() / union.size();
	}

	private static Set<String> androidTokens(String[] tokens, Preprocessing preprocessing) {
		Set<String> android = new HashSet<>();
		for (String token : tokens)
			if (preprocessing.androidAPIs.contains(token) || preprocessing.androidClasses.contains(token)
					|| preprocessing.androidConstants.contains(token))
				android.add(token);
		return android;
	}
}
