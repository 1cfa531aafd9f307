/*
 * Keeps one shared clone-search engine. initilize loads preprocessing resources, the corpus and
 * the idf table from fixed paths, and only then can findClonesDescriptions pass the selected code
 * to GetClones and turn the ranked clones into one description. The idf map is shared with
 * GetClones, which adds missing input terms to it with weight 1.0, so it grows across searches.
 * addNewEntryToDataset writes through UpdateDataset and leaves the corpus held here unchanged.
 */
package api;

import bean.RetrievedDocument;
import bean.Snippet;

import ir.Preprocessing;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.lang3.tuple.ImmutablePair;

import test.DescriptionRanker;

import utility.LoadDataset;
import utility.UpdateDataset;

public class ASIAEngine {

    static final boolean FOR_JAR_EXPORT = true;
    Preprocessing preprocessing;
    /**
     * Maps each document id to its term-frequency map (left, used for the textual score) and its
     * token array (right, used for the Android score).
     */
    Map<Integer, ImmutablePair<Map<String, Double>, String[]>> corpus;
    Map<String, Double> idf;
    static ASIAEngine instance = null;

    // singleton
    public static ASIAEngine getInstance(){
        if(instance == null)
            instance = new ASIAEngine();
        return instance;
    }

    public void initilize() {
        // On IOException the stack trace is printed and any field not yet assigned keeps its old
        // value, so after a failed first load idf stays null.
        try {
            preprocessing = LoadStartingData.getPreprocessing(
                    "/usr/local/ADANAServerAssets/stopword/stop-words-english.txt",
                    "/usr/local/ADANAServerAssets/stopword/stop-words-java.txt",
                    "/usr/local/ADANAServerAssets/androidAPI/android-API.csv",
                    "/usr/local/ADANAServerAssets/androidAPI/android_constants.txt");
            corpus = LoadStartingData.loadCorpus(preprocessing);
            idf = LoadStartingData.getIdf("/usr/local/ADANAServerAssets/idf-code-only-entire-dataset");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

   public boolean checkNullness (){
        // Since idf is loaded last, this is true both before initilize and after a first initilize
        // that failed at any step.
        return idf == null;
    }

   public boolean addNewEntryToDataset (String _code, String _description, int _score){
        // Stays false when UpdateDataset throws, so callers see one failure signal for both
        // outcomes.
        boolean res = false; // success ?
        try {
            res = UpdateDataset.addSnippet(_code, _description, _score);
        } catch (IOException | PropertyVetoException e) {
            e.printStackTrace();
        }
        return res;
   }


    public String findClonesDescriptions(String selectedCode) {

        String retrievedCodeDescriptionFromServer = "";

        // search for clones
        ArrayList<RetrievedDocument> clones = GetClones.getClones(selectedCode, idf, corpus, preprocessing);

        // GetClones returns null only when the cleaned input holds no Android API, class or
        // constant token.
        if(clones == null){
            retrievedCodeDescriptionFromServer = "ERROR: NO ANDROID TERMS";
        }else if(clones.size() == 0){
            retrievedCodeDescriptionFromServer = ""; //no result

        }else if(clones.size() == 1){
            // A single clone needs no ranking, so its stored refined description is returned
            // directly.
            Snippet retrievedClone = LoadDataset.getSnippetById(clones.get(0).getCloneId());
            retrievedCodeDescriptionFromServer = retrievedClone.getRefinedDescription();

        }else{
            // find best description
            ArrayList<ImmutablePair<String, Double>>allRetrievedCodeDescription = new ArrayList<>();

            Snippet retrievedClone;
            String description;
            Double ASIA_similarity;
            // Clones arrive sorted by descending combined score, and each one is paired with that
            // score for the ranker.
            for(RetrievedDocument clone: clones){
                // retrieving clone
                retrievedClone = LoadDataset.getSnippetById(clone.getCloneId());
                description = retrievedClone.getRefinedDescription();
                // get clone score
                ASIA_similarity = clone.getSimilarityScore();
                allRetrievedCodeDescription.add(new ImmutablePair<>(description, ASIA_similarity));
            }
            DescriptionRanker ranker = new DescriptionRanker(selectedCode, allRetrievedCodeDescription);
            retrievedCodeDescriptionFromServer = ranker.getBestDescription();
        }
        // return results
        return retrievedCodeDescriptionFromServer;
    }

}
