/*
 * Offers a static similarity API for two code snippets. Initialize must run first and fills the
 * static preprocessing and idf fields. CalculateSim on two strings cleans each one, builds an
 * Android token array and a split term map, and passes them to the array overload, which can also
 * be called directly with custom tokenizations. That overload adds unseen terms to the static idf
 * map, scores textual and Android similarity through VSM, and blends them. main runs both paths on
 * a sample pair.
 */
package api;

import bean.RetrievedDocument;

import ir.Preprocessing;
import ir.VSM;

import java.io.IOException;
import java.util.Map;

public class ASIASim {

    private static Preprocessing preprocessing = null;
    private static Map<String, Double> idf = null;
    /**
     * Weight for terms missing from the idf table, the natural log of 78000 (about 11.26), unlike
     * the 1.0 that GetClones inserts.
     */
    private static double NEW_WORD_IDF_VALUE = Math.log(78000);
    /**
     * Off by default; ShowMissingTokenInIDFDatasetWarning switches it for every later call.
     */
    private static boolean SHOW_MISSING_TOKEN_IN_IDF_WARNING = false;

    public static void main(String[] args) throws Exception {
        // Code-Code clone examples
        String s1 = "ConnectivityManager mgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE); " +
                "Method dataMtd = ConnectivityManager.class.getDeclaredMethod(setMobileDataEnabled, boolean.class); " +
                "dataMtd.setAccessible(true); " +
                "dataMtd.invoke(mgr, false);";
        String s2 = "ConnectivityManager connManager = getSystemService(); " +
                "Method dataMtd = ConnectivityManager.class.getDeclaredMethod(setMobileDataEnabled, boolean.class); " +
                "dataMtd.setAccessible(false); " +
                "connManager.invoke(mgr, true);";


        // initialization with path to resources
        ASIASim.Initialize("./stopword/stop-words-english.txt",
                "./stopword/stop-words-java.txt",
                "./androidAPI/android-API.csv",
                "./androidAPI/android_constants.txt",
                "./idf-code-only-entire-dataset");

        // show warning when missing tokens in idf are fixed
        ASIASim.ShowMissingTokenInIDFDatasetWarning(true);


        // pre-processing and similarity calculation
        RetrievedDocument res1 = CalculateSim(s1, s2);
        System.out.println("res.getSimilarityScore() = " + res1.getSimilarityScore());


        // OR, advanced manual approach
        // try to force different tokenization to the final result
        String cleanedText1 = ASIASim.CleanText(s1);
        String cleanedText2 = ASIASim.CleanText(s2);

        String[] tokens1 = ASIASim.SplitForAndroidSim(cleanedText1); // for android similarity
        String[] tokens2 = ASIASim.SplitForAndroidSim(cleanedText2); // for android similarity

        // try identifier splitting
        Map<String, Double> splitTokens1 = ASIASim.SplitAndTokenize(cleanedText1); // for ir similarity + idf
        Map<String, Double> splitTokens2 = ASIASim.SplitAndTokenize(cleanedText2); // for ir similarity + idf

        // These four inputs match what the string overload builds, so any of them can be replaced
        // to try a different tokenization.
        RetrievedDocument res2 = CalculateSim(tokens1, tokens2, splitTokens1, splitTokens2);
        System.out.println("res.getSimilarityScore() = " + res2.getSimilarityScore());
    }

    // ------------------ ASIASim API ------------------
    public static String CleanText(String text){
        // These three helpers delegate to the loaded Preprocessing and throw NullPointerException
        // if Initialize has not run.
        return preprocessing.CleanText(text);
    }

    public static String[] SplitForAndroidSim(String cleanedText){
        return preprocessing.SplitForAndroidSim(cleanedText);
    }

    public static Map<String, Double> SplitAndTokenize(String cleanedText){
        return preprocessing.SplitAndTokenize(cleanedText);
    }

    /**
     * Replaces both static fields; the idf map loaded here later receives new terms through
     * FixMissingIDFTerms.
     */
    public static void Initialize(String englishStopwordPath, String javaStopwordPath, String androidApiPath, String androidConstantsPath,  String idfDataSetPath) throws IOException {
        ASIASim.preprocessing = LoadStartingData.getPreprocessing(englishStopwordPath, javaStopwordPath, androidApiPath, androidConstantsPath);
        ASIASim.idf = LoadStartingData.getIdf(idfDataSetPath);
    }

    public static RetrievedDocument CalculateSim(String codeSnippet1, String codeSnippet2) throws Exception {
        // Only this overload checks initialization; the array overload assumes it.
        if(ASIASim.preprocessing == null || ASIASim.idf == null) throw new Exception("API is not initialized.");
        if(codeSnippet1 == null || codeSnippet2 == null) throw new Exception("NULL parameters");

        String cleanedText1 = ASIASim.CleanText(codeSnippet1);
        String cleanedText2 = ASIASim.CleanText(codeSnippet2);

        String[] tokens1 = ASIASim.SplitForAndroidSim(cleanedText1); // for android similarity
        String[] tokens2 = ASIASim.SplitForAndroidSim(cleanedText2); // for android similarity

        // try identifier splitting
        Map<String, Double> splitTokens1 = ASIASim.SplitAndTokenize(cleanedText1); // for ir similarity + idf
        Map<String, Double> splitTokens2 = ASIASim.SplitAndTokenize(cleanedText2); // for ir similarity + idf

        return CalculateSim(tokens1, tokens2, splitTokens1, splitTokens2);
    }

    /**
     * Requires Initialize to have run and both maps to be non-null, since their key sets are
     * walked.
     */
    public static RetrievedDocument CalculateSim(String[] tokenizedCodeSnippet1, String[] tokenizedCodeSnippet2, Map<String, Double> splitAndTokenizedCodeSnippet1, Map<String, Double> splitAndTokenizedCodeSnippet2) throws Exception {
        // fix idf by adding new parts
        FixMissingIDFTerms(splitAndTokenizedCodeSnippet1);
        // Both calls come before the textual similarity, so every term of either map has an idf
        // weight when it runs.
        FixMissingIDFTerms(splitAndTokenizedCodeSnippet2);

        RetrievedDocument result = new RetrievedDocument();
        // -1 because neither snippet is a corpus document.
        result.setCloneId(-1);
        result.setIrSimilarity(VSM.computeTextualSimilarity(splitAndTokenizedCodeSnippet1, splitAndTokenizedCodeSnippet2, ASIASim.idf));

        // When the Android score is positive the two are averaged, e.g. IR 0.6 and Android 0.8
        // give 0.7; otherwise IR alone is kept, so 0.6 stays 0.6 instead of dropping to 0.3.
        result.setAndroidSimilarity(VSM.getAndroidSimilarity(tokenizedCodeSnippet1, tokenizedCodeSnippet2, preprocessing));
        // equal rank for the two different types
        if(result.getAndroidSimilarity() > 0)
            result.setSimilarityScore(0.5 * result.getIrSimilarity() + 0.5 * result.getAndroidSimilarity());
        else
            result.setSimilarityScore(result.getIrSimilarity());

        // Replacing NaN with 0.0 lets callers compare and sort scores normally.
        if (Double.isNaN(result.getSimilarityScore()))//for pathological input
            result.setSimilarityScore(0.0);

        return result;
    }

    public static void ShowMissingTokenInIDFDatasetWarning(boolean show){
        SHOW_MISSING_TOKEN_IN_IDF_WARNING = show;
    }
    // add tokens missing from the idf dataset
    private static void FixMissingIDFTerms(Map<String, Double> normalizedText) {
        // Each absent key is inserted permanently into the static map, so later calls treat it as
        // known and its warning prints only once.
        for (String key : normalizedText.keySet()) {
            if (!idf.containsKey(key)) {
                idf.put(key, NEW_WORD_IDF_VALUE);
                if (SHOW_MISSING_TOKEN_IN_IDF_WARNING)
                    System.out.println("WARNING: missing token in idf dataset: " + key);
            }
        }
    }

}
