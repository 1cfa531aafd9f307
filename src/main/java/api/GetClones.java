package api;

import bean.RetrievedDocument;

import ir.Preprocessing;
import ir.VSM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.apache.commons.lang3.tuple.ImmutablePair;

public class GetClones {

	// selectedCode: snippet of code, usually IDE selection, ASIA quality snippet
	// idf: inverse document frequency
	// corpus: pair <term frequency document, tokenized document>
	// preprocessing: clean text API
	public static ArrayList<RetrievedDocument> getClones(String selectedCode, Map<String, Double> idf,
														 Map<Integer, ImmutablePair<Map<String, Double>, String[]>> corpus,
														 Preprocessing preprocessing){
		ArrayList<RetrievedDocument> clones = new ArrayList<>();
		RetrievedDocument result;
		
		String[] tokens;

		// preprocessing of selected code - clean it!
		String cleanedText = preprocessing.CleanText(selectedCode);

		tokens = preprocessing.SplitForAndroidSim(cleanedText);
		
		// ****************** begin - add tokens for missing idf terms from the input ********************
		boolean containsAndroidSpecificTerms = false;

		for (String key : tokens)
			if (preprocessing.androidAPIs.contains(key)
					|| preprocessing.androidClasses.contains(key)
					|| preprocessing.androidConstants.contains(key)) {
				containsAndroidSpecificTerms = true;
				break;
			}
		// Returns before the caller's idf map is touched.
		if(!containsAndroidSpecificTerms)
			return null;

		// clean + normalization
		Map<String, Double> normalizedText = preprocessing.SplitAndTokenize(cleanedText);

		for (String key : normalizedText.keySet()) {
			if (!idf.containsKey(key)) {
				// Here unseen terms get idf 1.0, unlike ASIASim. The caller's idf map keeps the
				// new entries.
				idf.put(key, 1.0d);
			}
		}

		// ****************** end - add tokens for missing idf terms from the input ********************
		double simS = 0, simAnd = 0;

		for (int docId : corpus.keySet()) {
			result = new RetrievedDocument();
			result.setCloneId(docId);

			// tfidf and cosine similarity
			simS = VSM.computeTextualSimilarity(normalizedText, corpus.get(docId).left, idf);// sim of cleaned token
			simAnd = VSM.getAndroidSimilarity(tokens, corpus.get(docId).right, preprocessing);// sim out of cleaned token

			result.setIrSimilarity(simS);
			result.setAndroidSimilarity(simAnd);

			// Always an equal blend here, even when Android similarity is 0. For example, ir 0.9
			// and android 0.5 give 0.7, which passes the cut.
			result.setSimilarityScore(0.5 * result.getIrSimilarity() + 0.5 * result.getAndroidSimilarity()); // re-rank
			if (Double.isNaN(result.getSimilarityScore()))
				result.setSimilarityScore(0.0);

			if (result.getSimilarityScore() >= 0.7) {
				clones.add(result);
			}
		}

		// ranking list
		Collections.sort(clones);

		return clones;
	}
}
