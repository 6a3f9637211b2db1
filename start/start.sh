#!/usr/bin/env bash
# Starts the program under Robolectric and follows a steps file (syntax: start/com/elsadex/airdefender/start/Start.java).
# usage: bash start/start.sh STEPS_FILE [--activity CLASS] [--data DIR]
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
mvnq() { # quiet Maven; its output only on failure
    local log; log=$(mktemp)
    mvn -B -q -o -f "$root/pom.xml" "$@" >"$log" 2>&1 || { cat "$log"; rm -f "$log"; exit 1; }
    rm -f "$log"
}
if [ ! -f "$t/start.stamp" ] || [ -n "$(find "$root/pom.xml" "$root/aapt.sh" "$root/src" "$root/stubs" "$root/start" \
        -newer "$t/start.stamp" -print -quit 2>/dev/null)" ]; then
    mvnq test-compile
    touch "$t/start.stamp"
fi
if [ ! -s "$t/start.classpath" ] || [ "$root/pom.xml" -nt "$t/start.classpath" ]; then
    mvnq dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile="$t/start.classpath"
fi
exec java ${JAVA_OPTS:-} -Drobolectric.usePreinstrumentedJars=false -Drobolectric.bindRealServices=true \
    -cp "$t/test-classes:$t/classes:$(cat "$t/start.classpath")" com.elsadex.airdefender.start.Start "$@"
