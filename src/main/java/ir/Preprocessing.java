/*
 * Turns Java snippets into two forms: a cleaned token array for Android matching and a term-count
 * map for textual similarity. The constructor loads stopwords and Android vocabularies from line
 * files. CleanText must run before SplitForAndroidSim or SplitAndTokenize, and runPreprocessing
 * chains these steps for each snippet, adding description text according to the two flags.
 */
package ir;

import bean.Snippet;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import opennlp.tools.stemmer.PorterStemmer;

import org.apache.commons.io.FileUtils;

public class Preprocessing {

	public Set<String> androidAPIs = new HashSet<>();
	public Set<String> androidClasses = new HashSet<>();
	/**
	 * Unlike the two sets above, this one is assigned in the constructor straight from the
	 * constants file.
	 */
	public Set<String> androidConstants;
	private Set<String> stopwords;
	private boolean considerShortDescription;
	private boolean considerLongDescription;
	private PorterStemmer stemmer;

	public Preprocessing(boolean considerShortDescription, boolean considerLongDescription, boolean applyPorterStemmer,
			String englishStopwordPath, String javaStopwordPath, String androidApiPath, String androidConstantsPath) throws IOException {
		this.considerShortDescription = considerShortDescription;
		this.considerLongDescription = considerLongDescription;
		if (applyPorterStemmer)
			stemmer = new PorterStemmer();
		stopwords = readLines(englishStopwordPath);
		// readLines returns a new mutable HashSet, so the Java stopwords can be merged into the
		// English set.
		stopwords.addAll(readLines(javaStopwordPath));
		androidConstants = readLines(androidConstantsPath);
		// one line a method: fully.qualified.ClassName,methodName
		for (String line : readLines(androidApiPath)) {
			String[] parts = line.split(",");
			// Keeps only the simple class name: "android.widget.Toast,makeText" adds "Toast" to
			// androidClasses and "makeText" to androidAPIs. A line with no comma throws.
			androidClasses.add(parts[0].substring(parts[0].lastIndexOf('.') + 1));
			androidAPIs.add(parts[1]);
		}
	}

	private static Set<String> readLines(String path) throws IOException {
		Set<String> lines = new HashSet<>();
		for (String line : FileUtils.readLines(new File(path), StandardCharsets.UTF_8))
			if (!line.isBlank())
				lines.add(line.trim());
		return lines;
	}

	/**
	 * Drops comments and keeps letters, digits and underscores, one space between words.
	 */
	public String CleanText(String text) {
		return text.replaceAll("(?s)/\\*.*?\\*/|//[^\\n]*", " ").replaceAll("(?U)\\W+", " ").trim();
	}

	public String[] SplitForAndroidSim(String cleanedText) {
		// Empty cleaned text splits into one empty string, not an empty array.
		return cleanedText.split(" ");
	}

	/**
	 * Splits identifiers at camelCase changes and underscores; term -> count, stopwords left out.
	 */
	public Map<String, Double> SplitAndTokenize(String cleanedText) {
		Map<String, Double> terms = new HashMap<>();
		// "isConnected" splits into "is" and "Connected", "HTTPServer" into "HTTP" and "Server" by
		// the second lookaround, and "CONNECTIVITY_SERVICE" at the underscore.
		for (String word : cleanedText.split("(?<=\\p{Ll}|\\d)(?=\\p{Lu})|(?<=\\p{Lu})(?=\\p{Lu}\\p{Ll})|[_ ]+")) {
			String term = word.toLowerCase();
			if (term.isEmpty() || stopwords.contains(term))
				continue;
			if (stemmer != null)
				term = stemmer.stem(term);
			// The stopword check runs before stemming, so the stopword files must hold unstemmed
			// forms.
			terms.merge(term, 1.0, Double::sum);
		}
		return terms;
	}

	public List<Snippet> runPreprocessing(List<Snippet> snippets) {
		for (Snippet snippet : snippets) {
			Map<String, Double> terms = SplitAndTokenize(CleanText(snippet.getCode()));
			String description = snippet.getRefinedDescription();
			// The long description wins whenever its flag is set. Otherwise the short form keeps
			// the text up to the first . ! or ?, so "Shows a toast. Then exits." gives "Shows a
			// toast"; with neither flag, nothing is added.
			if (!considerLongDescription)
				description = considerShortDescription ? description.split("[.!?]")[0] : "";
			// Description counts add onto code counts, so a term found in both gets the sum.
			SplitAndTokenize(CleanText(description)).forEach((term, count) -> terms.merge(term, count, Double::sum));
			snippet.setPreprocessedCode(terms);
		}
		return snippets;
	}
}
