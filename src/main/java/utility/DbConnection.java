/*
 * Holds one lazily created instance that loads the MySQL JDBC driver, then hands out a single
 * cached Connection. The connection is reopened whenever it is absent or closed.
 */
package utility;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DbConnection {
	// jdbc:mysql://<ipaddress>:<port>/<dbname>?sslMode=DISABLED
	
	public static String dbAddress = "jdbc:mysql://localhost:3306/CodeExample?sslMode=DISABLED";
	
	public static String dbUsername = "admin";
	public static String dbPassword = "<db-password>";
	private static DbConnection datasource;
	Connection conn = null; 

	

	private DbConnection() throws IOException, SQLException {

		try {
			// A missing driver class is only printed, so the instance is still built, and the
			// failure surfaces later when a connection is requested.
			Class.forName("com.mysql.cj.jdbc.Driver");
			
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

	}

	public static DbConnection getInstance() throws IOException, SQLException {
		if (datasource == null) {
			datasource = new DbConnection();
			return datasource;
		} else {
			return datasource;
		}
	}

	public Connection getConnection() throws SQLException {

		// Every caller shares this one Connection; if any caller closes it, the next call opens a
		// fresh one with the same URL and credentials.
		if (conn == null) {
			conn = DriverManager.getConnection(dbAddress, dbUsername, dbPassword);
		}
		if (conn.isClosed()) {
			conn = DriverManager.getConnection(dbAddress, dbUsername, dbPassword);

		}

		return conn;
	}
	

	}
