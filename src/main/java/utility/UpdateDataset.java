/*
 * Inserts one snippet row with code, description and score through the shared DbConnection. The id
 * is left to the database.
 */
package utility;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class UpdateDataset {

	/**
	 * True when the row went in; a database error is printed and gives false.
	 */
	public static boolean addSnippet(String code, String description, int score) throws IOException, PropertyVetoException {
		try (PreparedStatement statement = DbConnection.getInstance().getConnection().prepareStatement(
				"INSERT INTO snippet (code, refined_description, score) VALUES (?, ?, ?)")) {
			statement.setString(1, code);
			statement.setString(2, description);
			statement.setInt(3, score);
			// executeUpdate returns the number of affected rows, which is 1 for a successful
			// single-row insert.
			return statement.executeUpdate() == 1;
		} catch (SQLException e) {
			// Only SQLException becomes false; IOException and PropertyVetoException from
			// DbConnection propagate.
			e.printStackTrace();
			return false;
		}
	}
}
