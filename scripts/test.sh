#!/usr/bin/env bash
# Builds the library and runs its tests; installs what the build needs when it is missing.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    sudo=$( [ "$(id -u)" = 0 ] || echo sudo )
    $sudo apt-get update -q && $sudo apt-get install -y -q aapt android-framework-res
fi
[ -d stubs/node_modules/socket.io ] || (cd stubs && npm install --no-package-lock --no-audit --no-fund)
mvn -B test "$@"
