#!/usr/bin/env bash
# app module, phase generate-sources: copies src/main/java and stubs/ into one staged source tree.
# usage: stage-src.sh <src/main/java> <stubs> <out dir>
set -euo pipefail
SRC=$1; STUBS=$2; OUT=$3
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$SRC/." "$OUT/"
[ -d "$STUBS" ] && cp -r "$STUBS/." "$OUT/"
echo "stage-src: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) source files"
