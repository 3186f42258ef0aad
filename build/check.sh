#!/usr/bin/env bash
# Developer check: compiles what is in the build into a private folder and lists the errors.
# Usage: build/check.sh BUILD_DIR  -> BUILD_DIR/kotlin.log (kotlinc) and BUILD_DIR/javac.log (javac, run even
# when Kotlin fails; then Kotlin classes are missing from its class path).
set -uo pipefail
cd "$(dirname "$0")/.."
B=$(realpath -m "${1:-target/check}")
mkdir -p "$B"
mvn -q compile -Dbuild.dir="$B" -Dmaven.compiler.failOnError=true > "$B/mvn.log" 2>&1 && { echo "BUILD OK"; : > "$B/javac.log"; : > "$B/kotlin.log"; exit 0; }
sed 's/\x1b\[[0-9;]*m//g' "$B/mvn.log" | grep -E '^\[ERROR\] /.*\.kt: \(' | sed "s|$B/included-src/||" > "$B/kotlin.log"
[ "$B/cp.txt" -nt pom.xml ] || mvn -q dependency:build-classpath -Dmdep.outputFile="$B/cp.txt" -Dmdep.includeScope=compile -Dbuild.dir="$B" >/dev/null 2>&1
[ -f "$B/cp-provided.txt" ] || ls ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar > "$B/cp-provided.txt"
find "$B/included-src" "$B/generated-sources/r" -name '*.java' > "$B/java-files.txt"
rm -rf "$B/jclasses" && mkdir -p "$B/jclasses"
javac -nowarn -Xmaxerrs 10000 -encoding UTF-8 -d "$B/jclasses" \
  -cp "$B/classes:$(cat "$B/cp.txt"):$(cat "$B/cp-provided.txt")" @"$B/java-files.txt" > "$B/javac.log" 2>&1
sed -i "s|$B/included-src/||" "$B/javac.log"
echo "kotlin errors: $(grep -c '' "$B/kotlin.log")  javac errors: $(grep -c ': error:' "$B/javac.log")"
