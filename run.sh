#!/bin/sh
# Builds the MIDlet suite JAR and starts it in the MicroEmulator window on the 240x300 phone
# (stubs/phone), with file RMS under target/home and the score server stand-in
# (stubs/ScoreServer.java) on PORT, reached through the JVM's HTTP proxy setting.
set -e
cd "$(dirname "$0")"
PORT=${PORT:-8765}
mvn -B -q -DskipTests package dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/emulator.classpath
java stubs/ScoreServer.java "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
java -Duser.home="$PWD/target/home" -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT" \
    -cp "stubs:$(cat target/emulator.classpath)" org.microemu.app.Main \
    --device phone/device.xml --rms file --quit target/medalchase1-1.0.jar
