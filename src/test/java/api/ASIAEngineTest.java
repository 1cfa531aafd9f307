/*
 * Checks the engine end to end against the vocabulary files and the database corpus, and checks
 * the description ranker on its own. The engine's fields are set directly instead of through
 * initilize.
 */
package api;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.junit.Test;

import test.DescriptionRanker;

public class ASIAEngineTest {

	@Test
	public void cloneDescriptionIsFound() throws Exception {
		ASIAEngine engine = new ASIAEngine();
		engine.preprocessing = LoadStartingData.getPreprocessing("stopword/stop-words-english.txt", "stopword/stop-words-java.txt",
				"androidAPI/android-API.csv", "androidAPI/android_constants.txt");
		engine.corpus = LoadStartingData.loadCorpus(engine.preprocessing);
		// An empty idf makes VSM weigh every term 1.0.
		engine.idf = new HashMap<>();
		assertEquals("Checks whether the device is connected to a network.", engine.findClonesDescriptions(
				"ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);\n"
						+ "NetworkInfo info = cm.getActiveNetworkInfo();\nreturn info != null && info.isConnected();"));
		// Code with no Android class, API or constant gets this fixed message instead of a
		// description.
		assertEquals("ERROR: NO ANDROID TERMS", engine.findClonesDescriptions("int sum = a + b;"));
	}

	@Test
	public void rankerPrefersTheDescriptionThatCoversTheCode() {
		DescriptionRanker ranker = new DescriptionRanker("Toast.makeText(context, text, duration).show();", new ArrayList<>(List.of(
				new ImmutablePair<>("Opens a file.", 0.9), new ImmutablePair<>("Display a toast with a text.", 0.8))));
		// The weight is 0.5*score + 0.5*coverage, so the second description wins only if its
		// coverage beats the first's by more than 0.1.
		assertEquals("Display a toast with a text.", ranker.getBestDescription());
	}
}
