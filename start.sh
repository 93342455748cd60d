#!/usr/bin/env bash
# The start: builds the app, starts the stand-in data platform (stubs/dataplatform) on loopback,
# points the app's tracker at it (-Dtrack.baseUrl) and runs the app under Robolectric from the
# manifest's launcher (src/test/java/.../AppStart.java), printing what each screen shows.
# Extra arguments go to Maven, e.g. -Dstart.agree=false to leave the consent dialog open.
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-9007}
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
java -cp "target/classes:$(cat target/cp.txt)" dataplatform.DataPlatformServer "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
sleep 1
mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dtrack.baseUrl="http://127.0.0.1:$PORT/api/dataplatform/" "$@"
