#!/usr/bin/env bash
# The app's start command: builds, then starts the app under Robolectric (com.galvator.app.Launcher),
# which reads calls from standard input, one a line (see README.md).
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile </dev/null >&2
mvn -q -B dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
    -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" com.galvator.app.Launcher
