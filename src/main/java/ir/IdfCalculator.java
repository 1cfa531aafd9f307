package ir;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Writes "word,idf" for the words from start to end, idf = ln(documents / documents holding the
 * word), then closes the writer.
 */
public class IdfCalculator implements Runnable {

	private ArrayList<String> words;
	private List<Set<String>> documents;
	private PrintWriter pw;
	private int start;
	private int end;

	public IdfCalculator(ArrayList<String> words, List<Set<String>> documents, PrintWriter pw, int start, int end) {
		this.words = words;
		this.documents = documents;
		this.pw = pw;
		this.start = start;
		this.end = Math.min(end, words.size());
	}

	@Override
	public void run() {
		for (int i = start; i < end; i++) {
			String word = words.get(i);
			long holding = documents.stream().filter(document -> document.contains(word)).count();
			pw.println(word + "," + Math.log((double) documents.size() / holding));
		}
		pw.close();
	}
}
