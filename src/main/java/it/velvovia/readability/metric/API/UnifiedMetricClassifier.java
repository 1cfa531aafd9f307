/*
 * Trains a Weka Logistic model on a dataset that each call reshapes. setTrainingSet must come
 * first, because every filter reads trainingSet. applyRemoveRange and applyWrapperSelector then
 * replace it with a filtered copy, in the order they are called. buildClassifier fits whatever set
 * is current, and saveClassifier serializes the model.
 */
package it.velvovia.readability.metric.API;

import java.io.File;
import java.io.IOException;

import weka.attributeSelection.BestFirst;
import weka.attributeSelection.WrapperSubsetEval;
import weka.classifiers.Classifier;
import weka.classifiers.functions.Logistic;
import weka.core.Instances;
import weka.core.SerializationHelper;
import weka.core.converters.ConverterUtils.DataSource;
import weka.filters.Filter;
import weka.filters.supervised.attribute.AttributeSelection;
import weka.filters.unsupervised.attribute.Normalize;
import weka.filters.unsupervised.instance.RemoveRange;

/**
 * A Weka Logistic classifier trained on a readability dataset, filtered in the order the calls
 * come.
 */
public class UnifiedMetricClassifier {

	private Classifier classifier;
	/**
	 * Replaced by each filter, so it always holds the output of the last one applied.
	 */
	private Instances trainingSet;

	public UnifiedMetricClassifier() throws Exception {
		classifier = new Logistic();
	}

	public void setTrainingSet(String path, int classIndex, boolean normalize) throws Exception {
		trainingSet = DataSource.read(path);
		if (trainingSet == null)
			throw new IOException("Cannot read the dataset " + path);
		// Set before any filter: the supervised AttributeSelection needs a class attribute to
		// judge subsets.
		trainingSet.setClassIndex(classIndex);
		if (normalize)
			applyFilter(new Normalize());
	}

	// 1-based range of instances to drop, e.g. "10-15"
	public void applyRemoveRange(String range) throws Exception {
		RemoveRange removeRange = new RemoveRange();
		// The range is inclusive, so "10-15" drops the six instances 10 through 15.
		removeRange.setInstancesIndices(range);
		applyFilter(removeRange);
	}

	public void applyWrapperSelector() throws Exception {
		// Each candidate subset is scored by training a fresh Logistic on it while BestFirst
		// searches. Attributes left out are removed from trainingSet, so the later model sees only
		// the chosen ones.
		WrapperSubsetEval evaluator = new WrapperSubsetEval();
		evaluator.setClassifier(new Logistic());
		AttributeSelection selection = new AttributeSelection();
		selection.setEvaluator(evaluator);
		selection.setSearch(new BestFirst());
		applyFilter(selection);
	}

	public void buildClassifier() throws Exception {
		classifier.buildClassifier(trainingSet);
	}

	public void saveClassifier(File file) throws Exception {
		SerializationHelper.write(file.getAbsolutePath(), classifier);
	}

	private void applyFilter(Filter filter) throws Exception {
		// The input format must be set before useFilter, because the filter fixes its output
		// structure from it.
		filter.setInputFormat(trainingSet);
		trainingSet = Filter.useFilter(trainingSet, filter);
	}
}
