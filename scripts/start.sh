#!/usr/bin/env bash
# Starts the stand-in (stubs/server.js), then opens the chat screen in Robolectric for the given seconds
# (default 20), printing what it shows and saving target/chat.png. Operator commands typed here go to the
# stand-in's console, e.g. "text Hello there".
set -euo pipefail
cd "$(dirname "$0")/.."
seconds=${1:-20}
[ -d stubs/node_modules/socket.io ] || (cd stubs && npm install --no-package-lock --no-audit --no-fund)
mkdir -p target
node stubs/server.js 0 0<&0 > target/stand-in.log 2>&1 &
server=$!
trap 'kill $server $(jobs -p) 2>/dev/null' EXIT
until port=$(sed -n 's/^LISTENING //p' target/stand-in.log) && [ -n "$port" ]; do sleep 0.2; done
tail -n +2 -f target/stand-in.log &
mvn -B -q test -Dtest=ChatExample -Dsurefire.failIfNoSpecifiedTests=false \
    -Dim.crisp.client.settings.url="http://127.0.0.1:$port/client/website/" -Dexample.seconds="$seconds"
