/*
 * Loads the snippet dataset, preprocesses it, and turns each snippet's preprocessed code into a
 * set of distinct terms. The union of those sets forms a deduplicated vocabulary. The vocabulary
 * is then cut into index ranges, and each range is handed to its own IdfCalculator thread together
 * with the full word list, all term sets and a dedicated CSV writer in the output directory.
 */
package utility;

import bean.Snippet;

import ir.IdfCalculator;
import ir.Preprocessing;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ComputIdf {
	public static boolean considerShortDescription = false;
	public static boolean considerLongDescription = false;
	public static boolean applyPorterStemmer = false;
	

	public static void main(String[] args) throws FileNotFoundException, IOException {
		ArrayList<Snippet> snippets = LoadDataset.loadDataset();
		Preprocessing preprocessing = new Preprocessing(
				considerShortDescription, 
				considerLongDescription, 
				applyPorterStemmer, 
				"./stopword/stop-words-english.txt", 
				"./stopword/stop-words-java.txt", 
				"./androidAPI/android-API.csv", 
				"./androidAPI/android_constants.txt");
		snippets = (ArrayList<Snippet>) preprocessing.runPreprocessing(snippets);
		Map<Integer, Map<String, Double>> corpus = new HashMap<>(); 
		for(Snippet snippet: snippets) {
			// Only the keys of this term map are used later, as the document's terms; the Double
			// values are ignored.
			Map<String, Double> termsInTheDocument = snippet.getPreprocessedCode();
			// Keyed by snippet id, so a later snippet with an id already present replaces the
			// earlier one's terms.
			corpus.put(snippet.getId(), termsInTheDocument);
		}
		System.out.println("***Corpus preprocessing done");
		List<Set<String>> documents = new ArrayList<>();
		// Gathers every term from every document once, giving the vocabulary that the chunks index
		// into.
		Set<String> tmpWords = new HashSet<>();
		for (Map<String, Double> doc : corpus.values()) {
			Set<String> document = new HashSet<>();
			for (String s : doc.keySet()) {
				document.add(s);
				tmpWords.add(s);
			}
			documents.add(document);
		}
		ArrayList<String> words = new ArrayList<>();
		for (String s : tmpWords) {
			words.add(s);
		}
		System.out.println("Words: " + words.size());
		System.out.println("Documents: " + documents.size());

		File dir = new File("./idf-code-only-entire-dataset");
		if (!(dir.exists() && dir.isDirectory())) {
			// mkdir creates only the last path level; the parent must already exist.
			dir.mkdir();
		}
		// split the vocabulary into about 12 chunks, each computed in its own thread
		int chunkSize = Math.max(1, words.size()/12);
		for (int i=0; i < words.size(); i += chunkSize) {
			File output = new File("./idf-code-only-entire-dataset/idf-" + i + ".csv");
			// Each chunk writes to its own file, named by its start index. main does not close the
			// writer; it is left to the thread.
			PrintWriter pw =new PrintWriter(output);
			new Thread(new IdfCalculator(words, documents, pw, i, i + chunkSize)).start();
		}
	}

}
