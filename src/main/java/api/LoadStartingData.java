/*
 * Builds the state the engine searches against: a Preprocessing set up with ComputIdf's flags, a
 * corpus keyed by snippet id, and an idf table read from disk. loadCorpus needs the Preprocessing
 * that getPreprocessing returns, so that the corpus and later queries are split the same way.
 * getIdf only reads files and needs neither of the other two.
 */
package api;

import bean.Snippet;

import ir.Preprocessing;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.tuple.ImmutablePair;

import utility.ComputIdf;
import utility.LoadDataset;

public class LoadStartingData {

    // the flags of ComputIdf, so that a query is split as the idf was
    public static Preprocessing getPreprocessing(String englishStopwordPath, String javaStopwordPath, String androidApiPath, String androidConstantsPath) throws IOException {
        return new Preprocessing(ComputIdf.considerShortDescription, ComputIdf.considerLongDescription, ComputIdf.applyPorterStemmer,
                englishStopwordPath, javaStopwordPath, androidApiPath, androidConstantsPath);
    }

    // snippet id -> (preprocessed code, tokens for the Android similarity)
    public static Map<Integer, ImmutablePair<Map<String, Double>, String[]>> loadCorpus(Preprocessing preprocessing) throws IOException {
        Map<Integer, ImmutablePair<Map<String, Double>, String[]>> corpus = new HashMap<>();
        // runPreprocessing fills each snippet's term map in place. The token array is built from
        // the code alone, so description words reach the textual vector but never the Android
        // tokens.
        for (Snippet snippet : preprocessing.runPreprocessing(LoadDataset.loadDataset()))
            corpus.put(snippet.getId(), new ImmutablePair<>(snippet.getPreprocessedCode(),
                    preprocessing.SplitForAndroidSim(preprocessing.CleanText(snippet.getCode()))));
        return corpus;
    }

    // reads every "word,idf" file of the folder that ComputIdf writes
    public static Map<String, Double> getIdf(String idfDataSetPath) throws IOException {
        File[] files = new File(idfDataSetPath).listFiles();
        // listFiles gives null when the path is missing or is not a directory.
        if (files == null)
            throw new IOException("No idf folder: " + idfDataSetPath);
        Map<String, Double> idf = new HashMap<>();
        for (File file : files)
            for (String line : FileUtils.readLines(file, StandardCharsets.UTF_8)) {
                // A line with no comma makes parts[1] throw. A word found in two files keeps the
                // value from whichever file is read last, and listFiles gives no fixed order.
                String[] parts = line.split(",");
                idf.put(parts[0], Double.parseDouble(parts[1]));
            }
        return idf;
    }
}
