/*
 * Round-trips idf values through IdfCalculator and getIdf in a temp folder, and checks that
 * ASIASim scores a snippet as fully similar to itself.
 */
package api;

import static org.junit.Assert.assertEquals;

import ir.IdfCalculator;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class ASIASimTest {

	@Test
	public void idfIsWrittenAndReadBack() throws Exception {
		File dir = Files.createTempDirectory("idf").toFile();
		List<Set<String>> documents = List.of(Set.of("toast", "show"), Set.of("toast"));
		// An end of 12 runs past the two words, and the constructor clamps it to 2. run closes the
		// writer, so the file is complete before it is read.
		new IdfCalculator(new ArrayList<>(List.of("toast", "show")), documents, new PrintWriter(new File(dir, "idf-0.csv")), 0, 12).run();
		Map<String, Double> idf = LoadStartingData.getIdf(dir.getPath());
		// "toast" is in both documents, so ln(2/2) = 0; "show" is in one, so ln(2/1).
		assertEquals(Map.of("toast", 0.0, "show", Math.log(2)), idf);
	}

	@Test
	public void snippetIsSimilarToItself() throws Exception {
		ASIASim.Initialize("./stopword/stop-words-english.txt", "./stopword/stop-words-java.txt",
				"./androidAPI/android-API.csv", "./androidAPI/android_constants.txt", Files.createTempDirectory("idf").toString());
		String code = "Toast.makeText(context, \"Saved\", Toast.LENGTH_SHORT).show();";
		assertEquals(1.0, ASIASim.CalculateSim(code, code).getSimilarityScore(), 1e-9);
	}
}
