#!/bin/bash
# Start command: builds the app, starts the stub API server, starts the app under Robolectric through the
# manifest's launcher activity and plays a user's steps, printing the screen after each step (screenshots in
# target/screens/). Steps: a file, or - for standard input (read as typed). Step syntax: see
# src/test/java/ru/talneren/superdom/start/AppDriver.java; an example: examples/first-start.steps.
# usage: ./run-app.sh STEPS-FILE|- [more mvn options, e.g. -o]
set -e
cd "$(dirname "$0")"
if [ $# -lt 1 ]; then
    echo "usage: $0 STEPS-FILE|- [mvn options]" >&2
    exit 2
fi
steps=$1
shift
if [ "$steps" = - ]; then
    # the test JVM's own stdin belongs to surefire, so standard input reaches the app through a pipe file
    tmp=$(mktemp -d)
    steps=$tmp/steps
    mkfifo "$steps"
    exec 3<&0
    cat <&3 > "$steps" &
    feeder=$!
    trap 'kill $feeder 2>/dev/null; rm -rf "$tmp"' EXIT
elif [ -f "$steps" ]; then
    steps=$(cd "$(dirname "$steps")" && pwd)/$(basename "$steps")
else
    echo "no such steps file: $steps" >&2
    exit 2
fi

bash stubs/api-server/start.sh
rm -rf target/screens
mvn -q test -Dtest=AppDriver -Dsteps="$steps" -Dscreens="$PWD/target/screens" "$@" < /dev/null
