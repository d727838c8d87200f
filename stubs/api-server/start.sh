#!/bin/bash
# Stub API server: a stand-in for the app's backend, for local runs and tests.
# Builds it, makes work/stub.p12 if missing, starts it on 127.0.0.1:443 in the background
# (log work/server.log, pid work/server.pid) and waits until the port answers. Does nothing if running.
# STUB_PUBLIC_ZONE_MAIN=1 in the environment opens the public zone's main part (projects) to guests.
set -e
cd "$(dirname "$0")"
mkdir -p work
exec 9> work/start.lock # one start at a time: a second one waits, then finds the server running
flock 9

if [ -f work/server.pid ] && kill -0 "$(cat work/server.pid)" 2>/dev/null; then
    echo "stub API server already running (pid $(cat work/server.pid))"
    exit 0
fi
if (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then
    echo "port 443 is taken by another process; not starting" >&2
    exit 1
fi

if ! mvn -q -B package > work/build.log 2>&1; then
    cat work/build.log >&2
    exit 1
fi

if [ ! -f work/stub.p12 ]; then
    # SAN = every host name in the hosts file
    san=$(grep -v '^#' hosts | awk '{for (i = 2; i <= NF; i++) print "dns:" $i}' | sort -u | paste -sd, -)
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
        -ext "SAN=$san" -storetype PKCS12 -keystore work/stub.p12 -storepass changeit -keypass changeit
fi

nohup java -Djava.awt.headless=true -cp 'target/stub-api-server.jar:target/lib/*' stub.Main \
    --bind 127.0.0.1 --port 443 --keystore work/stub.p12 --password changeit --data data.json \
    >> work/server.log 2>&1 3>&- 9>&- &
echo $! > work/server.pid

for _ in $(seq 1 100); do
    if (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then
        echo "stub API server started (pid $(cat work/server.pid)), log: $(pwd)/work/server.log"
        exit 0
    fi
    if ! kill -0 "$(cat work/server.pid)" 2>/dev/null; then break; fi
    sleep 0.2
done
echo "stub API server did not start; see work/server.log:" >&2
tail -n 20 work/server.log >&2
rm -f work/server.pid
exit 1
