#!/bin/bash
# Builds a private copy of the work tree: tools/check.sh NAME [maven goals and options...]
# KEEP_TESTS=REGEX keeps only the test files whose path matches REGEX in that copy.
set -u
name=$1; shift
dst=/tmp/check-$name
mkdir -p "$dst"
rsync -a --delete --exclude target --exclude .git /work/main/ "$dst/"
cd "$dst" || exit 1
if [ -n "${KEEP_TESTS:-}" ]; then
  find src/test -type f \( -name '*.kt' -o -name '*.java' \) | grep -Ev "$KEEP_TESTS" | xargs -r rm -f
fi
[ $# -gt 0 ] || set -- test-compile
exec mvn -B -q "$@"
