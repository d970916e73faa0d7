#!/usr/bin/env bash
# Creates the gateway's database and user (jdbc.properties) and the forwarding-target database.
set -euo pipefail
mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS gwmange DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS gwtarget DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS gwplatform DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'gwmange'@'localhost' IDENTIFIED BY 'gwmange';
CREATE USER IF NOT EXISTS 'gwmange'@'127.0.0.1' IDENTIFIED BY 'gwmange';
GRANT ALL PRIVILEGES ON *.* TO 'gwmange'@'localhost';
GRANT ALL PRIVILEGES ON *.* TO 'gwmange'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL
