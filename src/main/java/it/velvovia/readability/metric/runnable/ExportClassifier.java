/*
 * Builds a classifier from the dataset file given as the first argument and saves it to the file
 * given as the second; export runs its setup steps in order before building and saving.
 */
package it.velvovia.readability.metric.runnable;

import it.velvovia.readability.metric.API.UnifiedMetricClassifier;

import java.io.File;

public class ExportClassifier {

	public static void main(String[] args) throws Exception{
		File f = new File(args[0]);
		File out = new File(args[1]);
		export(f,out);
	}
	
	public static void export(File dataset ,File outFilename) throws Exception {
		UnifiedMetricClassifier classifier = new UnifiedMetricClassifier();
		
		classifier.setTrainingSet(dataset.getAbsolutePath(), 4, false);
		
		classifier.applyRemoveRange("10-15");
		
		classifier.applyWrapperSelector();
		classifier.buildClassifier();
		classifier.saveClassifier(outFilename);
	}

}
