#!/bin/bash
# Stub API server: a stand-in for the app's backend, for local runs and tests. Stops the server start.sh started.
cd "$(dirname "$0")"
if [ ! -f work/server.pid ]; then
    echo "stub API server not running"
    exit 0
fi
pid=$(cat work/server.pid)
if kill "$pid" 2>/dev/null; then
    for _ in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
    echo "stub API server stopped (pid $pid)"
else
    echo "stub API server was not running"
fi
rm -f work/server.pid
