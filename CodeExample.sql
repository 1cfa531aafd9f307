-- Run once as MariaDB's root user: mariadb -u root < CodeExample.sql
DROP DATABASE IF EXISTS CodeExample;
CREATE DATABASE CodeExample;
USE CodeExample;

CREATE TABLE snippet (
	id INT AUTO_INCREMENT PRIMARY KEY,
	code TEXT,
	refined_description TEXT,
	score INT
);

-- the password that utility/DbConnection names; 127.0.0.1 too, for servers that skip name resolution
DROP USER IF EXISTS 'admin'@'localhost', 'admin'@'127.0.0.1';
CREATE USER 'admin'@'localhost' IDENTIFIED BY '<db-password>';
CREATE USER 'admin'@'127.0.0.1' IDENTIFIED BY '<db-password>';
GRANT ALL PRIVILEGES ON CodeExample.* TO 'admin'@'localhost', 'admin'@'127.0.0.1';

INSERT INTO snippet (code, refined_description, score) VALUES
('ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);\nNetworkInfo info = cm.getActiveNetworkInfo();\nreturn info != null && info.isConnected();',
 'Checks whether the device is connected to a network.', 5),
('SharedPreferences prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);\nprefs.edit().putString("user", name).apply();',
 'Saves the user name in the shared preferences.', 4),
('Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();',
 'Shows a short toast message.', 5),
('Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);\nvibrator.vibrate(500);',
 'Vibrates the phone for half a second.', 3),
('Intent intent = new Intent(this, SettingsActivity.class);\nintent.putExtra("id", id);\nstartActivity(intent);',
 'Opens the settings screen.', 4);
