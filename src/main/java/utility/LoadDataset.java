package utility;

import bean.Snippet;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class LoadDataset {

	private static final String SELECT = "SELECT id, code, refined_description FROM snippet";

	/**
	 * Every row of the dataset in id order; a database error goes out as IOException.
	 */
	public static ArrayList<Snippet> loadDataset() throws IOException {
		ArrayList<Snippet> snippets = new ArrayList<>();
		try (PreparedStatement statement = DbConnection.getInstance().getConnection().prepareStatement(SELECT + " ORDER BY id");
				ResultSet rs = statement.executeQuery()) {
			while (rs.next())
				snippets.add(new Snippet(rs.getInt(1), rs.getString(2), rs.getString(3)));
		} catch (SQLException e) {
			throw new IOException(e);
		}
		return snippets;
	}

	/**
	 * Null when the row is missing or the database fails.
	 */
	public static Snippet getSnippetById(int id) {
		try (PreparedStatement statement = DbConnection.getInstance().getConnection().prepareStatement(SELECT + " WHERE id = ?")) {
			statement.setInt(1, id);
			ResultSet rs = statement.executeQuery();
			if (rs.next())
				return new Snippet(rs.getInt(1), rs.getString(2), rs.getString(3));
		} catch (IOException | SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
