#!/bin/sh
# The app's start: runs MainActivity under Robolectric against the backend stand-in (started in-process), logs in
# through the login form when a username and password are given, taps the text given third (e.g. 我, the profile tab),
# prints the screen's text and writes its picture.
#   tools/start.sh [username password [text to tap]]     e.g. tools/start.sh alice alice-pass
cd "$(dirname "$0")/.." || exit 1
mkdir -p target
mvn -q -B test -Dtest=start.StartRun -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.user="$1" -Dstart.password="$2" -Dstart.tap="$3" >target/start.log 2>&1 || { tail -40 target/start.log; exit 1; }
cat target/start/screen.txt
echo "PNG: $(pwd)/target/start/screen.png"
