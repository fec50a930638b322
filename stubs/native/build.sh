#!/usr/bin/env bash
# Builds the native stand-ins into <outdir> (called by build/prepare.sh on every build):
#   liblibrouting.so  - JNI stand-in of the turn-by-turn engine (librouting.c)
#   libc++_shared.so  - empty stand-in of the C++ runtime (cxx_shared.c)
# They are found through -Djava.library.path=<outdir>.
set -euo pipefail
out=${1:?usage: build.sh <outdir>}
here=$(cd "$(dirname "$0")" && pwd)
jdk=${JAVA_HOME:-}
[ -f "$jdk/include/jni.h" ] || jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$out"
build() { # <source> <library>
  if [ ! -f "$out/$2" ] || [ "$here/$1" -nt "$out/$2" ] || [ "$0" -nt "$out/$2" ]; then
    gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" -o "$out/$2" "$here/$1"
  fi
}
build librouting.c liblibrouting.so
build cxx_shared.c libc++_shared.so
