#!/bin/sh
# Starts the backend stand-in (stubs/backend, not the real server) on port $1 (default: a free one). It prints the port,
# then the -D settings that point the app's hosts at it, and runs until killed.
cd "$(dirname "$0")/.." || exit 1
main=target/test-classes/stubs/backend/BackendStandInKt.class
if [ ! -f $main ] || [ -n "$(find stubs/backend -newer $main)" ]; then
  mvn -q -B -Dstyle.color=never test-compile >&2 || exit 1
fi
exec mvn -q -B -Dstyle.color=never org.codehaus.mojo:exec-maven-plugin:3.5.0:java -Dexec.classpathScope=test \
  -Dexec.mainClass=stubs.backend.BackendStandInKt -Dexec.args="${1:-0}"
