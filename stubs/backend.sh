#!/bin/sh
# Starts the backend stand-in (stubs/backend, not the real server) on port $1 (default: a free one). It prints the port,
# then the -D settings that point the app's hosts at it and at the speech service stand-in (stubs/speech, on a free port),
# and runs until killed.
cd "$(dirname "$0")/.." || exit 1
main=target/test-classes/stubs/backend/BackendStandInKt.class
cp=target/backend.classpath
if [ ! -f $main ] || [ -n "$(find stubs/backend stubs/speech pom.xml -newer $main)" ]; then
  mvn -q -B test-compile >&2 || exit 1
fi
if [ ! -f $cp ] || [ pom.xml -nt $cp ]; then
  mvn -q -B dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=$cp >&2 || exit 1
fi
exec java -cp "target/test-classes:target/classes:$(cat $cp)" stubs.backend.BackendStandInKt "${1:-0}"
