/*
 * Holds one scored match, a corpus document id with its IR, Android and combined similarity,
 * ordered so that sorting puts the highest combined score first.
 */
package bean;

public class RetrievedDocument implements Comparable<RetrievedDocument> {

	private Integer cloneId;
	private Double similarityScore;
	private Double irSimilarity;
	private Double androidSimilarity;

	public int getCloneId() {
		return cloneId;
	}

	public void setCloneId(int cloneId) {
		this.cloneId = cloneId;
	}

	public Double getSimilarityScore() {
		return similarityScore;
	}

	public void setSimilarityScore(Double similarityScore) {
		this.similarityScore = similarityScore;
	}

	@Override
	public int compareTo(RetrievedDocument irResult) {
		// Arguments are reversed to give descending order; a null similarityScore on either side
		// throws NullPointerException.
		return irResult.similarityScore.compareTo(this.similarityScore);
	}

	@Override
	public boolean equals(Object toCompare) {
		// Equality looks only at cloneId and ignores every score.
		return this.cloneId.equals(((RetrievedDocument) toCompare).cloneId);
	}

	public Double getIrSimilarity() {
		return irSimilarity;
	}

	public void setIrSimilarity(Double irSimilarity) {
		this.irSimilarity = irSimilarity;
	}

	public Double getAndroidSimilarity() {
		return androidSimilarity;
	}

	public void setAndroidSimilarity(Double androidSimilarity) {
		this.androidSimilarity = androidSimilarity;
	}

	public void setCloneId(Integer cloneId) {
		this.cloneId = cloneId;
	}
}
