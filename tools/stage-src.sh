#!/usr/bin/env bash
# app module, phase generate-sources: copies src/main/java and stubs/ into one staged source tree,
# leaving out the files that the pom's build.pending list names (not yet in the build).
# usage: stage-src.sh <src/main/java> <stubs> <out dir> [pending paths, relative to src/main/java]
set -euo pipefail
SRC=$1; STUBS=$2; OUT=$3; shift 3
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$SRC/." "$OUT/"
[ -d "$STUBS" ] && cp -r "$STUBS/." "$OUT/"
for f in $*; do
  [ -e "$OUT/$f" ] || { echo "stage-src: pending file $f does not exist" >&2; exit 1; }
  rm -f "$OUT/$f"
done
echo "stage-src: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) source files"
