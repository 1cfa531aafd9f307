/*
 * Base for source-code metrics: a caller sets source, then calls calculate, which subclasses
 * usually build on splitComments. Because source is a mutable field, one instance can be reused
 * across snippets, but calculate before setSource works on null.
 */
package it.velvovia.readability.metric;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class FeatureCalculator {

	/**
	 * Uses the same comment syntax as Preprocessing.CleanText, so a "//" inside a string literal
	 * also counts as a comment.
	 */
	private static final Pattern COMMENT = Pattern.compile("(?s)/\\*.*?\\*/|//[^\\n]*");
	protected String source;

	public void setSource(String source) {
		this.source = source;
	}

	public abstract String getName();

	public abstract double calculate();

	/**
	 * The source parted into { its comments, its code }.
	 */
	protected String[] splitComments() {
		StringBuilder comments = new StringBuilder();
		Matcher matcher = COMMENT.matcher(source);
		while (matcher.find())
			comments.append(matcher.group()).append('\n');
		// replaceAll resets the matcher and scans again, so each comment found above becomes one
		// space in the code part.
		return new String[] { comments.toString(), matcher.replaceAll(" ") };
	}
}
