/*
 * Unit checks for VSM's two measures and Preprocessing's text pipeline, using the vocabulary files
 * with description flags and stemming off.
 */
package ir;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

public class VSMTest {

	private static Preprocessing preprocessing() throws Exception {
		return new Preprocessing(false, false, false, "stopword/stop-words-english.txt", "stopword/stop-words-java.txt",
				"androidAPI/android-API.csv", "androidAPI/android_constants.txt");
	}

	@Test
	public void cosineWeighsTermsByIdfAndMissingTermsByOne() {
		Map<String, Double> idf = Map.of("toast", 2.0, "show", 0.0);
		// show has idf 0 and drops out, leaving one dimension: 1*2 = 2 against 2*2 = 4, so the
		// cosine is 1.
		assertEquals(1.0, VSM.computeTextualSimilarity(Map.of("toast", 1.0, "show", 3.0), Map.of("toast", 2.0), idf), 1e-9);
		// No term is in idf, so each weighs 1: the dot product is 1 and the norms are √2·√2 = 2,
		// giving 0.5.
		assertEquals(0.5, VSM.computeTextualSimilarity(Map.of("make", 1.0, "text", 1.0), Map.of("make", 1.0, "view", 1.0), idf), 1e-9);
	}

	@Test
	public void androidSimilarityIsJaccardOfAndroidTokens() throws Exception {
		String[] tokens1 = { "Toast", "makeText", "LENGTH_SHORT", "x" };
		String[] tokens2 = { "Toast", "show", "y" };
		// 0.25 means one shared token, Toast, over a union of four. So the vocabularies must hold
		// Toast, makeText, LENGTH_SHORT and show, but not x or y.
		assertEquals(0.25, VSM.getAndroidSimilarity(tokens1, tokens2, preprocessing()), 1e-9);
	}

	@Test
	public void textIsCleanedSplitAndStripped() throws Exception {
		Preprocessing preprocessing = preprocessing();
		String cleaned = preprocessing.CleanText("/* a\n toast */ if (isConnected) show(CONNECTIVITY_SERVICE); // done");
		assertEquals("if isConnected show CONNECTIVITY_SERVICE", cleaned);
		assertArrayEquals(new String[] { "if", "isConnected", "show", "CONNECTIVITY_SERVICE" }, preprocessing.SplitForAndroidSim(cleaned));
		// "if" and "is" drop out as stopwords, while the camelCase and underscore names split into
		// lowercase, unstemmed parts.
		assertEquals(Map.of("connected", 1.0, "show", 1.0, "connectivity", 1.0, "service", 1.0), preprocessing.SplitAndTokenize(cleaned));
	}
}
