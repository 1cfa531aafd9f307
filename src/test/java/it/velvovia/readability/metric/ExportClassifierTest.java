/*
 * Exports a classifier from the test ARFF through ExportClassifier, then checks that the
 * deserialized Logistic matches the first row's label once the row holds only the attributes the
 * model kept. Also checks that a missing dataset gives IOException.
 */
package it.velvovia.readability.metric;

import static org.junit.Assert.assertEquals;

import it.velvovia.readability.metric.runnable.ExportClassifier;

import java.io.File;
import java.io.IOException;

import org.junit.Test;

import weka.classifiers.functions.Logistic;
import weka.core.Instances;
import weka.core.SerializationHelper;
import weka.core.converters.ConverterUtils.DataSource;

public class ExportClassifierTest {

	private static final String DATASET = "src/test/resources/readability.arff";

	@Test
	public void exportedClassifierClassifiesARow() throws Exception {
		File out = File.createTempFile("classifier", ".model");
		ExportClassifier.export(new File(DATASET), out);
		Logistic classifier = (Logistic) SerializationHelper.read(out.getPath());
		// the wrapper keeps the first attribute only on this dataset
		Instances data = DataSource.read(DATASET);
		// Deleting from index 3 downward keeps the lower indices stable; the old attribute 4 ends
		// up at index 1 as the class.
		for (int i = 3; i > 0; i--)
			data.deleteAttributeAt(i);
		data.setClassIndex(1);
		// A tolerance of 0 requires the exact class index.
		assertEquals(data.get(0).classValue(), classifier.classifyInstance(data.get(0)), 0);
	}

	@Test(expected = IOException.class)
	public void missingDatasetFails() throws Exception {
		ExportClassifier.export(new File("missing.arff"), File.createTempFile("classifier", ".model"));
	}
}
