/*
 * Holds one dataset row: id, code and description are fixed when it is built, while the term map
 * starts null until Preprocessing.runPreprocessing sets it.
 */
package bean;

import java.util.Map;

public class Snippet {

	private int id;
	private String code;
	private String refinedDescription;
	/**
	 * Maps each term to its count over the code and, depending on the description flags, the
	 * description.
	 */
	private Map<String, Double> preprocessedCode;

	public Snippet(int id, String code, String refinedDescription) {
		this.id = id;
		this.code = code;
		this.refinedDescription = refinedDescription;
	}

	public int getId() {
		return id;
	}

	public String getCode() {
		return code;
	}

	public String getRefinedDescription() {
		return refinedDescription;
	}

	public Map<String, Double> getPreprocessedCode() {
		return preprocessedCode;
	}

	public void setPreprocessedCode(Map<String, Double> preprocessedCode) {
		this.preprocessedCode = preprocessedCode;
	}
}
