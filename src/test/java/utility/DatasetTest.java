package utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import api.ASIAEngine;
import bean.Snippet;

import java.util.ArrayList;

import org.junit.Test;

public class DatasetTest {

	@Test
	public void addedSnippetIsReadBack() throws Exception {
		assertTrue(ASIAEngine.getInstance().addNewEntryToDataset("int answer = 42;", "Sets the answer.", 4));
		ArrayList<Snippet> snippets = LoadDataset.loadDataset();
		// loadDataset orders rows by id, so the last element has the highest id and is taken as
		// the row just added. The test never deletes it.
		Snippet added = LoadDataset.getSnippetById(snippets.get(snippets.size() - 1).getId());
		assertEquals("int answer = 42;", added.getCode());
		assertEquals("Sets the answer.", added.getRefinedDescription());
	}
}
