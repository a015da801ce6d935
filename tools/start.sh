#!/usr/bin/env bash
# Runs the program in its host, Robolectric: the stand-in servers, the real App from the manifest, the launcher
# activity; prints each screen's texts, and leaves target/screenshots/*.png where Robolectric's native graphics
# loads (Linux x86_64). The class it runs is src/test/java/cn/com/brivirio/twhmeeting/StartApp.kt.
set -uo pipefail
cd "$(dirname "$0")/.."
mode=LEGACY
[ "$(uname -m)" = x86_64 ] && mode=NATIVE
mkdir -p target
if MAVEN_OPTS="${MAVEN_OPTS:--Xmx6g}" mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Drobolectric.graphicsMode=$mode > target/start.log 2>&1; then
  sed -n '/^stand-in server:/,/^\[INFO\] Tests run/p' target/start.log
else
  tail -60 target/start.log
  exit 1
fi
