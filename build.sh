#!/bin/bash
# From a clean checkout: install Debian's aapt + framework-res.apk if missing, then build and test.
#   ./build.sh          build, run the Robolectric tests
#   ./build.sh run      build, then start the app's launcher activity, follow the screens it opens,
#                       print their texts and save target/screenshots/<n>-<Activity>.png
set -euo pipefail
cd "$(dirname "$0")"

missing=()
command -v aapt >/dev/null || missing+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing+=(android-framework-res)
if [ ${#missing[@]} -gt 0 ]; then
  sudo=""; [ "$(id -u)" = 0 ] || sudo=sudo
  $sudo apt-get update -q
  DEBIAN_FRONTEND=noninteractive $sudo apt-get install -y -q "${missing[@]}"
fi

if [ "${1:-}" = run ]; then
  shift
  exec mvn -B -ntp -q test-compile exec:exec@run-app "$@"
fi
exec mvn -B -ntp test "$@"
